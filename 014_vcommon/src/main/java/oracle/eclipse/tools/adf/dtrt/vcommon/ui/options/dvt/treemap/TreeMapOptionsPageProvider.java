/*
 * Supplies the tree map options page to a wizard, together with the banner image. On init it adds
 * one TreeMapOptionsPage, with a help context id taken from the mapper, but only when both the
 * mapper and its model are present.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.treemap;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The page provider for the tree map options page.
 * @see ComponentOptionsPageProvider
 */
public class TreeMapOptionsPageProvider extends ComponentOptionsPageProvider {

    /**
     * The mapper has the tree map type here, so the page's cast to ITreeMapOptionsMapper succeeds
     * for mappers passed in this way.
     */
    public TreeMapOptionsPageProvider(ITreeMapOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    @Override
    protected void init(IOptionsMapper optionsMapper) {
        // Without a mapper or a model no page is added, because the page's constructor reads the
        // mapper's model.
        if (optionsMapper == null || optionsMapper.getModel() == null) {
        	return;
        }
        WizardPage optionsPage = new TreeMapOptionsPage("TreeMapOptionsPage", //$NON-NLS-1$
            HelpContextIdUtil.getHelpContextId(optionsMapper), optionsMapper);
        addPage(optionsPage);
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        // The banner is the bundle's data binding icon.
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }

}
