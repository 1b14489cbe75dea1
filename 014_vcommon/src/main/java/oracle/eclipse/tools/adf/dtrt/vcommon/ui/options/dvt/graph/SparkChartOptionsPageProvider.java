package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HelpContextIdUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.jface.wizard.WizardPage;

/**
 * Spark chart options flow.
 */
public class SparkChartOptionsPageProvider extends GraphOptionsPageProvider {

  /**
   * Creates a new spark options page provider.
   * @param optionsMapper - The models to pass to all wizard pages
   */
  public SparkChartOptionsPageProvider(IOptionsMapper optionsMapper) {
    super(optionsMapper);
  }

  /**
   * Returns the description of the component gallery page.
   * @return Description text for the gallery page.
   */
  @Override
  protected String getComponentGalleyPageDescription() {
    // Only the gallery description differs here; the rest of the flow comes from the graph
    // provider.
    return Messages.ComponentGalleryPage_pageDescriptionSparkChart;
  }

  /**
   * Adds the spark chart options page to the wizard.
   * @param optionsMapper - The models to pass to all wizard pages
   */
  @Override
  protected void addOptionsPage(IOptionsMapper optionsMapper) {
    // Add the spark chart options page
    WizardPage optionsPage =
        new SparkChartOptionsPage("SparkChartOptionsPage", HelpContextIdUtil.getHelpContextId(optionsMapper), //$NON-NLS-1$
            optionsMapper);
    // Only this single options page is added, and it reports itself as the last page.
    addPage(optionsPage);
  }
}
