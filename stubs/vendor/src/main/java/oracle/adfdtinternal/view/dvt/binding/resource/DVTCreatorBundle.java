/* Stand-in for the vendor's ADF design-time library (DVTCreatorBundle): only what the project's callers use. */
package oracle.adfdtinternal.view.dvt.binding.resource;

public class DVTCreatorBundle {
	public static void get(String a0) { }
}
