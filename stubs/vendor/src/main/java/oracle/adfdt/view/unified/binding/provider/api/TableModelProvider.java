/* Stand-in for the vendor's ADF design-time library (TableModelProvider): only what the project's callers use. */
package oracle.adfdt.view.unified.binding.provider.api;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.VariableDefinition;

public interface TableModelProvider extends ModelProvider {
	default ColumnModelProvider getBaseColumnModelBinding(VariableDefinition a0) { return null; }
	default void initializeColumnModel(ColumnModelProvider a0) { }
}
