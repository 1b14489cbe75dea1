/*
 * Wizard page that hosts a graph options composite and tracks whether the options are valid. Its
 * title comes from the model's layout variation name, falling back to the mapper's component name,
 * and its description from a static map keyed by graph type. On createControl it builds the
 * composite, listens for its property changes and sets completion from the mapper's validation.
 * Any change in the composite triggers a status update, and getStatus recomputes the completion
 * flag from a fresh validation each time.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.AbstractWizardPage;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * A wizard page that allows the user to map the items metadata to a
 * graph.
 */
public class GraphOptionsPage<O extends IGraphOptionsModel> extends AbstractWizardPage implements PropertyChangeListener
{
      /**
       * Covers ten graph types; a type with no entry, such as PIE or STOCK, gets a null
       * description from getPageDescription.
       */
      private static final Map<GraphType, String> GRAPH_DESCRIPTION_PARAMS =
        new HashMap<GraphType, String>();

  /**
   * The options model.
   */
  private final O _optionsModel;

  /**
   * The options mapper.
   */
  private final IOptionsMapper _optionsMapper;
  
  /**
   * Created in createControl, so setVisible and dispose rely on createControl having run first.
   */
  private GraphOptionsComposite<O> _optionsComposite;
  
  /**
   * Keep track of the page completion status.
   */
  private boolean _isComplete = false;
  
  static 
  {
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.AREA, 
      Messages.AreaGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.BAR, 
      Messages.BarGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.BUBBLE, 
      Messages.BubbleGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.COMBO, 
      Messages.ComboGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.HORIZ_BAR, 
      Messages.HorizBarGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.FUNNEL, 
      Messages.FunnelGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.LINE, 
      Messages.LineGraphOptionsPage_description );
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.PARETO, 
      Messages.ParetoGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.RADAR, 
      Messages.RadarGraphOptionsPage_description);
    GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.put(GraphType.SCATTER, 
      Messages.ScatterGraphOptionsPage_description);
  } 
  
  /**
   * @param pageName page name.
   * @param helpContextID help context id.
   * @param model options model for this page.
   * @param optionsMapper 
   */
  public GraphOptionsPage(String pageName, String helpContextID, O model, 
      IOptionsMapper optionsMapper)
  {
    super(pageName, helpContextID);
    
    _optionsModel = model;
    _optionsMapper = optionsMapper;
    
    setTitle(getPageTitle());
    setDescription(getPageDescription());
  }
  
  /**
   * @return graph options model.
   */
  protected O getModel()
  {
    return _optionsModel;
  }
  
  /**
   * Use the variation name for the page title.
   *
   * @return page title.
   */
  private String getPageTitle()
  {
    String titleParam = getModel().getLayoutVariationName();
    
    // An empty variation name counts as missing, as well as null.
    if (titleParam == null || titleParam.isEmpty())
    {
      titleParam = _optionsMapper.getComponentName();
    }
    
    // Returns the title message with the chosen name bound into its first placeholder.
    return NLS.bind(Messages.GraphOptionsPage_title, titleParam);
  }
  
  /**
   * @return description of the page displayed.
   */
  protected String getPageDescription()
  {
    return GraphOptionsPage.GRAPH_DESCRIPTION_PARAMS.get(getModel().getType());
  }
  
  @Override
  public void createControl(Composite parent)
  {
    _optionsComposite = createGraphOptionsComposite(parent);

    _optionsComposite.addPropertyChangeListener(this);
    
    setControl(_optionsComposite);
    
    IStatus status = _optionsMapper.validateModel();
    
    // A null status or any severity below error, such as a warning, counts as complete; here the
    // flag is only ever raised, never cleared.
    if (status == null || status.getSeverity() != IStatus.ERROR)
    {
      _isComplete = true;
    }

    // The help id comes from the superclass constructor and may be null, in which case no help is
    // attached.
    if (helpContextID != null)
    {
      IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
      help.setHelp(_optionsComposite, helpContextID);
    }    
  }

  /**
   * @param parent
   * @return a new instance of a graph options composite.
   */
  protected GraphOptionsComposite<O> createGraphOptionsComposite(Composite parent)
  {
    return new GraphOptionsComposite<O>(parent, SWT.NONE, getModel());
  }

  @Override
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      // Title and description are recomputed on every show so they follow the model's current
      // variation name and graph type.
      _optionsComposite.updateLayout();
      setTitle(getPageTitle());
      setDescription(getPageDescription());
    }

    super.setVisible(visible);
  }
  
  @Override
  public boolean canFlipToNextPage()
  {
    // Always false, so the wizard never moves on from this page.
    return false;
  }

  @Override
  protected IStatus getStatus()
  {
    IStatus status    = _optionsMapper.validateModel();
    
    // The flag is recomputed on every call, so an error found now clears an earlier completion.
    if (status == null || status.getSeverity() != IStatus.ERROR)
    {
      _isComplete = true;
    }
    else 
    {
      _isComplete = false;
    }
    
    return status;
  }
  
  @Override
  public boolean isPageComplete()
  {
    return _isComplete;
  }
  
  @Override
  public void setPageComplete(boolean complete)
  {
    _isComplete = complete;
  }

  @Override
  public void dispose()
  {
    _optionsComposite.removePropertyChangeListener(this);
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt)
  {
    updateStatus();
  }
}
