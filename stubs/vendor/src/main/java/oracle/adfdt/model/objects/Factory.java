/* Stand-in for the vendor's ADF design-time library (Factory): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class Factory extends BaseElementObject {
	public String setClassName(String a0) { setAttribute("className", a0); return null; }
	public Object setNameSpace(String a0) { setAttribute("nameSpace", a0); return null; }
}
