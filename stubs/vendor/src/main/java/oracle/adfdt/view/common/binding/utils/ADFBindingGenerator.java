/* Stand-in for the vendor's ADF design-time library (ADFBindingGenerator): only what the project's callers use. */
package oracle.adfdt.view.common.binding.utils;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;

public class ADFBindingGenerator {
	public static IteratorBinding createUniqueIteratorBinding(Application a0, PageDefinition a1, DataControl a2, Object a3) { return null; }
}
