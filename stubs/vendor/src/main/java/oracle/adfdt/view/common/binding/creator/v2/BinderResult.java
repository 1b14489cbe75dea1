/* Stand-in for the vendor's ADF design-time library (BinderResult): only what the project's callers use. */
package oracle.adfdt.view.common.binding.creator.v2;

public class BinderResult {
	public static final String NO_BINDER = "NO_BINDER";
	public static final String OK = "OK";
}
