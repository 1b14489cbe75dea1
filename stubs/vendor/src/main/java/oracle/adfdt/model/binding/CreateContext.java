/* Stand-in for the vendor's ADF design-time library (CreateContext): only what the project's callers use. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.PageDefinition;

public class CreateContext {
	public CreateContext(ModelDesignTimeContext a0, Object a1, PageDefinition a2, BindingInfo a3) { }
}
