/* Stand-in for the vendor's ADF design-time library (BeanStructure): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class BeanStructure extends BaseElementObject {
	public Object addAccessor(BeanAccessorAttribute a0) { list("BeanAccessorAttribute").add(a0); return null; }
	public Object addAttribute(GenericAttr a0) { list("GenericAttr").add(a0); return null; }
	public Object addBuiltinOperation(OperationDefinition a0) { list("OperationDefinition").add(a0); return null; }
	public Object addConstructorMethod(ConstructorMethod a0) { list("ConstructorMethod").add(a0); return null; }
	public Object addMethodAccessor(Method a0) { list("Method").add(a0); return null; }
	public BeanAccessorAttribute createAccessor() { return new BeanAccessorAttribute(); }
	public GenericAttr createAttribute() { return new GenericAttr(); }
	public ConstructorMethod createConstructorMethod() { return new ConstructorMethod(); }
	public Method createMethod() { return new Method(); }
	public BeanAccessorAttribute findAccessor(String a0) { return find("BeanAccessorAttribute", BeanAccessorAttribute.class, a0); }
	public GenericAttr findAttribute(String a0) { return find("GenericAttr", GenericAttr.class, a0); }
	public ConstructorMethod findConstructorMethod(ConstructorMethod a0) { return find("ConstructorMethod", ConstructorMethod.class, a0.getId()); }
	public Method findMethodAccessor(Method a0) { return find("Method", Method.class, a0.getId()); }
	public ArrayList getAccesors() { return list("BeanAccessorAttribute"); }
	public ArrayList getAttributes() { return list("GenericAttr"); }
	public ArrayList getBuiltInOperations() { return list("OperationDefinition"); }
	public String getBeanClass() { Object v = value("BeanClass"); return v == null ? null : v.toString(); }
	public ArrayList getConstructors() { return list("ConstructorMethod"); }
	public ArrayList getMethodAccessors() { return list("Method"); }
	public Object removeBuiltInOperations() { list("OperationDefinition").clear(); return null; }
	public Object setBeanClass(Object a0) { setAttribute("BeanClass", a0); return null; }
	public Object setIsJavaBased(boolean a0) { setAttribute("IsJavaBased", a0); return null; }
	public String setPackageName(String a0) { setAttribute("PackageName", a0); return null; }
}
