package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IPresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ICommonGaugeOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.PresentationOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The gauge options page provider.
 */
public class GaugeOptionsPageProvider extends PresentationOptionsPageProvider {

    /**
     * Constructor.
     *
     * @param optionsMapper the options mapper
     */
    public GaugeOptionsPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    /**
     * Returns the page description.
     *
     * @return the page description
     */
    @Override
    protected String getComponentGalleyPageDescription() {
        return Messages.ComponentGalleryPage_pageDescriptionGauges;
    }

    /**
     * Returns the variation type property name.
     *
     * @return the variation type property name.
     */
    @Override
    protected String getVariationTypePropertyName() {
        // This name must match the property that the model uses for the gauge variation.
        return "gaugeType";
    }

    /**
     * Adds the options page.
     *
     * @param optionsMapper the options mapper
     */
    @Override
    protected void addOptionsPage(IOptionsMapper optionsMapper) {
        // The mapper's model must implement ICommonGaugeOptionsModel, or this cast throws.
        ICommonGaugeOptionsModel optionsModel = (ICommonGaugeOptionsModel) optionsMapper.getModel();
        WizardPage optionsPage = new GaugeOptionsPage(
            "GaugeOptionsPage", HelpContextIdUtil.getHelpContextId(optionsMapper), optionsModel, optionsMapper); //$NON-NLS-1$

        addPage(optionsPage);
    }

    /**
     * @return the image descriptor for the provider
     */
    @Override
    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.DVT_GAUGE_BANNER);
    }

    /**
     * In case of Bind Dialog, always returns true.
     * For other scenarios same rule apply as parent class.
     */
    @Override
    protected boolean isComponentGalleryNeeded(IPresentationOptionsModel optionsModel, IOptionsMapper optionsMapper) {
        // Binding always shows the gallery, whatever the parent class would decide.
        if (optionsMapper.getBindingContextType() == BindOperationType.BIND) {
            return true;
        }
        return super.isComponentGalleryNeeded(optionsModel, optionsMapper);
    }
}
