/*
 * Supplies the geo map wizard page for a component options mapper, along with the banner image
 * shown for it. init adds one AMXGeoMapOptionsPage built from the mapper's model and help context,
 * or adds nothing when the mapper or its model is missing.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IGeoMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;

public class AMXGeoMapPageProvider extends ComponentOptionsPageProvider {

    public AMXGeoMapPageProvider(IOptionsMapper optionsMapper) {
        super(optionsMapper);
    }

    @Override
    protected void init( IOptionsMapper optionsMapper) {
        if (optionsMapper == null || optionsMapper.getModel() == null) {
            return;
        }
        // The cast requires the mapper's model to be a geo map options model. Any other model type
        // throws ClassCastException here.
        IGeoMapOptionsModel optionsModel = (IGeoMapOptionsModel)optionsMapper.getModel();
        // The page receives both the model, which it edits, and the mapper, which it uses to
        // validate that model.
        addPage(new AMXGeoMapOptionsPage("amxGeoMapPage", HelpContextIdUtil.getHelpContextId(optionsMapper), optionsModel, optionsMapper)); //$NON-NLS-1$
    }

    @Override
    public ImageDescriptor getImageDescriptor() {
        // The banner is the shared data binding image, not one specific to geo maps.
        return DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
    }
}
