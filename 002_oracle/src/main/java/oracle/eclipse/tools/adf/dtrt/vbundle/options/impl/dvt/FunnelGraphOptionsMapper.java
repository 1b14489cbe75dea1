/*
 * Configures and checks the options for binding a funnel graph, as a specialization of the generic
 * graph options mapper. validateModel applies edge checks unless the model is a name/value pair:
 * the series edge must hold exactly two numeric items not treated as text, and the groups edge
 * must not be empty. It then rejects item names repeated across both edges. On create with a
 * presentation layout, updateOptions copies the layout's variation into the subtype and applies
 * quick-layout settings before the shared update step. postProcess then adjusts the bound graph
 * element and passes the root to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.graph.FunnelGraphOptions;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphFootnote;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphSubtitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.GraphTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendArea;
import oracle.adfdt.view.dvt.binding.pattern.graph.LegendTitle;
import oracle.adfdt.view.dvt.binding.pattern.graph.SliceLabel;
import oracle.adfdt.view.dvt.binding.pattern.options.GraphBindingOptions;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Maps the FunnelGraphOptions and overrides some of the methods for handling quick layouts.
 */
public class FunnelGraphOptionsMapper extends GraphOptionsMapper<FunnelGraphOptions> {

  /**
   * Quick-layout id checked in both updateOptions and postProcess; it selects the title
   * configuration and the legend placement attribute.
   */
  private static final String QUICKLAYOUT_FUNNEL2       = "funnel2_all_titles";       

  /**
   * Quick-layout id that hides the legend area and the slice labels.
   */
  private static final String QUICKLAYOUT_FUNNEL3      = "funnel3_no_sliceLabel";          

  /**
   * Constructor that takes the same parameters as in the super class.
   * 
   * @param opType
   * @param widget 
   * @param params
   * @param bindCommand
   */
  public FunnelGraphOptionsMapper(BindOperationType opType, Widget<FunnelGraphOptions> widget, CreatorParams<FunnelGraphOptions> params, IBindCommand bindCommand) {
    super(opType, widget, params, bindCommand);
  }

  /** 
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.GraphOptionsMapper#getType()
   */
  @Override
  protected GraphType getType() {
    return GraphType.FUNNEL;
  }    

  /**
   * Performs validation on the model.  Returns details of the error as the return value or null if no errors occurred.
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.GraphOptionsMapper#validateModel()
   */
  @Override
  public IStatus validateModel() {       
    
    // Name/value-pair models skip every edge check, so only the duplicate-name check applies to
    // them.
    if (! getModel().isNameValuePair()) {
      
      List<EdgeItemContext> items = getModel().getSeriesItemContexts();         

      // The order matters: the size test comes before get(1), so get(1) is only reached with at
      // least two entries. Both of the first two entries must be non-null and numeric, and neither
      // may be treated as text.
      if (items == null || items.size() < 2 || items.get(0) == null || ! items.get(0).isNumeric() || items.get(0).isTreatAsText() || items.get(1) == null || ! items.get(1).isNumeric() || items.get(1).isTreatAsText()) {
        String message = GraphOptionsResources.funnelGraph_seriesDataError;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);
      }
      
      // Reached only when the first two items passed, so three or more items fail here with a
      // fixed message rather than a resource string.
      if (items.size() != 2) {
        String message = "Program Error: too many data points for funnel series edge";
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message);                    
      }

      items = getModel().getGroupsItemContexts();         

      // The groups list is used without a null check on this path.
      if (items.size() == 0) {                   
        String message = GraphOptionsResources.error_emptyAttribute;
        String param = GraphOptionsResources.funnelGraph_groupsLabel;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(message, param));                    
      }                
    }
   
    // A null result means the model is valid.
    return getDuplicateValueError();
  }

  /**
   * Scans group items first, then series items, and reports the first name seen twice; with groups
   * [Region] and series [Sales, Region], "Region" is reported. Names are compared by string
   * equality, and a second null name would also be reported.
   */
  protected IStatus getDuplicateValueError() {
    // Check for duplicate names among all items in the series and groups.
    List<EdgeItemContext> allItems = new ArrayList<EdgeItemContext>(getModel().getGroupsItemContexts());
    allItems.addAll(getModel().getSeriesItemContexts());      
    HashSet<String> items = new HashSet<String>();

    for (EdgeItemContext context : allItems) {    
      
      String name = context.getName();

      if (items.contains(name)) {
        String message = GraphOptionsResources.error_duplicateValue;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", NLS.bind(message, name));  
      }

      items.add(name);
    }        
    return null;
  }

  /**
   * Perform any other custom setup when creating the model.   
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.GraphOptionsMapper#updateOptions()
   */
  @Override
  public void updateOptions() {        
              
    IPresentationLayout layout = getModel().getPresentationLayout();
           
    // Quick layouts apply only when creating; other operation types go straight to the shared
    // update.
    if (getBindingContextType() == BindOperationType.CREATE && layout != null) {   
      getPatternOptions().setGraphSubType(layout.getVariationType());
      
      String quickLayout = layout.getQuickLayout();
        
      // The quick-layout string is the receiver of equals, so it must be non-null whenever a
      // layout is present on create.
      if (quickLayout.equals(QUICKLAYOUT_FUNNEL2)) {
        configureQuickLayout2(getCommonGraphOptions());
      }          
      else if (quickLayout.equals(QUICKLAYOUT_FUNNEL3)) {
        configureFunnelQuickLayout3(getPatternOptions());
      }  
    }                        
    
    // Runs for every operation type, after any subtype and quick-layout changes, so those changes
    // are visible to the shared update.
    update(getCommonGraphOptions());      
  }
  
  /**
   * Installs new legend-area and slice-label objects marked not rendered, replacing any previously
   * set on the extended properties.
   */
  private static void configureFunnelQuickLayout3(FunnelGraphOptions options) {
    
    LegendArea legendArea = new LegendArea();
    legendArea.setRendered(false);
    options.getExtendedProperties().setLegendArea(legendArea);
    
    SliceLabel sliceLabel = new SliceLabel();
    sliceLabel.setRendered(false);
    options.getExtendedProperties().setSliceLabel(sliceLabel);
  }
  
  /**
   * Transform the funnel graph element after binding.
   * 
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.GraphOptionsMapper#postProcess(org.w3c.dom.Node)
   */
  @Override
  public void postProcess(Node root) {
    
    Element graphElement = getSingleBindRoot(root);          
    
    // A missing root, or a root whose local name is not the funnel type, is left unchanged, and
    // the superclass post-processing is skipped as well.
    if (graphElement == null || ! getType().toString().equals(graphElement.getLocalName())) {    
      return;
    }
           
    IPresentationLayout layout = getModel().getPresentationLayout();                                
    
    if (getBindingContextType() == BindOperationType.CREATE && layout != null) {
      addBackgroundTag(graphElement);
      
      String quickLayout = layout.getQuickLayout();
                         
      // The default and all-titles layouts get the legend placement attribute; the no-slice-label
      // layout hides its legend, so it is not set there.
      if (quickLayout.equals("funnel1_default") || quickLayout.equals(QUICKLAYOUT_FUNNEL2)) {              
        updateLegendAreaAutomaticPlacementAttr(graphElement);
      } 
    }                                        
               
    // remove the threeDEffect attribute
    graphElement.removeAttribute("threeDEffect");
    
    // Superclass post-processing runs after the funnel-specific edits to the element.
    super.postProcess(root);
  }
  
  @Override
  protected ICommonGraphOptions getCommonGraphOptions() {
    // Builds a new wrapper on each call, but every wrapper delegates to the same pattern options,
    // so edits made through it land there.
    return new FunnelGraphOptionsWrapper(getPatternOptions());
  }

  /**
   * Adapts the funnel options to the common graph interface so shared graph code can set titles,
   * legends and selection.
   */
  private static class FunnelGraphOptionsWrapper implements ICommonGraphOptions {

    private FunnelGraphOptions _graphOptions;

    FunnelGraphOptionsWrapper(FunnelGraphOptions graphOptions) {
      _graphOptions = graphOptions;
    }

    public String getGraphType() {
      return _graphOptions.getGraphType();
    }

    public String getGraphSubType() {
      return _graphOptions.getGraphSubType();
    }

    public void setGraphSubType(String graphSubType) {
      _graphOptions.setGraphSubType(graphSubType);
    }

    public GraphBindingOptions getBindingOptions() {
      return _graphOptions.getBindingOptions();
    }

    public void setRowSelection(boolean rowSelection) {
      _graphOptions.setRowSelection(rowSelection);
    }

    public boolean isRowSelection() {
      return _graphOptions.isRowSelection();
    }

    /**
     * Title, subtitle, footnote and legend settings are stored in the extended properties rather
     * than on the options object itself.
     */
    public void setGraphFootnote(GraphFootnote graphFootnote) {
      _graphOptions.getExtendedProperties().setGraphFootnote(graphFootnote);
    }

    public void setGraphSubtitle(GraphSubtitle graphSubtitle) {
      _graphOptions.getExtendedProperties().setGraphSubtitle(graphSubtitle);
    }

    public void setGraphTitle(GraphTitle graphTitle) {
      _graphOptions.getExtendedProperties().setGraphTitle(graphTitle);
    }

    public void setLegendArea(LegendArea legendArea) {
      _graphOptions.getExtendedProperties().setLegendArea(legendArea);
    }

    public void setLegendTitle(LegendTitle legendTitle) {
      _graphOptions.getExtendedProperties().setLegendTitle(legendTitle);
    }
  }
}
