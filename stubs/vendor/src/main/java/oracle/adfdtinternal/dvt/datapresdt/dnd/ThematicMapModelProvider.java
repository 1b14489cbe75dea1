/* Stand-in for the vendor's ADF design-time library (ThematicMapModelProvider): only what the project's callers use. */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.binding.meta.NamedDefinition;

public class ThematicMapModelProvider extends ADFBaseProvider {
	public ThematicMapModelProvider(ADFDesignTimeContext context, DataControl dataControl, NamedDefinition definition) { }
	public CtrlValue getCtrlObject(boolean a0) { return null; }
	public String getSelectedRowKeysExpression() { return null; }
	public String getSelectionListenerExpression() { return null; }
	public String getValueExpression() { return null; }
}
