/*
 * Extends the executable facade with a reference to an action binding and a separate binds-name
 * string, both stored as features of IACTION_BINDING_REFERENCE. Refresh handling, icon choice and
 * binding type are inherited from ExecutableImpl.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;

import org.eclipse.emf.ecore.EClass;

public class IActionBindingReferenceImpl extends ExecutableImpl implements IActionBindingReference {
	protected IActionBindingReferenceImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.IACTION_BINDING_REFERENCE;
	}

	@Override
	public ICtrlAction getReferenceActionBinding() {
		// The reference is resolved through EMF proxy resolution before the cast to ICtrlAction.
		// The binds name is a separate feature and is not derived from this reference.
		return (ICtrlAction) eGet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING, true);
	}

	@Override
	public void setReferenceActionBinding(ICtrlAction newReferenceActionBinding) {
		eSet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING, newReferenceActionBinding);
	}

	@Override
	public String getBindsName() {
		return (String) eGet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, true);
	}

	@Override
	public void setBindsName(String newBindsName) {
		eSet(ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME, newBindsName);
	}

}
