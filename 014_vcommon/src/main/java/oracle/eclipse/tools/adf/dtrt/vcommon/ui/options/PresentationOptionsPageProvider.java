package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Wizard pages provider used for the Presentation Options.
 */
public abstract class PresentationOptionsPageProvider extends ComponentOptionsPageProvider {

    public PresentationOptionsPageProvider(IOptionsMapper optionsMapper) {

        super(optionsMapper);
    }

    /**
     * Does nothing when the mapper or its model is null, so no pages are added in that case. The
     * gallery page, when needed, is added before the options pages so that it comes first in the
     * wizard.
     */
    protected void init(IOptionsMapper optionsMapper) {
        if (optionsMapper != null && optionsMapper.getModel() != null) {
            // Assumes the mapper's model implements IPresentationOptionsModel; any other model
            // type throws ClassCastException here.
            IPresentationOptionsModel optionsModel = (IPresentationOptionsModel) optionsMapper.getModel();
            if (isComponentGalleryNeeded(optionsModel,optionsMapper)) {
                addComponentGalleyPage(optionsModel,optionsMapper);
            }
            addOptionsPage(optionsMapper);
        }
    }

    /**
     * The gallery is shown for every CREATE operation, and also when a layout exists but has no
     * variation type chosen yet. An existing layout with a variation type skips the gallery.
     */
    protected boolean isComponentGalleryNeeded(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper) {
        if (optionsMapper.getBindingContextType() == BindOperationType.CREATE) {
            return true;
        }
        if (optionsModel.getPresentationLayout() != null && optionsModel.getPresentationLayout().getVariationType() == null) {
            return true;
        }
        return false;        
    }
    
    /**
     * Add the component gallery page for the specific presentation context
     */
    protected void addComponentGalleyPage(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper) {
        // With no creator presentation there is nothing to offer in the gallery, so the page is
        // silently skipped even when isComponentGalleryNeeded returned true.
        ICreatorPresentation cp = optionsModel.getCreatorPresentation();
        if (cp != null) {
            WizardPage componentGalleryPage =
                new ComponentGalleryPage("ComponentGalleryPage", getComponentGalleyPageDescription(),
                                         getVariationTypePropertyName(), HelpContextIdUtil.getHelpContextId(optionsMapper), optionsModel);
            // The page id "ComponentGalleryPage" is fixed, so the provider adds at most one
            // gallery page per call.
            addPage(componentGalleryPage);
        }
    }
    
    /**
     * get the Description for the ComponentGalleryPage
     */
    protected abstract String getComponentGalleyPageDescription();

    /**
     * get the property name for the variation type to be set on the options model returned from the component gallery page
     */
    protected abstract String getVariationTypePropertyName();
    
    /**
     * add all options pages supported for the specific presentation context
     */
    protected abstract void addOptionsPage(IOptionsMapper optionsMapper);

    /**
     * Return the image descriptor that should be shown in the wizard.
     *
     * @return ImageDescriptor
     */
    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }

}
