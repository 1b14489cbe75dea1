/* Stand-in for the vendor's ADF design-time library (BeanAccessorAttribute): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class BeanAccessorAttribute extends BaseElementObject {
	public Object addUIHint(String a0, String a1) { return null; }
	public Object appendChild(GenericAttr a0) { return null; }
	public GenericAttr createCollectionElementAttribute() { return new GenericAttr(); }
	public Object getBeanClass() { return value("BeanClass"); }
	public BeanStructure getBeanDefinition() { return (BeanStructure) value("BeanDefinition"); }
	public Object getCollectionBeanClass() { return value("CollectionBeanClass"); }
	public GenericAttr getElementAttribute() { return (GenericAttr) value("ElementAttribute"); }
	public boolean isCollection() { return bool("IsCollection"); }
	public Object seIsCollection(boolean a0) { setAttribute("IsCollection", a0); return null; }
	public String setAccessorName(String a0) { setAttribute("AccessorName", a0); return null; }
	public String setAccessorSourceName(String a0) { setAttribute("AccessorSourceName", a0); return null; }
	public Object setAddMethod(String a0) { setAttribute("AddMethod", a0); return null; }
	public Object setBeanClass(Object a0) { setAttribute("BeanClass", a0); return null; }
	public Object setCollectionBeanClass(Object a0) { setAttribute("CollectionBeanClass", a0); return null; }
	public Object setFieldType(Object a0) { setAttribute("FieldType", a0); return null; }
	public Object setRemoveMethod(String a0) { setAttribute("RemoveMethod", a0); return null; }
}
