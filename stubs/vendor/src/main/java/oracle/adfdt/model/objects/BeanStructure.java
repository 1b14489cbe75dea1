/* Stand-in for the vendor's ADF design-time library (BeanStructure): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class BeanStructure extends BaseElementObject {
	private Object nodeObjectAsObject;
	public Object addAccessor(BeanAccessorAttribute a0) { return null; }
	public Object addAttribute(GenericAttr a0) { return null; }
	public Object addBuiltinOperation(OperationDefinition a0) { return null; }
	public Object addConstructorMethod(ConstructorMethod a0) { return null; }
	public Object addMethodAccessor(Method a0) { return null; }
	public BeanAccessorAttribute createAccessor() { return null; }
	public GenericAttr createAttribute() { return null; }
	public ConstructorMethod createConstructorMethod() { return null; }
	public Method createMethod() { return null; }
	public BeanAccessorAttribute findAccessor(String a0) { return null; }
	public GenericAttr findAttribute(String a0) { return null; }
	public ConstructorMethod findConstructorMethod(ConstructorMethod a0) { return null; }
	public Method findMethodAccessor(Method a0) { return null; }
	public ArrayList getAccesors() { return new ArrayList<>(); }
	public ArrayList getAttributes() { return new ArrayList<>(); }
	public Object getBeanClass() { return null; }
	public ArrayList getConstructors() { return new ArrayList<>(); }
	public ArrayList getMethodAccessors() { return new ArrayList<>(); }
	public Object getNodeObjectAsObject() { return nodeObjectAsObject; }
	public Object removeBuiltInOperations() { return null; }
	public Object setBeanClass(Object a0) { return null; }
	public Object setIsJavaBased(boolean a0) { return null; }
	public void setNodeObjectAsObject(Object a0) { nodeObjectAsObject = a0; }
	public String setPackageName(String a0) { return null; }
}
