/*
 * Wizard page that hosts a ChartOptionsComposite for one chart model. The title comes from the
 * model's layout variation name, or from the mapper's component name when that is missing, and the
 * description is looked up by chart type. Completion is cached in _isComplete, which is set from
 * the mapper's validateModel in createControl and getStatus. Property changes raised by the
 * composite call the inherited updateStatus. createControl must run before setVisible or dispose,
 * because both use _optionsComposite.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ChartOptionsPage<O extends IChartOptionsModel> extends AbstractWizardPage
  implements PropertyChangeListener {

  /**
   * Maps each chart type to its page description text; a type with no entry gives a null
   * description.
   */
  private static final Map<ChartType, String> CHART_DESCRIPTION_PARAMS = new HashMap<ChartType, String>();

  static {
    CHART_DESCRIPTION_PARAMS.put(ChartType.AREA,
                                 Messages.ChartOptionsPage_area_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.BAR,
                                 Messages.ChartOptionsPage_bar_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.BUBBLE,
                                 Messages.ChartOptionsPage_bubble_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.COMBO,
                                 Messages.ChartOptionsPage_combo_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.HORIZ_BAR,
                                 Messages.ChartOptionsPage_horizBar_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.LINE,
                                 Messages.ChartOptionsPage_line_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.SCATTER,
                                 Messages.ChartOptionsPage_scatter_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.FUNNEL,
                                 Messages.ChartOptionsPage_funnel_description);
    CHART_DESCRIPTION_PARAMS.put(ChartType.PIE,
                                 Messages.ChartOptionsPage_pie_description);
  }

  private final O _optionsModel;
  private final IOptionsMapper _optionsMapper;
  private ChartOptionsComposite<O> _optionsComposite;
  /**
   * Cached completion state, read by isPageComplete without validating again.
   */
  private boolean _isComplete = false;

  public ChartOptionsPage(String pageName, String helpContextID, O model,
                          IOptionsMapper optionsMapper) {
    super(pageName, helpContextID);
    _optionsModel = model;
    _optionsMapper = optionsMapper;

    setTitle(getPageTitle());
    setDescription(getPageDescription());
  }

  protected O getModel() {
    return _optionsModel;
  }

  private String getPageTitle() {
    String titleParam = getModel().getLayoutVariationName();

    // A null or empty variation name falls back to the component name from the mapper.
    if ((titleParam == null) || (titleParam.isEmpty()))
      titleParam = _optionsMapper.getComponentName();

    // NLS.bind substitutes the chosen name into the localized title pattern.
    return NLS.bind(Messages.ChartOptionsPage_title, titleParam);
  }

  protected String getPageDescription() {
    return CHART_DESCRIPTION_PARAMS.get(getModel().getType());
  }

  @Override
  public void createControl(Composite parent) {
    _optionsComposite = createGraphOptionsComposite(parent);
    _optionsComposite.addPropertyChangeListener(this);

    setControl(_optionsComposite);

    IStatus status = _optionsMapper.validateModel();

    // A null status or any severity below ERROR, such as a warning, counts as complete.
    if ((status == null) || (status.getSeverity() != IStatus.ERROR))
      _isComplete = true;

    // helpContextID is inherited from the base page; when it is null, no help is attached.
    if (helpContextID != null) {
      IWorkbenchHelpSystem help =
        PlatformUI.getWorkbench().getHelpSystem();

      help.setHelp(_optionsComposite, helpContextID);
    }
  }

  /**
   * Subclasses can override this to supply a different ChartOptionsComposite.
   */
  protected ChartOptionsComposite<O> createGraphOptionsComposite(Composite parent) {
    return new ChartOptionsComposite<O>(parent,  SWT.NONE, getModel());
  }
  
  @Override
  public void setVisible(boolean isVisible) {
    if (isVisible) {
      // Each time the page is shown, the layout is refreshed and the title and description are
      // rebuilt, so they follow the model's current type and variation name.
      _optionsComposite.updateLayout();
      setTitle(getPageTitle());
      setDescription(getPageDescription());
    }

    super.setVisible(isVisible);
  }

  @Override
  public boolean canFlipToNextPage() {
    // Always false, so this page never offers a Next step.
    return false;
  }

  protected IStatus getStatus() {
    // Validates again and refreshes the cached flag with the same rule used in createControl, then
    // returns the status unchanged.
    IStatus status = _optionsMapper.validateModel();

    if ((status == null) || (status.getSeverity() != IStatus.ERROR))
      _isComplete = true;
    else
      _isComplete = false;

    return status;
  }

  public boolean isPageComplete() {
    return _isComplete;
  }
  
  public void setPageComplete(boolean isComplete)
  {
    _isComplete = isComplete;
  }

  @Override
  public void dispose() {
    _optionsComposite.removePropertyChangeListener(this);
  }

  /**
   * Any property change from the composite triggers the inherited status update.
   */
  public void propertyChange(PropertyChangeEvent event) {
    updateStatus();
  }

}
