/*
 * An editor that shows AdfLifecycleDiagram in a FigureCanvas. It has nothing to save and is never
 * dirty. init closes other editors of this kind that have a different input. createPartControl
 * builds the diagram, then, later on the UI thread, marks the phase named by an
 * AdfLifecyclePhaseEditorInput. It also adds a context menu with data-view, zoom and help actions.
 * dispose passes on to the diagram, which stops listening for breakpoint changes.
 */
package oracle.eclipse.tools.adf.debugger.ui.diagram;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;
import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhase;
import oracle.eclipse.tools.adf.debugger.ui.AdfLifecyclePhaseEditorInput;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.internal.ui.DebugUIPlugin;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

public class AdfLifecycleDiagramEditor extends EditorPart {
  /**
   * findEditors matches on this id to find other open instances of this editor.
   */
  public static final String ID = "oracle.eclipse.tools.adf.debugger.ui.AdfLifecycleDiagramEditor";
  private static final String HELP_CONTEXT_ID = "oracle.eclipse.tools.adf.doc.adf_lifecycle";
  AdfLifecycleDiagram diagram = null;
  FigureCanvas canvas = null;

  public void doSave(IProgressMonitor monitor) {}

  public void doSaveAs() {}

  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    setSite(site);
    setInput(input);
    closeOtherEditorInstances(input);
  }
  
  private void closeOtherEditorInstances(IEditorInput input) throws PartInitException {
    IWorkbenchWindow dwindow = DebugUIPlugin.getActiveWorkbenchWindow();
    if (dwindow == null) {
      return;
    }
    IWorkbenchPage page = dwindow.getActivePage();
    if (page == null) {
      return;
    }
    
    IEditorReference[] editors = page.findEditors(null, ID, IWorkbenchPage.MATCH_ID);
    for (IEditorReference ref : editors) {
      // This is an identity check: only editors whose input is a different object are closed.
      if (ref.getEditorInput() != input) {
        // Passing false means editors that have not been restored yet are not created, so they
        // stay open.
        IEditorPart p = ref.getEditor(false);
        if (p != null) {
          // Passing false closes the editor without asking to save.
          page.closeEditor(p, false);
        }
      }
    }    
  }


  public boolean isDirty() {
    return false;
  }

  public boolean isSaveAsAllowed() {
    return false;
  }

  public void createPartControl(Composite parent) {
    canvas = new FigureCanvas(parent, SWT.NULL);
    diagram = new AdfLifecycleDiagram();
    Figure fig = diagram.getContents();
    canvas.setContents(fig);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(canvas, HELP_CONTEXT_ID);
    // Must come after diagram is created, because the deferred selectPhase uses both diagram and
    // canvas.
    updateSelection();
    createContextMenu(parent);
  }

  private void createContextMenu(Composite parent) {
    MenuManager menuMgr = new MenuManager("#PopupMenu");
        // The menu is emptied before each showing, so fillContextMenu rebuilds it each time
        // without duplicate entries.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                fillContextMenu(manager);
            }
        });
        Menu menu = menuMgr.createContextMenu(parent);
        canvas.setMenu(menu);
        // Uses the diagram as the selection provider, so contributions to this menu see the
        // selected phase figure.
        getSite().registerContextMenu(menuMgr, diagram);    
  }
  
  protected void fillContextMenu(IMenuManager manager) {
    openDataViewAction.setEnabled(true);
    manager.add(openDataViewAction);
    manager.add(zoomInAction);
    manager.add(zoomOutAction);
    manager.add(helpAction);
  }

  private void updateSelection() {
    IEditorInput editorInput = getEditorInput();
    if (editorInput instanceof  AdfLifecyclePhaseEditorInput) {
      AdfLifecyclePhaseEditorInput input = (AdfLifecyclePhaseEditorInput)editorInput;
      AdfLifecyclePhase phase = input.getPhase();
      final String phaseName = phase.getPhaseName();
      final boolean isBreakBefore = phase.isBreakBeforePhase(); 
      if (phaseName!=null) {
        // Runs later on the UI thread, after createPartControl has returned. selectPhase checks
        // whether the canvas has been disposed by then.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
              selectPhase(phaseName, isBreakBefore);
          }
        });
      }
    }

  }

  public void dispose() {
    super.dispose();
    // Removes the diagram's breakpoint listener.
    diagram.dispose();
  }


  public void zoomIn() {
    diagram.zoomIn();
  }

  public void zoomOut() {
    diagram.zoomOut();
  }


  /**
   * Marks the phase and, if its figure is not fully inside the viewport bounds, scrolls so the
   * figure sits about mid-height. Example: with a viewport 400 high and the figure at y=900, this
   * scrolls to 700.
   */
  public void selectPhase(String phaseName, boolean isBeforePhase) {
    if (phaseName == null || canvas.isDisposed()){
      return;
    }
    Figure fig = diagram.setBreakpointHit(phaseName, isBeforePhase);
    Rectangle rect = canvas.getViewport().getBounds();
    Rectangle rect2 = fig.getBounds();
    if (!rect.contains(rect2)) {
      canvas.scrollToY(rect2.y-(rect.height/2)); 
    }
  }

  public void resetHighlight() {
    diagram.resetHightLight();
  }

  public void setFocus() {}
  
  
  /**
   * Opens the structure and data view by its id in the active page. Any failure is printed and
   * otherwise ignored.
   */
  private IAction openDataViewAction = new Action() {
    public void run() {
      try {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        page.showView("oracle.eclipse.tools.adf.debugger.ui.AdfStructureView");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    public ImageDescriptor getImageDescriptor() {
      final String imageFilePath = "/icons/adf_structure.png";
      ImageDescriptor desc = AdfDebuggerUiPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.debugger.ui", imageFilePath);
      return desc;      
    }
    public String getText() {
      return "Open ADF Structure and Data View";
    }    
  };
  
  private IAction zoomInAction = new Action() {
    public void run() {
      zoomIn();
    }
    public ImageDescriptor getImageDescriptor() {
      final String imageFilePath = "icons/zoomin.png";
      ImageDescriptor desc = AdfDebuggerUiPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.debugger.ui", imageFilePath);
      return desc;      
    }
    public String getText() {
      return "Zoom in";
    }
  };
  
  private IAction zoomOutAction = new Action() {
    public void run() {
      zoomOut();
    }
    public ImageDescriptor getImageDescriptor() {
      final String imageFilePath = "icons/zoomout.png";
      ImageDescriptor desc = AdfDebuggerUiPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.debugger.ui", imageFilePath);
      return desc;      
    }
    public String getText() {
      return "Zoom Out";
    }
    
  };
  
  /**
   * Opens the same help context that is attached to the canvas.
   */
  private IAction helpAction = new Action() {
    public void run() {
      PlatformUI.getWorkbench().getHelpSystem().displayHelp(HELP_CONTEXT_ID);
    }
    public String getText() {
      return "Help";
    }    
  };
}
