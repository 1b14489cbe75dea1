/* Stand-in for the vendor's ADF design-time library (ControlBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class ControlBinding extends BaseElementObject {
	public static final String CONTROL_BINDING_XML_NAMESPACE = "CONTROL_BINDING_XML_NAMESPACE";
	public String getActualBindingClassName() { return null; }
	public PageDefinition getBindingContainer() { return null; }
	public DataControl getDataControl() { return null; }
	public String getIterBindingName() { return null; }
	public IteratorBinding getIteratorBinding() { return null; }
	public String getXMLAttribute(String a0) { return null; }
	public boolean hasCustomDialog() { return false; }
}
