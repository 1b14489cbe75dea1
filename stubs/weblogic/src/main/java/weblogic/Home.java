/* Stand-in for the WebLogic server library (Home): only what the project's callers use. */
package weblogic;

public class Home {
	public String getPath() { return null; }
}
