/*
 * Supplies the timeline options wizard page to the component options framework, along with the
 * banner image for its header. init adds the page only when both the options mapper and its model
 * exist; otherwise the provider adds no page.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.timeline;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public class TimelineOptionsPageProvider extends
       ComponentOptionsPageProvider {


  public TimelineOptionsPageProvider(IOptionsMapper optionsMapper) {
    super(optionsMapper);
  }

  @Override
  protected void init(IOptionsMapper optionsMapper) {
    if(optionsMapper==null || optionsMapper.getModel()==null) return;

    WizardPage optionsPage =
      new TimelineOptionsPage("TimelineOptionsPage", HelpContextIdUtil.getHelpContextId(optionsMapper), optionsMapper);//$NON-NLS-1$
    addPage(optionsPage);
  }

  /**
   * Get the image descriptor to use in the wizard page provider header.
   *
   * @return ImageDescriptor to represent the header image
   */
  @Override
  public ImageDescriptor getImageDescriptor() {
    return
      DTRTUIUtil.getImageDescriptor(DTRTvCommonBundleIcon.CREATE_DATA_BINDING_BANNER);
  }
}
