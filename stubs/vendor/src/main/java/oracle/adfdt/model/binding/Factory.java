/* Stand-in for the vendor's ADF design-time library (Factory): makes a binding object of the kind asked for, over a new
 * element of the page definition's document. The caller adds it where it belongs. */
package oracle.adfdt.model.binding;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.transaction.SimpleTransactionManager;

import org.w3c.dom.Document;

public class Factory {
	private static final Factory INSTANCE = new Factory();

	public static Factory getInstance() { return INSTANCE; }

	public BaseElementObject create(CreateContext c) {
		BindingInfo info = c.getBindingInfo();
		BaseElementObject o;
		try {
			o = info.getType().getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make a " + info, e);
		}
		PageDefinition pd = c.getPageDefinition();
		Document doc = pd != null ? pd.getDocument() : null;
		o.initializeFromElement(pd != null ? pd.getTransactionManager() : new SimpleTransactionManager(),
				doc != null ? doc.createElementNS(ControlBinding.CONTROL_BINDING_XML_NAMESPACE, info.getName()) : null);
		o.setDesigntimeContext(c.getDesigntimeContext());
		return o;
	}
}
