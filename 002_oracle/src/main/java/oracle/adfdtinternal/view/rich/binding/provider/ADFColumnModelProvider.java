/* Stand-in for the vendor's ADF design-time library (ADFColumnModelProvider): the model of a table column; it
 * names the column's attribute, root accessor and table binding, and lets a child provider update the tree rule. */
package oracle.adfdtinternal.view.rich.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.rich.binding.provider.ColumnModelProvider;

public class ADFColumnModelProvider extends ADFBaseProvider implements ColumnModelProvider,
		oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider {
	/** Updates the primary rule of the table's tree binding for the column. */
	public interface UpdateHierStrategy {
		void updatePrimaryRule(CtrlHierTypeBinding primaryRule);
	}

	private final String tableBindingPrefix, attributeId, rootAccessorId;
	private UpdateHierStrategy strategy;

	public ADFColumnModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, String tableBindingPrefix,
			String attributeId, String rootAccessorId) {
		super(dtContext, dataControl);
		this.tableBindingPrefix = tableBindingPrefix;
		this.attributeId = attributeId;
		this.rootAccessorId = rootAccessorId;
	}

	public String getAttributeId() { return attributeId; }
	public String getRootAccessorId() { return rootAccessorId; }
	public String getTableBindingPrefix() { return tableBindingPrefix; }

	public void __setHierUpdateStrategy(UpdateHierStrategy strategy) {
		this.strategy = strategy;
	}

	/** Hands the primary rule to the strategy a child set, if any. */
	public void updatePrimaryRule(CtrlHierTypeBinding primaryRule) {
		if (strategy != null) strategy.updatePrimaryRule(primaryRule);
	}
}
