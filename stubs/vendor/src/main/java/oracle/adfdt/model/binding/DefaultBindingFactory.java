/* Stand-in for the vendor's ADF design-time library (DefaultBindingFactory): the kinds of binding it makes. */
package oracle.adfdt.model.binding;

public class DefaultBindingFactory {
	public static final BindingInfo LIST = new BindingInfo("list");
}
