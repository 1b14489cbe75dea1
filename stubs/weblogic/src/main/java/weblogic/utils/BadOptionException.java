/* Stand-in for the WebLogic server library (BadOptionException): only what the project's callers use. */
package weblogic.utils;

public class BadOptionException extends Exception {
	public BadOptionException(String msg) { super(msg); }
}
