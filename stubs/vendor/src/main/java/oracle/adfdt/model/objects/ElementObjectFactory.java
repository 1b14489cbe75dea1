/* Stand-in for the vendor's ADF design-time library (ElementObjectFactory): only what the project's callers use. */
package oracle.adfdt.model.objects;

public interface ElementObjectFactory {
	default Object getDocument() { return null; }
}
