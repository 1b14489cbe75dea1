/* Stand-in for the vendor's ADF design-time library (BeanStructure): only what the project's callers use. Its
 * attributes, accessors, methods and constructors are child elements (Attribute, AccessorAttribute, MethodAccessor,
 * ConstructorMethod) of its element, so the structure file holds them. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class BeanStructure extends BaseElementObject {
	public String getNameSpaceUrl() { return "http://xmlns.oracle.com/adfm/beanmodel"; }
	public String getXMLElementTag() { return "JavaBean"; }
	public Object addAccessor(BeanAccessorAttribute accessor) { return addChild("BeanAccessorAttribute", accessor); }
	public Object addAttribute(GenericAttr attribute) { return addChild("GenericAttr", attribute); }
	public Object addBuiltinOperation(OperationDefinition operation) { list("OperationDefinition").add(operation); return null; }
	public Object addConstructorMethod(ConstructorMethod constructor) { return addChild("ConstructorMethod", constructor); }
	public Object addMethodAccessor(Method method) { return addChild("Method", method); }
	public BeanAccessorAttribute createAccessor() { return newChild(new BeanAccessorAttribute(), "AccessorAttribute"); }
	public GenericAttr createAttribute() { return newChild(new GenericAttr(), "Attribute"); }
	public ConstructorMethod createConstructorMethod() { return newChild(new ConstructorMethod(), "ConstructorMethod"); }
	public Method createMethod() { return newChild(new Method(), "MethodAccessor"); }
	public BeanAccessorAttribute findAccessor(String id) { return find(getAccesors(), id); }
	public GenericAttr findAttribute(String name) {
		for (GenericAttr a : getAttributes()) if (name != null && name.equals(a.getName())) return a;
		return null;
	}
	public ConstructorMethod findConstructorMethod(ConstructorMethod constructor) { return find(getConstructors(), constructor.getId()); }
	public Method findMethodAccessor(Method method) { return find(getMethodAccessors(), method.getId()); }
	public ArrayList<BeanAccessorAttribute> getAccesors() { return children("BeanAccessorAttribute", "AccessorAttribute", BeanAccessorAttribute::new); }
	public ArrayList<GenericAttr> getAttributes() { return children("GenericAttr", "Attribute", GenericAttr::new); }
	public ArrayList getBuiltInOperations() { return list("OperationDefinition"); }
	public String getBeanClass() { Object v = value("BeanClass"); return v == null ? null : v.toString(); }
	public ArrayList<ConstructorMethod> getConstructors() { return children("ConstructorMethod", "ConstructorMethod", ConstructorMethod::new); }
	public ArrayList<Method> getMethodAccessors() { return children("Method", "MethodAccessor", Method::new); }
	public Object removeBuiltInOperations() { list("OperationDefinition").clear(); return null; }
	public Object setBeanClass(Object value) { setAttribute("BeanClass", value); return null; }
	public Object setIsJavaBased(boolean value) { setAttribute("IsJavaBased", value); return null; }
	public String setPackageName(String value) { setAttribute("PackageName", value); return null; }

	private static <T extends BaseElementObject> T find(ArrayList<T> objects, String id) {
		for (T o : objects) if (id != null && id.equals(o.getId())) return o;
		return null;
	}
}
