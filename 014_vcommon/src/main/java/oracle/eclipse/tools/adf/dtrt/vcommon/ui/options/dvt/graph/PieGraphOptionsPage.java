package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard options page for DVT graphs that render as a pie, pie-bar, ring or
 * ring-bar chart. The page provides UI for setting the group-by and metric
 * attributes.
 */
public class PieGraphOptionsPage
    extends GraphOptionsPage<IPieGraphOptionsModel> {

  /**
   * Constructs a new pie graph options page.
   * 
   * @param pageName
   *          Name of the page
   * @param helpContextID
   *          Help context ID to use for the page.
   * @param model
   *          The pie graph data model to display in the page.
   * @param optionsMapper
   *          The options mapper that provides the content model for the page.
   */
  public PieGraphOptionsPage(String pageName, String helpContextID,
      IPieGraphOptionsModel model, IOptionsMapper optionsMapper) {
    super(pageName, helpContextID, model, optionsMapper);
  }

  /**
   * Returns the description of the options page.
   * 
   * @return Description text for the page.
   */
  @Override
  protected String getPageDescription() {

    // The bar variants are checked first, so a ring-bar graph gets the ring-bar text rather than
    // the plain ring text; ring type then decides between the ring and pie wording within each
    // branch.
    if (getModel().isPieRingBar()) {
      if (getModel().isRingTypeGraph()) {
        return Messages.PieGraphOptionsPage_ringBarDescription;
      }
      return Messages.PieGraphOptionsPage_pieBarDescription;
    }

    if (getModel().isRingTypeGraph()) {
      return Messages.PieGraphOptionsPage_ringDescription;
    }
    return Messages.PieGraphOptionsPage_pieDescription;
  }

  /**
   * Overriding base class method to create the pie-graph specific options
   * composite.
   * 
   * @param parent
   *          The parent of the options composite to create.
   * @return The options composite widget.
   */
  @Override
  protected GraphOptionsComposite<IPieGraphOptionsModel> createGraphOptionsComposite(
      Composite parent) {
    // Each call builds a fresh composite bound to this page's model; the base page decides when
    // and how often it is called.
    return new PieGraphOptionsComposite(parent, SWT.NONE, getModel());
  }
}
