/* Stand-in for the vendor's ADF design-time library (ElementObjectFactory): makes the objects of the elements of one namespace. */
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public interface ElementObjectFactory {
	String getNameSpaceUrl();

	BaseElementObject create(Element element);
}
