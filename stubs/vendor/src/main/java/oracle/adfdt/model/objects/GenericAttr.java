/* Stand-in for the vendor's ADF design-time library (GenericAttr): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class GenericAttr extends BaseElementObject {
	public Object addUIHint(String name, String value) { return null; }
	public String getName() { return str("Name"); }
	public String setFieldName(String value) { setAttribute("FieldName", value); return null; }
	public Object setFieldType(Object value) { setAttribute("FieldType", value); return null; }
	public String setName(String value) { setAttribute("Name", value); return null; }
	public Object setNotNull(boolean value) { setAttribute("NotNull", value); return null; }
	public Object setPrimaryKey(boolean value) { setAttribute("PrimaryKey", value); return null; }
	public Object setType(Object value) { setAttribute("Type", value); return null; }
	public Object setUpdateableFlag(byte value) { setAttribute("UpdateableFlag", value); return null; }
}
