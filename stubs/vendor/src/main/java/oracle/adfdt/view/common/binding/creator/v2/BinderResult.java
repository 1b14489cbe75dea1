/* Stand-in for the vendor's ADF design-time library (BinderResult): the outcome of binding a widget. */
package oracle.adfdt.view.common.binding.creator.v2;

public enum BinderResult {
	OK, NO_BINDER
}
