/*
 * Draws the lifecycle as a draw2d diagram. Each key phase from AdfLifecycle.getPhaseMap() becomes
 * a figure in a left column, and these figures are chained from top to bottom. Each key's
 * sub-phases go in a right column, with arrows to them from their key phase. The class registers
 * itself with the debug breakpoint manager, so a sub-phase figure's data holds that phase's
 * lifecycle breakpoint while it exists and is enabled; dispose removes the registration. As a
 * selection provider, clicks and setSelection pick one sub-phase figure, and setBreakpointHit
 * marks the figure where execution stopped. getContents must run before zoomIn or zoomOut, because
 * it creates the zoom panel.
 */
package oracle.eclipse.tools.adf.debugger.ui.diagram;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecycle;
import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.lifecycle.IAdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.lifecycle.Phase;
import oracle.eclipse.tools.common.ui.diagram.figures.NodeDiagramStyleSheets;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.IBreakpointsListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.GroupBoxBorder;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.MouseEvent;
import org.eclipse.draw2d.MouseListener;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class AdfLifecycleDiagram 
  implements IBreakpointsListener, ISelectionProvider
{
  /**
   * Holds the right-column sub-phase figures only, keyed by bare phase name. Breakpoint updates,
   * selection and hit marking all find their figure through this map.
   */
  private HashMap<String,LifecyclePhaseFigure> adfPhaseFigureMap = new HashMap<String,LifecyclePhaseFigure>();
  /**
   * The single figure that is selected or marked as hit. Each new choice first clears the old one.
   */
  private LifecyclePhaseFigure currentSelection = null;
  private ScrollPane scrollPane = null;
  private ZoomContainer zoomPanel = null;
  /**
   * Zoom in steps of 10, never below 0. getScale turns it into a scale factor.
   */
  private int zoom = 40;
  /**
   * Holds the last breakpoint seen for each phase name. updateFigure writes it on both add and
   * remove, so entries are replaced but never removed.
   */
  private HashMap<String,IAdfLifecyclePhaseBreakpoint> breakPointMap = new HashMap<String,IAdfLifecyclePhaseBreakpoint>();

  /**
   * Builds the whole figure tree and creates zoomPanel, which the zoom methods need. Through
   * createDigramContents it also loads the current breakpoints and starts listening for changes.
   */
  public Figure getContents() {
    Figure fig = new Figure();
    fig.setBackgroundColor(WHITE_COLOR);
    fig.setLayoutManager(new ToolbarLayout());
    zoomPanel = new ZoomContainer();
    zoomPanel.setBorder(new GroupBoxBorder(""));
    zoomPanel.setMinimumSize(new Dimension(5,5));
    createDigramContents(zoomPanel);
    scrollPane = new ScrollPane();
    scrollPane.setScrollBarVisibility(ScrollPane.AUTOMATIC);
    scrollPane.setContents(zoomPanel);
    scrollPane.setBackgroundColor(WHITE_COLOR);
    fig.add(scrollPane);
    // The starting zoom of 40 gives (40+10)*0.02 = 1.0, so the diagram first shows at natural
    // size.
    zoomPanel.setZoom(getScale());
    return fig;
  }

  /**
   * Removes the listener that createDigramContents added.
   */
  public void dispose() {
    IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
    breakpointManager.removeBreakpointListener(this);
  }

  
  /**
   * Each zoom step of 10 changes the scale by 0.2: zoom 0 gives 0.2, 40 gives 1.0 and 90 gives
   * 2.0.
   */
  float getScale() {
    float s = (zoom+10)*0.02f;
    return s;
  }

  
  private void createDigramContents(Figure panel) {
    // Left-column x. The right-column header and the sub-phase figures sit at this offset plus 320
    // and plus 350.
    int leftOffset = 100;
    Figure contents = new Figure();
    contents.setLayoutManager(new FreeformLayout());
    Label phaseLabel1 = new Label(Resources.jsfLifeCycle);
    Font font = NodeDiagramStyleSheets.getHeaderLabelFont();
    phaseLabel1.setFont(font);
    phaseLabel1.setForegroundColor(NodeDiagramStyleSheets.HEADER_LABEL_COLOR);
    phaseLabel1.setBounds(new Rectangle(leftOffset, 0, 250, 30));
    contents.add(phaseLabel1);
    Label phaseLabel2 = new Label(Resources.adfLifeCycle);
    font = NodeDiagramStyleSheets.getHeaderLabelFont();
    phaseLabel2.setFont(font);
    phaseLabel2.setForegroundColor(NodeDiagramStyleSheets.HEADER_LABEL_COLOR);
    phaseLabel2.setBounds(new Rectangle(leftOffset+320, 0, 250, 30));
    contents.add(phaseLabel2);
    
    // The left column's top-to-bottom order and its chain of arrows follow the iteration order of
    // this map's key set.
    Map<Phase,List<Phase>> phaseMap = AdfLifecycle.getPhaseMap();
    LifecyclePhaseFigure lastJsfPhaseFigure = null;
    int x = leftOffset; 
    // y moves down 35 for each sub-phase, not for each key phase, so a key phase lines up with its
    // first sub-phase. Example: a phase with two sub-phases at y=40 places them at 40 and 75, and
    // the next phase starts at 110. A phase with no sub-phases leaves y unchanged.
    int y = 40;
    for(Phase jsfPhase : phaseMap.keySet()) {
      String phaseNameLabel = convertToLabel(jsfPhase.getName());
      LifecyclePhaseFigure jsfPhaseFigure = new LifecyclePhaseFigure(phaseNameLabel, true);
      contents.add(jsfPhaseFigure);
      jsfPhaseFigure.setBounds(new Rectangle(x, y, 250, 30));
      List<Phase> adfPhases = phaseMap.get(jsfPhase);
      for(Phase p : adfPhases) {
        String name = p.getName();
        // Declared final so the anonymous mouse listener below can capture it.
        final LifecyclePhaseFigure f = new LifecyclePhaseFigure(name);
        contents.add(f);
        f.setBounds(new Rectangle(leftOffset+350, y, 220, 30));
        y += 35;
        f.addMouseListener(new MouseListener() {

          public void mouseDoubleClicked(MouseEvent me) {

          }

          // On press, the previous figure is unselected and this one becomes the selection. Every
          // registered listener then gets a structured selection that holds this figure.
          public void mousePressed(MouseEvent me) {
            if (currentSelection!=null) {
              currentSelection.setSelect(false);
            }
            f.setSelect(true);
            currentSelection = f;
            SelectionChangedEvent event = new SelectionChangedEvent(AdfLifecycleDiagram.this, getSelection());
            for (Object l : selectionChangedListeners.getListeners()) {
              ((ISelectionChangedListener)l).selectionChanged(event);
            }
          }

          public void mouseReleased(MouseEvent me) {

          }
        });
        // Keyed by bare sub-phase name. If two key phases share a sub-phase name, the later figure
        // replaces the earlier one in the map.
        adfPhaseFigureMap.put(name, f);
        PolylineConnection conn = new PolylineConnection();
        conn.setForegroundColor(LINK_COLOR);
        // The arrow leaves the key phase's right side and enters the sub-phase's left side, routed
        // in right angles.
        conn.setSourceAnchor(jsfPhaseFigure.rightOutAnchor);
        conn.setTargetAnchor(f.leftInAnchor);
        conn.setTargetDecoration(new PolylineDecoration());
        conn.setConnectionRouter(new ManhattanConnectionRouter());
        contents.add(conn);
      }
      // Links each key phase to the one before it, bottom to top. The first key phase has no
      // incoming arrow.
      if (lastJsfPhaseFigure!=null) {
        PolylineConnection conn = new PolylineConnection();
        conn.setForegroundColor(LINK_COLOR);
        conn.setSourceAnchor(lastJsfPhaseFigure.bottomOutAnchor);
        conn.setTargetAnchor(jsfPhaseFigure.topInAnchor);
        conn.setTargetDecoration(new PolylineDecoration());
        conn.setConnectionRouter(new ManhattanConnectionRouter());
        contents.add(conn);
      }
      lastJsfPhaseFigure = jsfPhaseFigure;
      x = leftOffset;
    }
    panel.add(contents);
    // Preferred height is the final y plus a 100-pixel margin, which keeps the scroll pane's range
    // covering every figure.
    panel.setPreferredSize(500, y+100);
    // Must run after the loop so that adfPhaseFigureMap already holds the figures. Listening
    // starts only after this first load.
    initAdfBreakpointData();
    IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
    breakpointManager.addBreakpointListener(this);
  }
  
  /**
   * Clears every figure's data, then sets it again from each lifecycle-phase breakpoint that the
   * debug model now holds.
   */
  private void initAdfBreakpointData() {
    IBreakpointManager breakpointManager = DebugPlugin.getDefault().getBreakpointManager();
    IBreakpoint[] brkpts = breakpointManager.getBreakpoints(AdfDebugModel.getModelIdentifier());
    for(LifecyclePhaseFigure fig : adfPhaseFigureMap.values()) {
      fig.setData(null);
    }
    for(IBreakpoint b : brkpts) {
      if (b instanceof AdfLifecyclePhaseBreakpoint) {
        AdfLifecyclePhaseBreakpoint adfBrkpt = (AdfLifecyclePhaseBreakpoint)b;
        updateFigure(adfBrkpt, true);
      }
    }
  }

  private void updateFigure(AdfLifecyclePhaseBreakpoint adfBrkpt, boolean add) {
    // Only breakpoints whose method name ends with "markPhaseBoundary" are applied; all others are
    // ignored. The phase figure's data becomes the breakpoint when add is true and null otherwise.
    if (adfBrkpt.getMethodName().endsWith("markPhaseBoundary") ) {
      String phaseName = adfBrkpt.getPhaseName();
      breakPointMap.put(phaseName, adfBrkpt);
      LifecyclePhaseFigure phaseFigure = adfPhaseFigureMap.get(phaseName);
      if (add) {
        phaseFigure.setData(adfBrkpt);
      } else {
        phaseFigure.setData(null);        
      }
    }
  }
  
  /**
   * Removes a leading "jsf" and puts a space before each capital letter. Example:
   * "jsfRenderResponse" becomes "RenderResponse", then " Render Response", then "Render Response"
   * after trim. Any other name is returned unchanged.
   */
  private String convertToLabel(String name) {
    if (name.startsWith("jsf")){
      name = name.substring(3);
      StringBuffer sb = new StringBuffer();
      for (char c:name.toCharArray()) {
        if (c>='A' && c<='Z') {
          sb.append(' ');
        }
        sb.append(c);
      }
      return sb.toString().trim();
    } else {
      return name;
    }
  }
  
  
  
  /**
   * A null name returns null and changes nothing. Otherwise the previous figure loses both
   * selection and hit marking, and the named figure is marked as hit before or after the phase.
   * The figure is returned so the editor can scroll to it.
   */
  public Figure setBreakpointHit(String phaseName, boolean isBeforePhase) {
    if (phaseName==null) {
      return null;
    }
    if (currentSelection!=null) {
      currentSelection.setSelect(false);
      currentSelection.setBreakpointHit(false, false);
    }
    LifecyclePhaseFigure fig = adfPhaseFigureMap.get(phaseName);
    currentSelection = fig;
    fig.setBreakpointHit(true, isBeforePhase);
    return fig;
  }

  /**
   * Clears both selection and hit marking, and leaves no current figure.
   */
  public void resetHightLight() {
     if (currentSelection!=null) {
      currentSelection.setSelect(false);
      currentSelection.setBreakpointHit(false, false);
      currentSelection = null;
    }   
  }


  /**
   * There is no upper limit; each call adds 0.2 to the scale.
   */
  public void zoomIn() {
    zoom += 10;
    zoomPanel.setZoom(getScale());
  }

  /**
   * Zoom stops at 0, so the scale never goes below 0.2; a further call just reapplies 0.2.
   */
  public void zoomOut() {
    if (zoom>0) {
      zoom -= 10;
    }
    zoomPanel.setZoom(getScale());
  }
  
  private static final class Resources extends NLS {
    public static String jsfLifeCycle;
    public static String adfLifeCycle;
    
    static {
      // Fills the static fields from the message bundle named after this class's fully qualified
      // name.
      NLS.initializeMessages(AdfLifecycleDiagram.class.getName(), Resources.class);
    }
  }
  

  public void breakpointsAdded(IBreakpoint[] breakpoints) {
    for (IBreakpoint b : breakpoints) {
      if (b instanceof AdfLifecyclePhaseBreakpoint) {
        AdfLifecyclePhaseBreakpoint adfBrkpt = (AdfLifecyclePhaseBreakpoint)b;
        updateFigure(adfBrkpt, true);
      }
    }    
  }

  public void breakpointsRemoved(IBreakpoint[] breakpoints, IMarkerDelta[] deltas) {
    for (IBreakpoint b : breakpoints) {
      if (b instanceof AdfLifecyclePhaseBreakpoint) {
        AdfLifecyclePhaseBreakpoint adfBrkpt = (AdfLifecyclePhaseBreakpoint)b;
        updateFigure(adfBrkpt, false);      
      }
    }
  }

  /**
   * The enabled state chooses between showing and clearing the breakpoint. If isEnabled throws,
   * the exception is swallowed and the figure keeps its current data.
   */
  public void breakpointsChanged(IBreakpoint[] breakpoints, IMarkerDelta[] deltas) {
    for (IBreakpoint b : breakpoints) {
      if (b instanceof AdfLifecyclePhaseBreakpoint) {
        AdfLifecyclePhaseBreakpoint adfBrkpt = (AdfLifecyclePhaseBreakpoint)b;
        try {
        updateFigure(adfBrkpt, adfBrkpt.isEnabled());
        }
        catch(Exception e) {}
      }
    }
  }

  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    selectionChangedListeners.add(listener);
  }

  /**
   * When nothing is selected, the selection holds a plain Object, so the selection is never empty.
   */
  public ISelection getSelection() {
    ISelection s = new StructuredSelection(new Object[] {              
                currentSelection==null?new Object():currentSelection});   
    return s;
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    selectionChangedListeners.remove(listener);
  }

  /**
   * Expects a StructuredSelection whose first element's toString() is a sub-phase name. A name
   * that is not known leaves the selection as it is. Listeners are not notified here.
   */
  public void setSelection(ISelection selection) {
    StructuredSelection sel = (StructuredSelection)selection;
    String name = sel.getFirstElement().toString();
    LifecyclePhaseFigure f = adfPhaseFigureMap.get(name);
    if (f!=null) {
      if (currentSelection!=null) {
        currentSelection.setSelect(false);
      }
      currentSelection = f;
      f.setSelect(true);
    }
  }

  /**
   * These colors are created with a null device.
   */
  private static final Color LINK_COLOR = new Color(null, 204, 204, 204);
  private static final Color WHITE_COLOR = new Color(null, 255, 255, 255);
  /**
   * Notified only from the mouse-press handler in createDigramContents.
   */
  private ListenerList selectionChangedListeners = new ListenerList();
}
