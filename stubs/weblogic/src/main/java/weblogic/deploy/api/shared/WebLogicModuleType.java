/* Stand-in for the WebLogic server library (WebLogicModuleType): only what the project's callers use. */
package weblogic.deploy.api.shared;

public class WebLogicModuleType {
	public static final String UNKNOWN = "UNKNOWN";
}
