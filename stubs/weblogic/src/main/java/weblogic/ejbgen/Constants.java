/* Stand-in for the WebLogic server library (EJBGen Constants): only what the project's callers use. */
package weblogic.ejbgen;

public class Constants {
	public enum Bool {
		TRUE, FALSE, UNSPECIFIED
	}
}
