/* Stand-in for the vendor's ADF design-time library (ADFModelProviderFactory): only what the project's callers use. */
package oracle.adfdt.view.common.binding.provider;

public interface ADFModelProviderFactory {
	default Object get(String a0) { return null; }
}
