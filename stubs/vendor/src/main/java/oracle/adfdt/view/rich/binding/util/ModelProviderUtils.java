/* Stand-in for the vendor's ADF design-time library (ModelProviderUtils): the table provider of a tree binding of a page. */
package oracle.adfdt.view.rich.binding.util;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;
import oracle.adfdt.view.rich.binding.provider.TableModelProvider;
import oracle.binding.meta.VariableDefinition;

public class ModelProviderUtils {
	/** A provider for the table bound to the given tree binding; null when the id names no tree binding. */
	public static TableModelProvider getTableModelProvider(ADFDesignTimeContext ctx, PageDefinition pd, String id) {
		if (pd == null || id == null || !(pd.findControlBinding(id) instanceof CtrlHier)) return null;
		return new TableModelProvider() {
			public ColumnModelProvider getBaseColumnModelBinding(VariableDefinition def) {
				return new ColumnModelProvider() {
					public String getAttributeId() { return def.getName(); }
					public String getTableBindingPrefix() { return "bindings." + id; }
				};
			}
		};
	}
}
