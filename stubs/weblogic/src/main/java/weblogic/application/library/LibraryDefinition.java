/* Stand-in for the WebLogic server library (LibraryDefinition): only what the project's callers use. */
package weblogic.application.library;

public class LibraryDefinition {
	public Object getImplementationVersion() { return null; }
	public String getName() { return null; }
	public Object getSpecificationVersion() { return null; }
}
