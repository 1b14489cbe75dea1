/*
 * Maps help topics to context help ids, each prefixed with the plugin id, and attaches them to
 * controls.
 */
package oracle.eclipse.tools.adf.view.ui.bind.tabbedproperties;

import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

enum HelpContext {

  BINDING_TAB("BindingPropertyTab"); //$NON-NLS-1$

  private String id;

  HelpContext(String aId) {
    this.id = "oracle.eclipse.tools.adf.view.ui." + aId; //$NON-NLS-1$
  }

  public String getId() {
    return this.id;
  }

  public void apply(Control aControl) {
    try {
      PlatformUI.getWorkbench().getHelpSystem().setHelp(aControl, this.getId());
    } catch (Exception e) {
      DTRTViewUIUtil.log(e);
    }
  }

}
