/*
 * Supplies a single SelectOneOptionsPage, using the mapper's help context id, along with the
 * data-binding banner image. init adds no page when the mapper or its model is null.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The SelectOneOptions wizard page provider for components.
 * 
 */
public class SelectOneOptionsPageProvider extends ComponentOptionsPageProvider {
    public SelectOneOptionsPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    protected void init(IOptionsMapper optionsMapper) {
        if (optionsMapper == null || optionsMapper.getModel() == null) {
            return;
        }
        WizardPage optionsPage =
            new SelectOneOptionsPage("SelectOneOptions", HelpContextIdUtil.getHelpContextId(optionsMapper), optionsMapper);
        addPage(optionsPage);
    }

    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }
}
