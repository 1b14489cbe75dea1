package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Displays the attribute-selection widgets for group-by and metric and adds
 * listeners to handle updates to the widgets and data model.
 */
public class RingGraphAttributeSelectionComposite
    extends PieGraphAttributeSelectionComposite {

  /**
   * Constructs the attribute-selection composite for configuring ring graph
   * group-by and metrics.
   * 
   * @param parent
   *          The parent container.
   * @param style
   *          The style to use to add the widget.
   * @param model
   *          The data model.
   */
  public RingGraphAttributeSelectionComposite(Composite parent,
      int style, IPieGraphOptionsModel model) {
    super(parent, style, model);
  }

  /**
   * Gets the text displayed by the group's edge label widget.
   * 
   * @return The text displayed by the group's edge label widget.
   */
  @Override
  protected String getGroupsEdgeLabelText() {
    // Ring reuses the pie selection widgets and only swaps the groups edge label for the ring
    // wording.
    return Messages.PieGraphOptionsPage_ringGroupsEdgeLabel;
  }
}
