/* Stand-in for the vendor's ADF design-time library (GenericAttr): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class GenericAttr extends BaseElementObject {
	public Object addUIHint(String a0, String a1) { return null; }
	public String getName() { return str("Name"); }
	public String setFieldName(String a0) { setAttribute("FieldName", a0); return null; }
	public Object setFieldType(Object a0) { setAttribute("FieldType", a0); return null; }
	public String setName(String a0) { setAttribute("Name", a0); return null; }
	public Object setNotNull(boolean a0) { setAttribute("NotNull", a0); return null; }
	public Object setPrimaryKey(boolean a0) { setAttribute("PrimaryKey", a0); return null; }
	public Object setType(Object a0) { setAttribute("Type", a0); return null; }
	public Object setUpdateableFlag(byte a0) { setAttribute("UpdateableFlag", a0); return null; }
}
