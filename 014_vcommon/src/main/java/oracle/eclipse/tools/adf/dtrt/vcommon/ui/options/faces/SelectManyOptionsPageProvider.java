/*
 * Supplies the select-many options page to the component options wizard. init adds one
 * SelectManyOptionsPage named "SelectManyOptions" that carries a help context id derived from the
 * mapper. getImageDescriptor returns the data binding banner icon.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class SelectManyOptionsPageProvider extends ComponentOptionsPageProvider {

    public SelectManyOptionsPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    protected void init(IOptionsMapper optionsMapper) {
        // With no mapper or no model there is nothing to edit, so no page is added and the
        // provider stays empty.
        if (optionsMapper == null ||
            optionsMapper.getModel() == null) return;
        WizardPage optionsPage =
            new SelectManyOptionsPage("SelectManyOptions",
                                      HelpContextIdUtil.getHelpContextId(optionsMapper),
                                      optionsMapper);
        addPage(optionsPage);
    }

    public ImageDescriptor getImageDescriptor() {
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }

}
