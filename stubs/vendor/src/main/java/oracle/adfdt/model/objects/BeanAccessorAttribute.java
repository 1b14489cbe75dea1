/* Stand-in for the vendor's ADF design-time library (BeanAccessorAttribute): only what the project's callers use. */
package oracle.adfdt.model.objects;

public class BeanAccessorAttribute extends BaseElementObject {
	public Object addUIHint(String name, String value) { return null; }
	public Object appendChild(GenericAttr attribute) { return null; }
	public GenericAttr createCollectionElementAttribute() { return new GenericAttr(); }
	public Object getBeanClass() { return value("BeanClass"); }
	public BeanStructure getBeanDefinition() { return (BeanStructure) value("BeanDefinition"); }
	public Object getCollectionBeanClass() { return value("CollectionBeanClass"); }
	public GenericAttr getElementAttribute() { return (GenericAttr) value("ElementAttribute"); }
	public boolean isCollection() { return bool("IsCollection"); }
	public Object seIsCollection(boolean value) { setAttribute("IsCollection", value); return null; }
	public String setAccessorName(String value) { setAttribute("AccessorName", value); return null; }
	public String setAccessorSourceName(String value) { setAttribute("AccessorSourceName", value); return null; }
	public Object setAddMethod(String value) { setAttribute("AddMethod", value); return null; }
	public Object setBeanClass(Object value) { setAttribute("BeanClass", value); return null; }
	public Object setCollectionBeanClass(Object value) { setAttribute("CollectionBeanClass", value); return null; }
	public Object setFieldType(Object value) { setAttribute("FieldType", value); return null; }
	public Object setRemoveMethod(String value) { setAttribute("RemoveMethod", value); return null; }
}
