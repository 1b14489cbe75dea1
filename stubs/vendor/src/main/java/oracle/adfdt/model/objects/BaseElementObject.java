/* Stand-in for the vendor's ADF design-time library (BaseElementObject): only what the project's callers use. */
package oracle.adfdt.model.objects;

import oracle.adfdt.model.ModelDesignTimeContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class BaseElementObject extends BaseObject {
	private ModelDesignTimeContext designtimeContext;
	public Object clearElement() { return null; }
	public String getAttribute(String a0) { return null; }
	public ModelDesignTimeContext getDesigntimeContext() { return designtimeContext; }
	public Document getDocument() { return null; }
	public Element getElement() { return null; }
	public String getFullName() { return null; }
	public String getId() { return null; }
	public String getNameSpaceUrl() { return null; }
	public void getTransactionManager() { }
	public String getXMLElementTag() { return null; }
	public Object initializeFromElement(Object a0, Element a1) { return null; }
	public Object setAttribute(String a0, Object a1) { return null; }
	public void setDesigntimeContext(ModelDesignTimeContext a0) { designtimeContext = a0; }
	public Object setId(String a0) { return null; }
}
