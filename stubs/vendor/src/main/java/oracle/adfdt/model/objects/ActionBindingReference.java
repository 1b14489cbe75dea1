/* Stand-in for the vendor's ADF design-time library (ActionBindingReference): only what the project's callers use. An invoke
 * action runs the action binding that its Binds attribute names. */
package oracle.adfdt.model.objects;

public class ActionBindingReference extends Executable {
	public String getBindsName() { return str("Binds"); }
	public void setBindsName(String value) { setAttribute("Binds", value); }
	/** The binding of its page definition that Binds names, or null. */
	public ControlBinding getReferenceActionBinding() {
		return getBindingContainer() == null || getBindsName() == null ? null : getBindingContainer().findControlBinding(getBindsName());
	}
}
