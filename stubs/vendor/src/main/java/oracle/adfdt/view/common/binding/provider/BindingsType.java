/* Stand-in for the vendor's ADF design-time library (BindingsType): only what the project's callers use. */
package oracle.adfdt.view.common.binding.provider;

public class BindingsType {
	public static BindingsType create(Object a0, String a1) { return new BindingsType(); }
}
