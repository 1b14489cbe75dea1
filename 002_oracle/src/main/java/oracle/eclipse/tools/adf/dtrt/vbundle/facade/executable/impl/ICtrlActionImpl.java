/*
 * Adds action-specific features to the control binding facade: the action code, the update-model
 * flag, parameters, the method name and the action binding instance name, all read and written
 * through EMF eGet and eSet. The ActionOptions view is converted to and from the stored integer
 * action code, so it holds no state of its own. The target binding is the base class's cached data
 * control object. This class computes it with ObjectImplUtil's action-target lookup instead of the
 * iterator and store path, and reflective access to TARGET_BINDING reaches the same cached getter.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>ICtrl Action</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getActionOptions
 * <em>Action Options</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getAction <em>Action</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#isRequiresUpdateModel <em>Requires
 * Update Model</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getTargetBinding <em>Target Binding
 * </em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getParameters <em>Parameters</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getMethodName <em>Method Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlActionImpl#getActionBindingInstanceName <em>
 * Action Binding Instance Name</em>}</li>
 * </ul>
 * </p>
 */
public class ICtrlActionImpl extends IControlBindingImpl
    implements ICtrlAction {
  protected ICtrlActionImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // Reports the ICTRL_ACTION metaclass, so EMF resolves the action-specific features for this
    // facade.
    return ExecutablePackage.Literals.ICTRL_ACTION;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getActionOptions()
   */
  @Override
  public ActionOptions getActionOptions() {
    // Derived on every call from the integer action code, with no separate field.
    return ActionOptions.get(getAction());
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#setActionOptions(oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions)
   */
  @Override
  public void setActionOptions(ActionOptions newActionOptions) {
    // The enum's integer value is written back as the action code. A null argument throws
    // NullPointerException.
    setAction(newActionOptions.getValue());
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getAction()
   */
  @Override
  public int getAction() {
    // The cast and unboxing throw NullPointerException if eGet yields null for this feature.
    return (Integer) eGet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#setAction(int)
   */
  @Override
  public void setAction(int newAction) {
    // The value is autoboxed for eSet. ACTION is not among the exempt features in the base eSet,
    // so this write also clears the cached target binding.
    eSet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION, newAction);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#isRequiresUpdateModel()
   */
  @Override
  public boolean isRequiresUpdateModel() {
    // Unboxing throws NullPointerException if the stored flag is null.
    return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#setRequiresUpdateModel(boolean)
   */
  @Override
  public void setRequiresUpdateModel(boolean newRequiresUpdateModel) {
    // Changing this flag also clears the base data control cache, so the next getTargetBinding
    // call recomputes it.
    eSet(ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL,
        newRequiresUpdateModel);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getTargetBinding()
   */
  @Override
  public final IDataControlObject getTargetBinding() {
    // This method is final and goes through the base cache, so the target is computed at most once
    // until a change clears it. It is null when the lookup fails or throws a RuntimeException.
    return getDataControlObject();
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getParameters()
   */
  @Override
  @SuppressWarnings("unchecked")
  public EList<NamedData> getParameters() {
    // The unchecked cast relies on the PARAMETERS feature holding NamedData elements.
    return (EList<NamedData>) eGet(ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getMethodName()
   */
  @Override
  public String getMethodName() {
    return (String) eGet(ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#setMethodName(java.lang.String)
   */
  @Override
  public void setMethodName(String newMethodName) {
    // A new method name clears the cached target binding through the base eSet.
    eSet(ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME, newMethodName);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#getActionBindingInstanceName()
   */
  @Override
  public String getActionBindingInstanceName() {
    // Read through eGet with resolve set to true, like the other features.
    return (String) eGet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME,
        true);
  }

  /* (non-Javadoc)
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction#setActionBindingInstanceName(java.lang.String)
   */
  @Override
  public void setActionBindingInstanceName(String newActionBindingInstanceName) {
    // This write also clears the cached target binding, since the feature is not exempt in the
    // base eSet.
    eSet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME,
        newActionBindingInstanceName);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IControlBindingImpl#doGetDataControlObject()
   */
  @Override
  protected IDataControlObject doGetDataControlObject() {
    // Replaces the base iterator and store lookup. The base getDataControlObject still caches this
    // result and swallows runtime exceptions from it.
    return ObjectImplUtil.getDataControlObjectForActionTarget(this);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve,
      boolean coreType) {
    // TARGET_BINDING is answered from the cached target. Every other feature falls through to the
    // base override, which also handles DATA_CONTROL and DATA_CONTROL_OBJECT.
    if (eFeature == ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) {
      return getTargetBinding();
    }
    return super.eGet(eFeature, resolve, coreType);
  }

} // ICtrlActionImpl
