/*
 * Menu action that toggles the contributor's used-variables-only mode; a new action is built each
 * time the drawer menu is filled, so its check mark matches the current mode.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jface.action.Action;

public class DisplayUsedVarsOnlyAction extends Action
{
  private DataPaletteContributor _dpConrib;

  public DisplayUsedVarsOnlyAction(DataPaletteContributor dataPaletteContributor)
  {
    super(Messages.DisplayUsedVarsOnlyAction_text);
    setToolTipText(Messages.DisplayUsedVarsOnlyAction_tooltip);
    if (dataPaletteContributor.isInDisplayUsedVarsOnlyMode())
    {
      setChecked(true);
    }
    _dpConrib = dataPaletteContributor;
  }

  @Override
  public void run()
  {
    // Flips the mode; the contributor adds or removes the filter and refreshes the tree.
    _dpConrib.setDisplayUsedVarsOnlyMode(!_dpConrib.isInDisplayUsedVarsOnlyMode());
    super.run();
  }
  
  

}
