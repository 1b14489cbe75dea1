package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * The available help contexts for the Data Control Manager.
 */
enum HelpContext
{
  /**
   * The Data Control Manager help context.
   */
  DATA_CONTROL_MANAGER("DataControlManager"); //$NON-NLS-1$

  private String id;

  private HelpContext(String id)
  {
    // Every id gets this prefix, so DATA_CONTROL_MANAGER becomes
    // "oracle.eclipse.tools.adf.view.ui.DataControlManager".
    this.id = "oracle.eclipse.tools.adf.view.ui." + id; //$NON-NLS-1$
  }

  /**
   * The id of the Help Context.
   *
   * @return Help Context id
   */
  public String getId()
  {
    return id;
  }

  /**
   * Applies the Help Context to the given Control.
   *
   * @param control the Control to apply the Help Context
   */
  public void apply(Control control)
  {
    try
    {
      // Failures are logged rather than thrown, so the calling page still builds its controls.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(control, getId());
    }
    catch (Exception ex)
    {
      DTRTViewUIUtil.log(ex);
    }
  }
}
