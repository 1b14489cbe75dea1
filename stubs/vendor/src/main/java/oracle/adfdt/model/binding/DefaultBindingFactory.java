/* Stand-in for the vendor's ADF design-time library (DefaultBindingFactory): the kinds of binding it makes. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.objects.CtrlList;

public class DefaultBindingFactory {
	public static final BindingInfo LIST = new BindingInfo("list", CtrlList.class);
}
