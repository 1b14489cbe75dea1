/*
 * Chooses the wizard page for a graph options model: PIE models get a pie-specific page and every
 * other type gets the generic graph options page. Both pages share the help context id derived
 * from the mapper, and a model with no graph type is rejected up front.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IPieGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;

public class GraphOptionsPageFactory
{
  /**
   * Creates the appropriate subclass of graph options page for the given model.
   *
   * @param optionsModel
   *
   * @return graph options page specific to the given graph type.
   */
  public static GraphOptionsPage<?> createGraphOptionsPage(IGraphOptionsModel optionsModel,
                                                           IOptionsMapper optionsMapper)
  {
    // Checked first because the page constructors read the type to build their title and
    // description.
    if (optionsModel.getType() == null)
    {
      String errorMsg = "Program error: Null graph type"; //$NON-NLS-1$
      throw new IllegalStateException(errorMsg + optionsModel.getType());
    }
      
    // The cast below needs the model to implement IPieGraphOptionsModel whenever its type is PIE,
    // or it throws ClassCastException.
    if (GraphType.PIE.equals(optionsModel.getType()))
    {
      return new PieGraphOptionsPage("PieGraphOptionsPage",                                         //$NON-NLS-1$
                                 HelpContextIdUtil.getHelpContextId(optionsMapper),
                                 (IPieGraphOptionsModel)optionsModel,
                                 optionsMapper); 
    }
    else
    {
      // Every type other than PIE, including bubble, funnel and stock, shares this page and picks
      // its selection composite from the type.
      return new GraphOptionsPage<IGraphOptionsModel>("GraphOptionsPage",                                         //$NON-NLS-1$
                                 HelpContextIdUtil.getHelpContextId(optionsMapper),
                                 optionsModel,
                                 optionsMapper); 
    }
  }
}
