/*
 * Supplies the wizard pages for creating a list view. The component gallery page is added only
 * when the options model has a creator presentation, and the options page is always built from the
 * mapper's model. Both pages take their help context id from the mapper through HelpContextIdUtil.
 * The gallery page is labelled with the list-view description and the "listFormat" variation
 * property.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.ICreatorPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXListViewOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class AMXListViewPageProvider extends PresentationOptionsPageProvider 
{
    public AMXListViewPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    @Override
    protected void addComponentGalleyPage(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper) {
       // With no creator presentation, no gallery page is added, even though
       // isComponentGalleryNeeded always returns true.
       ICreatorPresentation cp = optionsModel.getCreatorPresentation();
        
       if (cp != null) {
           // This branch casts optionsModel to ICreatorPresentationOptionsModel, so the model must
           // implement that interface here.
           WizardPage componentGalleryPage = new AMXListViewComponentGalleryPage("ComponentGalleryPage", //$NON-NLS-1$
                       getComponentGalleyPageDescription(),
                       getVariationTypePropertyName(),
                       HelpContextIdUtil.getHelpContextId(optionsMapper),
                       (ICreatorPresentationOptionsModel) optionsModel);
        
           addPage(componentGalleryPage);
       }
    
    }

    @Override
    protected String getComponentGalleyPageDescription() {
        return Messages.COMPONENT_GALLERY_LISTVIEW_DESCRIPTION; 
    }

    @Override
    protected String getVariationTypePropertyName() {
       // Name of the property the gallery page uses for the chosen variation.
       return "listFormat"; //$NON-NLS-1$
    }
  
    @Override
    protected boolean isComponentGalleryNeeded(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper){
        return true;
    }
    
    
    @Override
    protected void addOptionsPage(IOptionsMapper optionsMapper){
        // The mapper's model must implement IAMXListViewOptionsModel, otherwise this cast throws a
        // ClassCastException.
        IAMXListViewOptionsModel optionsModel =  (IAMXListViewOptionsModel) optionsMapper.getModel();
        
        WizardPage optionsPage = new AMXListViewOptionsPage<>("AMXListViewOptionsPage",
                                HelpContextIdUtil.getHelpContextId(optionsMapper),
                                optionsModel, optionsMapper);
        addPage(optionsPage);
    }
    

    @Override
    public ImageDescriptor getImageDescriptor() {
        // Banner image shared by the pages this provider supplies.
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }
    
}
