package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrl Bool</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlBoolImpl#isBoolValue <em>Bool Value</em>}</li>
 * </ul>
 * </p>
 */
public class ICtrlBoolImpl extends IStaticListCtrlImpl
    implements ICtrlBool {
  /**
   * A static-list control that additionally holds a boolean value.
   */
  protected ICtrlBoolImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.ICTRL_BOOL;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool#isBoolValue()
   */
  @Override
  public boolean isBoolValue() {
    // Unboxing throws if the stored value is null.
    return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool#setBoolValue(boolean)
   */
  @Override
  public void setBoolValue(boolean newBoolValue) {
    eSet(ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE, newBoolValue);
  }

} // ICtrlBoolImpl
