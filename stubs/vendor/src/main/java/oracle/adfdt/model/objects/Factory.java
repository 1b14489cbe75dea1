/* Stand-in for the vendor's ADF design-time library (Factory): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Factory extends BaseElementObject {
	public String setClassName(String value) { setAttribute("className", value); return null; }
	public Object setNameSpace(String value) { setAttribute("nameSpace", value); return null; }
}
