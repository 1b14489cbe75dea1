/* Stand-in for the vendor's ADF design-time library (Method): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;

public class Method extends BaseElementObject {
	public Object getBeanClass() { return (Object) value("BeanClass"); }
	public Object getCollectionBeanClass() { return (Object) value("CollectionBeanClass"); }
	public ArrayList<BeanMethodParameter> getParameters() { return list("BeanMethodParameter"); }
	public Object getReturnType() { return (Object) value("ReturnType"); }
	public Object initializeUsingDefinition(OperationDefinition a0) { return null; }
	public boolean representsOperation(OperationDefinition a0) { return false; }
	public Object setBeanClass(Object a0, boolean a1) { return null; }
	public Object setCollectionBeanClass(Object a0) { setAttribute("CollectionBeanClass", a0); return null; }
	public Object setCollectionBeanClass(Object a0, boolean a1) { return null; }
	public String setReturnNodeName(String a0) { setAttribute("ReturnNodeName", a0); return null; }
	public Object setReturnType(Object a0) { setAttribute("ReturnType", a0); return null; }
}
