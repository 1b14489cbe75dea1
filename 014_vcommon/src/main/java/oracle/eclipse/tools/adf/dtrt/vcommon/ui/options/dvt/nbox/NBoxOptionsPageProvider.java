/*
 * Supplies the wizard pages for NBox options: a grid configuration page followed by a node
 * configuration page, both built from the same options mapper and help context, plus the banner
 * image for those pages.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class NBoxOptionsPageProvider extends ComponentOptionsPageProvider {

    public NBoxOptionsPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    @Override
    protected void init(IOptionsMapper optionsMapper) {
        // With no mapper or no model, no pages are added and the provider stays empty.
        if(optionsMapper == null || optionsMapper.getModel() == null) {
        // TODO log error. code flow should not come here.            
            return;
        }
        // Pages are added in order, so the grid page comes before the node page.
        WizardPage gridOptionsPage = new NBoxGridConfigurationPage("NBoxGridConfigPage", //$NON-NLS-1$
                                                                    HelpContextIdUtil.getHelpContextId(optionsMapper),
                                                                    optionsMapper);
        addPage(gridOptionsPage);
        WizardPage nodeOptionsPage = new NBoxNodeConfigurationPage("NBoxNodeConfigPage", //$NON-NLS-1$
        																HelpContextIdUtil.getHelpContextId(optionsMapper),
        																optionsMapper);
        addPage(nodeOptionsPage);
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }
}
