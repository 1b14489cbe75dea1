/*
 * Supplies the graph-specific parts of the presentation options wizard: gallery description text,
 * the variation property name, the banner image and the options page. The page is built by
 * GraphOptionsPageFactory from the mapper's model and added to the provider.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * A page provider for a data visualization graph.
 */
public class GraphOptionsPageProvider extends PresentationOptionsPageProvider
{
  /**
   * @param optionsMapper
   */
  public GraphOptionsPageProvider(IOptionsMapper optionsMapper)
  {
    super(optionsMapper);
  }
  
  /**
   * @return String used in component gallery page description.
   */
  @Override
  protected String getComponentGalleyPageDescription()
  {
    return Messages.ComponentGalleryPage_pageDescriptionGraphs;
  }

  /**
   * @return The variation type property name.
   */
  @Override
  protected String getVariationTypePropertyName()
  {
    // Property under which the chosen graph variation type is stored.
    return "graphType";                                                                             //$NON-NLS-1$
  }

  @Override
  protected void addOptionsPage(IOptionsMapper optionsMapper)
  {
    // With no mapper or no model there is nothing to configure, so no options page is added.
    if (optionsMapper == null || optionsMapper.getModel() == null)
    {
      return;
    }

    // The mapper's model must be a graph options model; any other type throws ClassCastException
    // here.
    IGraphOptionsModel optionsModel = (IGraphOptionsModel)optionsMapper.getModel();
    // The factory throws IllegalStateException if the model has no graph type set.
    WizardPage optionsPage = GraphOptionsPageFactory.createGraphOptionsPage(optionsModel, optionsMapper);

    addPage(optionsPage);
  }
  
  @Override
  public ImageDescriptor getImageDescriptor()
  {
    // Banner image shown on the wizard's graph pages.
    return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.DVT_GRAPH_BANNER);
  }
}
