/* Stand-in for the WebLogic server library (DeweyDecimal): only what the project's callers use. */
package weblogic.application.internal.library.util;

public class DeweyDecimal {
	public DeweyDecimal(String a0) { }
}
