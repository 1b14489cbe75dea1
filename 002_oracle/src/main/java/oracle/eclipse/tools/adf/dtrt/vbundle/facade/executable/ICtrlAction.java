/*
 * Declares the accessors of an action binding that is both a control binding and a compatibility
 * binding. It holds an integer action code, an ActionOptions object, a method name, an instance
 * name, an update-model flag and a read-only target data control object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;

import org.eclipse.emf.common.util.EList;

public interface ICtrlAction extends IControlBinding, IBinding
{
	public ActionOptions getActionOptions();

	public void setActionOptions(ActionOptions ops);

	public int getAction();

	public void setAction(int action);

	public boolean isRequiresUpdateModel();

	public void setRequiresUpdateModel(boolean requiresUpdateModel);

	public IDataControlObject getTargetBinding();

	/**
	 * Parameters come back as an EMF list of NamedData, and NamedData declares an owner of this
	 * type and an index within that owner.
	 */
	public EList<NamedData> getParameters();

	public String getMethodName();

	public void setMethodName(String methodName);

	public String getActionBindingInstanceName();

	public void setActionBindingInstanceName(String actionBindingInstanceName);
}
