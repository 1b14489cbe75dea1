/* Stand-in for the vendor's ADF design-time library (Configuration): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Configuration extends BaseElementObject {
	private Object nodeObjectAsObject;
	public DataControl findDataControl(String a0) { return null; }
	public Object getDataControls() { return null; }
	public Object getNodeObjectAsObject() { return nodeObjectAsObject; }
	public void setNodeObjectAsObject(Object a0) { nodeObjectAsObject = a0; }
	public String setPackageName(String a0) { return null; }
}
