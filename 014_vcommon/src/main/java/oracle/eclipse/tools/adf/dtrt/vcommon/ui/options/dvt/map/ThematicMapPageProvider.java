/*
 * Supplies the wizard pieces for thematic map binding. It gives the banner image and reports
 * "idProperty" as the variation type property. It decides whether the component gallery page is
 * needed: on create it is, and otherwise only for a thematic map model whose base map and layer
 * fail validation. addOptionsPage wraps the mapper's model in a ThematicMapOptionsPage and adds
 * it.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public 
class ThematicMapPageProvider 
  extends PresentationOptionsPageProvider
{
  /**
   * 
   * @param optionsMapper
   */
  public 
  ThematicMapPageProvider(IOptionsMapper optionsMapper) 
  {
    super(optionsMapper);
  }

  @Override
  public ImageDescriptor 
  getImageDescriptor() 
  {
    return DTRTUIUtil.getImageDescriptor(
        DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
  }

  @Override
  protected 
  boolean isComponentGalleryNeeded(IPresentationOptionsModel optionsModel, 
                                   IOptionsMapper optionsMapper) 
  {
    // always needed on create; otherwise needed only if the base map and
    // layer info in a thematic map model is not valid
    if(optionsMapper.getBindingContextType() == BindOperationType.CREATE) 
    {
      return true;
    }
    // When the operation is not a create, the model's current variation type and quick layout are
    // checked against its base map and layer; a model of any other type never needs the gallery.
    if (optionsModel instanceof IThematicMapOptionsModel) {
      String variationType = 
        optionsModel.getPresentationLayout().getVariationType();
      String quickLayout = optionsModel.getPresentationLayout().getQuickLayout();
      return !(((IThematicMapOptionsModel) optionsModel).validateBaseMapAndLayer( 
        variationType, quickLayout)) ? true : false;
    }
    return false;
  }
  
  @Override
  protected 
  String getComponentGalleyPageDescription() 
  {
    return Messages.ThematicMapPageProvider_ComponnetGalleryDesc;
  }

  @Override
  protected 
  String getVariationTypePropertyName() 
  {
    // Name of the property that holds the variation type for this component.
    return "idProperty"; //$NON-NLS-1$
  }  
  
  @Override
  protected 
  void addOptionsPage(IOptionsMapper optionsMapper) 
  {
    // Casts without a check, so a mapper whose model is not a thematic map model throws
    // ClassCastException here.
    IThematicMapOptionsModel optionsModel = (IThematicMapOptionsModel)optionsMapper.getModel();
    
    // The page gets the help context ID for this mapper, and the same mapper later validates the
    // model for it.
    WizardPage page = 
      new ThematicMapOptionsPage("amxThematicMapPage", //$NON-NLS-1$
                          HelpContextIdUtil.getHelpContextId(optionsMapper),
                          optionsModel,
                          optionsMapper);
     
    this.addPage(page);
  }
}
