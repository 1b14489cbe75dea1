/* Stand-in for the vendor's ADF design-time library (ADFBaseProvider): only what the project's callers use. */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.NamedDefinition;

public class ADFBaseProvider implements ModelProvider {
	public ADFBaseProvider(ADFDesignTimeContext a0, DataControl a1) { }
	public ADFBaseProvider() { }
	public ControlBinding createControlBinding(NamedDefinition a0, BindingInfo a1) { return null; }
	public Object createUniqueBinding() { return null; }
	public ControlBinding createUniqueControlBinding(NamedDefinition a0, BindingInfo a1) { return null; }
	public PageDefinition getDTBaseBindingContainer() { return null; }
	public ADFDesignTimeContext getDTContext() { return null; }
	public DataControl getDataControl() { return null; }
}
