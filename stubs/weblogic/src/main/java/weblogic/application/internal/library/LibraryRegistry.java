/* Stand-in for the WebLogic server library (LibraryRegistry): only what the project's callers use. */
package weblogic.application.internal.library;

public class LibraryRegistry {
	public Object getRegistry() { return null; }
}
