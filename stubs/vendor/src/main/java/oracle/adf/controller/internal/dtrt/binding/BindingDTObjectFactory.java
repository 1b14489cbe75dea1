/* Stand-in for the vendor's ADF controller design-time library (BindingDTObjectFactory): the element object factory of the
 * task flow binding namespace, which a page definition reads its taskFlow executables with. */
package oracle.adf.controller.internal.dtrt.binding;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ElementObjectFactory;

import org.w3c.dom.Element;

public class BindingDTObjectFactory implements ElementObjectFactory {
	public String getNameSpaceUrl() { return "http://xmlns.oracle.com/adf/controller/binding"; }

	/** A task flow binding for a taskFlow element; the namespace has no object for other elements. */
	public BaseElementObject create(Element element) {
		return "taskFlow".equals(element.getLocalName()) ? new DTTaskFlowBinding() : null;
	}
}
