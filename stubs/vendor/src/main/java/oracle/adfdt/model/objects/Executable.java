/* Stand-in for the vendor's ADF design-time library (Executable): only what the project's callers use. */
package oracle.adfdt.model.objects;

public interface Executable {
	default String getAttribute(String a0) { return null; }
	default Object setAttribute(String a0, Object a1) { return null; }
	default Object setImplicitRefreshFlagFromString(String a0) { return null; }
}
