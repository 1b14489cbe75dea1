/* Stand-in for the vendor's ADF design-time library (Method): only what the project's callers use. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import java.util.List;
import oracle.binding.meta.OperationDefinition;

public class Method {
	public Object getBeanClass() { return null; }
	public Object getCollectionBeanClass() { return null; }
	public String getFullName() { return null; }
	public String getId() { return null; }
	public List<? extends BeanMethodParameter> getParameters() { return new ArrayList<>(); }
	public Object getReturnType() { return null; }
	public Object initializeUsingDefinition(OperationDefinition a0) { return null; }
	public Object removeFromParent() { return null; }
	public boolean representsOperation(OperationDefinition a0) { return false; }
	public Object setBeanClass(Object a0, boolean a1) { return null; }
	public Object setCollectionBeanClass(Object a0) { return null; }
	public Object setCollectionBeanClass(String a0, boolean a1) { return null; }
	public String setReturnNodeName(String a0) { return null; }
	public Object setReturnType(Object a0) { return null; }
}
