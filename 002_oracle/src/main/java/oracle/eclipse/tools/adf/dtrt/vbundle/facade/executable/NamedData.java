/*
 * A named parameter with a Java type, a type name, a value, and a back reference to its owning
 * action with its index there.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

public interface NamedData extends IBaseObject {

	public String getName();

	public void setName(String name);

	public Class<?> getType();

	public void setType(Class<?> type);

	public Object getValue();

	public void setValue(Object value);

	public String getTypeName();

	public void setTypeName(String typeName);

	public ICtrlAction getOwner();

	public void setOwner(ICtrlAction owner);

	public int getIndexInOwner();

	public void setIndexInOwner(int indexInOwner);
}
