/*
 * Supplies the wizard page and banner image for select-boolean options. init adds one
 * SelectBooleanOptionsPage built from the mapper and its help context id, or adds no page when the
 * mapper or its model is missing.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class SelectBooleanOptionsPageProvider extends ComponentOptionsPageProvider {

    public SelectBooleanOptionsPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    @Override
    protected void init(IOptionsMapper optionsMapper) {

        // Skipping here avoids building a page whose createOptionsComposite would throw on a null
        // model.
        if (optionsMapper == null || optionsMapper.getModel() == null) {
            return;
        }

        WizardPage optionsPage =
            new SelectBooleanOptionsPage("SelectBooleanOptionsPage",
                                       HelpContextIdUtil.getHelpContextId(optionsMapper),
                                       optionsMapper);
        addPage(optionsPage);
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }
}
