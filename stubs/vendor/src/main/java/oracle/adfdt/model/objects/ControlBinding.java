/* Stand-in for the vendor's ADF design-time library (ControlBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class ControlBinding extends BaseElementObject {
	public static final String CONTROL_BINDING_XML_NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";
	public String getActualBindingClassName() { return str("ActualBindingClassName"); }
	public PageDefinition getBindingContainer() { return (PageDefinition) value("BindingContainer"); }
	public DataControl getDataControl() { return (DataControl) value("DataControl"); }
	public String getIterBindingName() { return str("IterBindingName"); }
	public IteratorBinding getIteratorBinding() { Object v = value("IteratorBinding"); if (v == null && getBindingContainer() != null) v = getBindingContainer().findIteratorBinding(getIterBindingName()); return (IteratorBinding) v; }
	public String getXMLAttribute(String a0) { return getAttribute(a0); }
	public boolean hasCustomDialog() { return false; }
}
