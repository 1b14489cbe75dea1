/* Stand-in for the vendor's ADF design-time library (BeanAccessorAttribute): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class BeanAccessorAttribute {
	public Object addUIHint(String a0, String a1) { return null; }
	public Object appendChild(GenericAttr a0) { return null; }
	public GenericAttr createCollectionElementAttribute() { return null; }
	public Object getBeanClass() { return null; }
	public BeanStructure getBeanDefinition() { return null; }
	public Object getCollectionBeanClass() { return null; }
	public GenericAttr getElementAttribute() { return null; }
	public String getId() { return null; }
	public boolean isCollection() { return false; }
	public Object removeFromParent() { return null; }
	public Object seIsCollection(boolean a0) { return null; }
	public String setAccessorName(String a0) { return null; }
	public String setAccessorSourceName(String a0) { return null; }
	public Object setAddMethod(String a0) { return null; }
	public Object setBeanClass(Object a0) { return null; }
	public Object setCollectionBeanClass(Object a0) { return null; }
	public Object setFieldType(Object a0) { return null; }
	public Object setId(String a0) { return null; }
	public Object setRemoveMethod(String a0) { return null; }
}
