package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrl Attrs</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ICtrlAttrsImpl#getCustomDialogToolTipText
 * <em>Custom Dialog Tool Tip Text</em>}</li>
 * </ul>
 * </p>
 */
public class ICtrlAttrsImpl extends ICtrlValueImpl implements ICtrlAttrs {
  /**
   * Adds only the custom dialog tooltip text on top of the value binding.
   */
  protected ICtrlAttrsImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ExecutablePackage.Literals.ICTRL_ATTRS;
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs#getCustomDialogToolTipText()
   */
  @Override
  public String getCustomDialogToolTipText() {
    // This is stored through the EMF feature, so writes also clear the inherited data control
    // cache.
    return (String) eGet(ExecutablePackage.Literals.ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT,
        true);
  }

  /**
   * {@inheritDoc}
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs#setCustomDialogToolTipText(java.lang.String)
   */
  @Override
  public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {
    eSet(ExecutablePackage.Literals.ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT,
        newCustomDialogToolTipText);
  }

} // ICtrlAttrsImpl
