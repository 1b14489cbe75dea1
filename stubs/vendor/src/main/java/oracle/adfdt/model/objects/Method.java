/* Stand-in for the vendor's ADF design-time library (Method): only what the project's callers use. A method made
 * from an operation definition holds its name as id and its parameters as ParameterInfo child elements. */
package oracle.adfdt.model.objects;

import java.util.ArrayList;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;

public class Method extends BaseElementObject {
	public Object getBeanClass() { return value("BeanClass"); }
	public Object getCollectionBeanClass() { return value("CollectionBeanClass"); }
	public ArrayList<BeanMethodParameter> getParameters() { return children("BeanMethodParameter", "ParameterInfo", BeanMethodParameter::new); }
	public Object getReturnType() { return value("ReturnType"); }
	public Object initializeUsingDefinition(OperationDefinition operation) {
		setAttribute("id", operation.getName());
		for (Object p : operation.getOperationParameters()) {
			BeanMethodParameter parameter = newChild(new BeanMethodParameter(), "ParameterInfo");
			parameter.setAttribute("id", ((VariableDefinition) p).getName());
			parameter.setAttribute("Type", ((VariableDefinition) p).getJavaTypeString());
			addChild("BeanMethodParameter", parameter);
		}
		return null;
	}
	/** Whether the method has the operation's name and parameter types. */
	public boolean representsOperation(OperationDefinition operation) {
		ArrayList<BeanMethodParameter> parameters = getParameters();
		if (getId() == null || !getId().equals(operation.getName()) || parameters.size() != operation.getOperationParameters().size()) return false;
		int i = 0;
		for (Object p : operation.getOperationParameters())
			if (!String.valueOf(parameters.get(i++).getType()).equals(String.valueOf(((VariableDefinition) p).getJavaTypeString()))) return false;
		return true;
	}
	public Object setBeanClass(Object a0, boolean a1) { setAttribute("BeanClass", a0); return null; }
	public Object setCollectionBeanClass(Object value) { setAttribute("CollectionBeanClass", value); return null; }
	public Object setCollectionBeanClass(Object a0, boolean a1) { setAttribute("CollectionBeanClass", a0); return null; }
	public String setReturnNodeName(String value) { setAttribute("ReturnNodeName", value); return null; }
	public Object setReturnType(Object value) { setAttribute("ReturnType", value); return null; }
}
