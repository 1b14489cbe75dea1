package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * A composite that allows the user to select one multi-levels of group edge items
 * for a Ring Chart.
 */
public class MultiRingGraphAttributeSelectionComposite extends
    MultiPieGraphAttributeSelectionComposite
{
  /**
   * @param parent composite parent.
   * @param style composite's style.
   * @param model data model for this composite.
   */
  public MultiRingGraphAttributeSelectionComposite(Composite parent, int style,
      IPieGraphOptionsModel model)
  {
    super(parent, style, model);
  }
  
  @Override
  protected String getGroupsEdgeLabelText()
  {
    // Only the groups label and the swap button text differ from the pie layout; the edge layout
    // is inherited.
    return Messages.PieGraphOptionsPage_multiRingGroupsEdgeLabel;
  }
  
  @Override
  protected String getSwapButtonText()
  {
    return Messages.PieGraphOptionsPage_swapRingsDataItemsButton;
  }
}
