/*
 * Adds accessor-iterator data to the iterator-binding facade. The master iterator is kept both as
 * a name string and as an IteratorBinding reference, alongside a bean class name and a custom
 * dialog tooltip, all as features of IACCESSOR_ITERATOR. The data-control lookup is redirected to
 * an accessor-specific helper.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.ecore.EClass;

public class IAccessorIteratorImpl extends IteratorBindingImpl implements IAccessorIterator {
	protected IAccessorIteratorImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.IACCESSOR_ITERATOR;
	}

	@Override
	public String getMasterIteratorBinding() {
		// The master's name and its reference are separate features, and nothing in this class
		// keeps them in step, so setting one leaves the other unchanged.
		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, true);
	}

	@Override
	public void setMasterIteratorBinding(String newMasterIteratorBinding) {
		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, newMasterIteratorBinding);
	}

	@Override
	public IteratorBinding getMasterIterator() {
		// Because of the true argument, a proxied reference is resolved before the cast to
		// IteratorBinding.
		return (IteratorBinding) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR, true);
	}

	@Override
	public void setMasterIterator(IteratorBinding newMasterIterator) {
		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR, newMasterIterator);
	}

	@Override
	public String getBeanClass() {
		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS, true);
	}

	@Override
	public void setBeanClass(String newBeanClass) {
		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__BEAN_CLASS, newBeanClass);
	}

	@Override
	public String getCustomDialogToolTipText() {
		return (String) eGet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {
		eSet(ExecutablePackage.Literals.IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}
	
	@Override
	protected IDataControlObject doGetDataControlObject() {
		return ObjectImplUtil.getDataControlObjectForAccessorIterator(this);
	}

}
