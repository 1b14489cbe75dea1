/* Stand-in for the vendor's ADF design-time library (ControlBinding): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class ControlBinding extends BaseElementObject {
	public static final String CONTROL_BINDING_XML_NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel";
	public String getActualBindingClassName() { return str("ActualBindingClassName"); }
	public PageDefinition getBindingContainer() { return (PageDefinition) value("BindingContainer"); }
	/** The data control set, else the one of the read id installed in or used by the design-time application, else null. */
	public DataControl getDataControl() {
		Object v = value("DataControl");
		if (v == null || v instanceof DataControl) return (DataControl) v;
		PageDefinition pd = getBindingContainer();
		oracle.adfdt.model.ModelDesignTimeContext c = getDesigntimeContext() != null ? getDesigntimeContext() : pd != null ? pd.getDesigntimeContext() : null;
		Application a = c != null ? c.getApplication() : null;
		DataControl d = a != null ? a.find("DataControl", DataControl.class, v.toString()) : null;
		// else the one of the application's data control usages
		return d == null && a != null && c.getApplicationService() != null ? c.getApplicationService().findClientDataControl(a, v.toString()) : d;
	}
	public String getIterBindingName() { return str("IterBinding"); }
	public void setIterBindingName(String value) { setAttribute("IterBinding", value); }
	public IteratorBinding getIteratorBinding() { Object v = value("IteratorBinding"); if (v == null && getBindingContainer() != null) v = getBindingContainer().findIteratorBinding(getIterBindingName()); return (IteratorBinding) v; }
	public String getXMLAttribute(String name) { return getAttribute(name); }
	public boolean hasCustomDialog() { return false; }
}
