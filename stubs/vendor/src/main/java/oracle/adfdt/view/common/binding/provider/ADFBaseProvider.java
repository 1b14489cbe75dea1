/* Stand-in for the vendor's ADF design-time library (ADFBaseProvider): only what the project's callers use. */
package oracle.adfdt.view.common.binding.provider;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

public class ADFBaseProvider implements ModelProvider {
	public ADFBaseProvider(ADFDesignTimeContext a0, DataControl a1) { }
	public ADFBaseProvider() { }
	public Object createControlBinding(NamedDefinition a0, Object a1) { return null; }
	public Object createUniqueBinding() { return null; }
	public Object createUniqueControlBinding(NamedDefinition a0, Object a1) { return null; }
	public Object getDTBaseBindingContainer() { return null; }
	public Object getDTContext() { return null; }
	public Object launchBindingEditor(Object a0) { return null; }
}
