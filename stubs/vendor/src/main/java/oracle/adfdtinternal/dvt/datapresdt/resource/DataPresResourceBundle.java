/* Stand-in for the vendor's ADF design-time library (DataPresResourceBundle): only what the project's callers use. */
package oracle.adfdtinternal.dvt.datapresdt.resource;

public class DataPresResourceBundle {
	public static Object get(String a0) { return null; }
}
