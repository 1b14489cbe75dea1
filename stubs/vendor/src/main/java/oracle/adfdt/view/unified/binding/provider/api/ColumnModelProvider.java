/* Stand-in for the vendor's ADF design-time library (ColumnModelProvider): only what the project's callers use. */
package oracle.adfdt.view.unified.binding.provider.api;

import oracle.adfdt.view.common.binding.provider.ModelProvider;

public interface ColumnModelProvider extends ModelProvider {
	default String getAttributeId() { return null; }
	default String getRootAccessorId() { return null; }
	default String getTableBindingPrefix() { return null; }
}
