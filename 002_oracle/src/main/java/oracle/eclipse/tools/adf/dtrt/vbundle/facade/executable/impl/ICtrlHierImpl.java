/*
 * Exposes a hierarchical control binding as an EMF object whose simple features are read and
 * written reflectively through eGet and eSet. The type-binding feature is offered two ways:
 * getTypeBindings returns it as a raw ArrayList. getNodeDefinitions wraps it in a lazily built
 * adapting list, whose ICtrlHierBindingAdaptionStrategy presents the entries as
 * ICtrlHierTypeBinding objects. That list is cached in a field, and handlePropertyChange discards
 * it when type bindings or bindings change, so the next call rebuilds it. The target data control
 * is looked up through the tree target attribute first, falling back to the superclass lookup.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.AdaptingListOfDtrtObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.ICtrlHierBindingAdaptionStrategy;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

public class ICtrlHierImpl extends ICtrlValueImpl implements ICtrlHier {

	/**
	 * Cached adapter list built by getNodeDefinitions; null means it must be rebuilt on the next
	 * call.
	 */
	private AdaptingListOfDtrtObject<ICtrlHierTypeBinding, CtrlHierTypeBinding> typeBindings;

	protected ICtrlHierImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_HIER;
	}

	@Override
	public String getCustomDialogToolTipText() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT,
				true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT,
				newCustomDialogToolTipText);
	}

	/**
	 * Same feature as getNodeDefinitions, but returned unadapted as the stored ArrayList.
	 */
	@Override
	public ArrayList getTypeBindings() {
		return (ArrayList) eGet(
				ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS, true);
	}

	@Override
	public void setTypeBindings(ArrayList newTypeBindings) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS,
				newTypeBindings);
	}

	@Override
	public EList<ICtrlHierTypeBinding> getNodeDefinitions() {
		// Built on first use and reused until handlePropertyChange clears it, so repeated calls
		// between changes return the same list instance.
		if (typeBindings == null)
			typeBindings = new AdaptingListOfDtrtObject<>(
					ICtrlHierTypeBinding.class, this,
					ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS,
					new ICtrlHierBindingAdaptionStrategy());
		return typeBindings;
	}
	
	@Override
	public IDataControlObject getTargetBinding() {
		return getDataControlObject();
	}

	@Override
	protected IDataControlObject doGetDataControlObject() {
		// A null result, a structured type that is not an IDataControlObject, or any exception
		// from this lookup all fall through to the superclass lookup.
		try {
			IStructuredTypeObject<?> object = ObjectImplUtil
					.getDataControlObjectForTreeTargetAttribute(this);
			if (object instanceof IDataControlObject)
				return (IDataControlObject) object;
		} catch (Exception ex) {
		}
		return super.doGetDataControlObject();
	}

	@Override
	public void handlePropertyChange(Object... properties) {
		super.handlePropertyChange(properties);
		// The superclass handles the change first. Then finding TYPE_BINDINGS or BINDINGS anywhere
		// in the changed set (for example BINDINGS alone, found at index 0) drops the cached list.
		if (DTRTUtil.indexOf(properties,
				IBaseObject.CachedProperty.TYPE_BINDINGS) >= 0)
			typeBindings = null;
		if (DTRTUtil.indexOf(properties,
				IBaseObject.CachedProperty.BINDINGS) >= 0)
			typeBindings = null;
	}

}
