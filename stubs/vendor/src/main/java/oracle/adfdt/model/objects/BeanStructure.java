/* Stand-in for the vendor's ADF design-time library (BeanStructure): only what the project's callers use. Its
 * attributes, accessors, methods and constructors are child elements (Attribute, AccessorAttribute, MethodAccessor,
 * ConstructorMethod) of its element, so the structure file holds them. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class BeanStructure extends BaseElementObject {
	public String getNameSpaceUrl() { return "http://xmlns.oracle.com/adfm/beanmodel"; }
	public String getXMLElementTag() { return "JavaBean"; }
	public Object addAccessor(BeanAccessorAttribute a0) { return addChild("BeanAccessorAttribute", a0); }
	public Object addAttribute(GenericAttr a0) { return addChild("GenericAttr", a0); }
	public Object addBuiltinOperation(OperationDefinition a0) { list("OperationDefinition").add(a0); return null; }
	public Object addConstructorMethod(ConstructorMethod a0) { return addChild("ConstructorMethod", a0); }
	public Object addMethodAccessor(Method a0) { return addChild("Method", a0); }
	public BeanAccessorAttribute createAccessor() { return newChild(new BeanAccessorAttribute(), "AccessorAttribute"); }
	public GenericAttr createAttribute() { return newChild(new GenericAttr(), "Attribute"); }
	public ConstructorMethod createConstructorMethod() { return newChild(new ConstructorMethod(), "ConstructorMethod"); }
	public Method createMethod() { return newChild(new Method(), "MethodAccessor"); }
	public BeanAccessorAttribute findAccessor(String a0) { return find(getAccesors(), a0); }
	public GenericAttr findAttribute(String a0) {
		for (GenericAttr a : getAttributes()) if (a0 != null && a0.equals(a.getName())) return a;
		return null;
	}
	public ConstructorMethod findConstructorMethod(ConstructorMethod a0) { return find(getConstructors(), a0.getId()); }
	public Method findMethodAccessor(Method a0) { return find(getMethodAccessors(), a0.getId()); }
	public ArrayList<BeanAccessorAttribute> getAccesors() { return children("BeanAccessorAttribute", "AccessorAttribute", BeanAccessorAttribute::new); }
	public ArrayList<GenericAttr> getAttributes() { return children("GenericAttr", "Attribute", GenericAttr::new); }
	public ArrayList getBuiltInOperations() { return list("OperationDefinition"); }
	public String getBeanClass() { Object v = value("BeanClass"); return v == null ? null : v.toString(); }
	public ArrayList<ConstructorMethod> getConstructors() { return children("ConstructorMethod", "ConstructorMethod", ConstructorMethod::new); }
	public ArrayList<Method> getMethodAccessors() { return children("Method", "MethodAccessor", Method::new); }
	public Object removeBuiltInOperations() { list("OperationDefinition").clear(); return null; }
	public Object setBeanClass(Object a0) { setAttribute("BeanClass", a0); return null; }
	public Object setIsJavaBased(boolean a0) { setAttribute("IsJavaBased", a0); return null; }
	public String setPackageName(String a0) { setAttribute("PackageName", a0); return null; }

	private static <T extends BaseElementObject> T find(ArrayList<T> objects, String id) {
		for (T o : objects) if (id != null && id.equals(o.getId())) return o;
		return null;
	}
}
