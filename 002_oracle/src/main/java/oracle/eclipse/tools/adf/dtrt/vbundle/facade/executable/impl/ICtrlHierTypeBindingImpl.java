/*
 * Exposes one node type of a control hierarchy: its type-binding name, view definition name,
 * attribute container and accessor names. Each is read and written reflectively through EMF eGet
 * and eSet on the ICTRL_HIER_TYPE_BINDING features. Getters resolve proxies and then cast the
 * stored value, so a value of another type raises ClassCastException.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;

import org.eclipse.emf.ecore.EClass;

public class ICtrlHierTypeBindingImpl extends ICtrlValueImpl implements
		ICtrlHierTypeBinding {

	protected ICtrlHierTypeBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING;
	}

	@Override
	public String getTypebindingName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME,
				true);
	}

	@Override
	public void setTypebindingName(String newTypebindingName) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME,
				newTypebindingName);
	}

	@Override
	public String getViewDefName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME,
				true);
	}

	@Override
	public void setViewDefName(String newViewDefName) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME,
				newViewDefName);
	}

	/**
	 * Returns the ICtrlHierTypeBindingAttributes object whose getItems list holds this node's
	 * attribute items.
	 */
	@Override
	public ICtrlHierTypeBindingAttributes getAttributes() {
		return (ICtrlHierTypeBindingAttributes) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES,
				true);
	}

	@Override
	public void setAttributes(ICtrlHierTypeBindingAttributes newAttributes) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES,
				newAttributes);
	}

	@Override
	public String[] getAccessorNamesArray() {
		return (String[]) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY,
				true);
	}

	@Override
	public void setAccessorNamesArray(String[] newAccessorNamesArray) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY,
				newAccessorNamesArray);
	}
	
	/**
	 * Narrows the inherited parent to ICtrlHier; a parent of any other type makes this cast throw
	 * ClassCastException.
	 */
	@Override
	public ICtrlHier getParent() {
		return (ICtrlHier) super.getParent();
	}
	
}
