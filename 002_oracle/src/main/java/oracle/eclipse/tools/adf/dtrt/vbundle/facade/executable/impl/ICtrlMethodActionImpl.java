/*
 * Adds a class name feature to an action binding, read and written reflectively through EMF eGet
 * and eSet on ICTRL_METHOD_ACTION__CLASS_NAME; other behavior comes from ICtrlActionImpl.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;

import org.eclipse.emf.ecore.EClass;

public class ICtrlMethodActionImpl extends ICtrlActionImpl implements
		ICtrlMethodAction {

	protected ICtrlMethodActionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_METHOD_ACTION;
	}

	/**
	 * Resolve is true, so a proxy is resolved before the String cast.
	 */
	@Override
	public String getClassName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME, true);
	}

	@Override
	public void setClassName(String newClassName) {
		eSet(ExecutablePackage.Literals.ICTRL_METHOD_ACTION__CLASS_NAME,
				newClassName);
	}

}
