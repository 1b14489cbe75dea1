/*
 * Supplies the chart-specific parts of the presentation options wizard: the component gallery
 * text, the variation property name, the banner image and the rule for showing the gallery. It
 * also adds a single ChartOptionsPage, and only when the mapper carries a model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class ChartOptionsPageProvider extends PresentationOptionsPageProvider {

  public ChartOptionsPageProvider(IOptionsMapper optionsMapper) {
    super(optionsMapper);
  }

  protected String getComponentGalleyPageDescription() {
    return Messages.ComponentGalleryPage_pageDescriptionCharts;
  }

  protected String getVariationTypePropertyName() {
    // Name of the property that holds the chart variation.
    return "graphType"; //$NON-NLS-1$
  }

  // the gallery is always shown on create, otherwise only when no quick layout is set
  protected boolean isComponentGalleryNeeded(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper) {
    // When the binding operation is not CREATE, the gallery is skipped only if a non-empty quick
    // layout is set; a null or empty quick layout still shows the gallery.
    if (optionsMapper.getBindingContextType() == BindOperationType.CREATE) {
      return true;
    }
    else if ((optionsModel.getPresentationLayout().getQuickLayout() != null)  
             && !optionsModel.getPresentationLayout().getQuickLayout().isEmpty()) 
      return false;
     
    else
      return true;
    
  }
  
  protected void addOptionsPage(IOptionsMapper optionsMapper) {
    // Without a mapper or a model, no options page is added.
    if ((optionsMapper == null) || (optionsMapper.getModel() == null))
      return;

    // Assumes the mapper's model is an IChartOptionsModel; any other model type would throw
    // ClassCastException here.
    IChartOptionsModel optionsModel =
      (IChartOptionsModel)optionsMapper.getModel();
    
    WizardPage optionsPage = new ChartOptionsPage<IChartOptionsModel>(
                                                  "ChartOptionsPage", HelpContextIdUtil.getHelpContextId(optionsMapper), optionsModel, optionsMapper); //$NON-NLS-1$
    addPage(optionsPage);
  }

  @Override
  public ImageDescriptor getImageDescriptor() {
    return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.DVT_GRAPH_BANNER);
  }

}
