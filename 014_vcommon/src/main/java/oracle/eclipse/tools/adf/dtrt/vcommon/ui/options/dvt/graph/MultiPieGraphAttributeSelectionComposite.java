package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite that allows the user to select one multi-levels of group edge items
 * for a Pie Chart.
 */
public class MultiPieGraphAttributeSelectionComposite extends
    AttributeSelectionComposite<IPieGraphOptionsModel>
{
  /**
   * @param parent composite parent.
   * @param style composite's style.
   * @param model data model for this composite.
   */
  public MultiPieGraphAttributeSelectionComposite(Composite parent, int style,
      IPieGraphOptionsModel model)
  {
    super(parent, style, model);
  }
  
  /**
   * Creates the edge composites for the pie hierarchy to generated from the metadata.
   *
   * @param parent composite's parent.
   */
  @Override
  protected void createEdgesComposite(Composite parent)
  {
    Composite edgesComposite = new Composite(parent, SWT.NONE);
    // Three columns match the label, combo and spacer rows that the edge composites add.
    GridLayout layout = new GridLayout(3, false);
    layout.marginWidth = 0;
    edgesComposite.setLayout(layout);

    // Groups are created before series, so the group edge row appears first.
    createGroupsEdgeComposite(edgesComposite);
    createSeriesEdgeComposite(edgesComposite);
    
    // Grabs horizontal space only; the composite's height stays at its preferred size.
    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, false);
    edgesComposite.setLayoutData(gd);
  }
  
  @Override
  protected String getSeriesEdgeLabelText()
  {
    return Messages.PieGraphOptionsPage_seriesEdgeLabel;
  }
  
  @Override
  protected String getGroupsEdgeLabelText()
  {
    return Messages.PieGraphOptionsPage_multiPieGroupsEdgeLabel;
  }
  
  @Override
  protected String getSwapButtonText()
  {
    return Messages.PieGraphOptionsPage_swapPiesDataItemsButton;
  }
}
