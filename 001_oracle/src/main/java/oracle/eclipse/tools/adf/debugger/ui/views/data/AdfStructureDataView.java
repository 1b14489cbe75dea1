/*
 * Builds a debugger view with the structure tree on the left and, on the right, a data tree-table
 * stacked above a detail pane, and keeps both in step with the debug context. When a JDI stack
 * frame becomes the active context, the view evaluates the current binding context in that frame,
 * records the frame through DebuggerEvaluatorUtils and resets the structure tree to
 * StructureRootElement. Selecting a structure node passes that node and its tree paths to
 * AdfDataContentProvider, whose result becomes the data viewer's input. createPartControl creates
 * the viewers and the loading label before it registers the listeners and calls becomesVisible, so
 * the handlers find them in place.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.StructureRootElement;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.ide.model.Element;

import org.eclipse.debug.internal.ui.SWTFactory;
import org.eclipse.debug.internal.ui.VariablesViewModelPresentation;
import org.eclipse.debug.internal.ui.viewers.model.provisional.IViewerUpdate;
import org.eclipse.debug.internal.ui.viewers.model.provisional.IViewerUpdateListener;
import org.eclipse.debug.internal.ui.viewers.model.provisional.TreeModelViewer;
import org.eclipse.debug.internal.ui.views.DebugModelPresentationContext;
import org.eclipse.debug.internal.ui.views.variables.details.DefaultDetailPane;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.debug.ui.contexts.DebugContextEvent;
import org.eclipse.debug.ui.contexts.IDebugContextListener;
import org.eclipse.debug.ui.contexts.IDebugContextService;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.part.ViewPart;

/**
 * Silences access-restriction warnings for the internal Eclipse debug UI and JDT classes used
 * below.
 */
@SuppressWarnings("restriction")
public class AdfStructureDataView extends ViewPart implements IDebugContextListener {

  public static final String ID = "oracle.eclipse.tools.adf.debugger.ui.AdfStructureView";
  private TreeViewer adfStructureTreeViewer = null;
  private Label loadingText = null;
  private AdfDataTableViewer adfDataTableViewer = null;
  /**
   * Shared provider that turns a structure selection into the input of the data viewer.
   */
  private AdfDataContentProvider adfDataContentProvider =
    AdfDataContentProvider.INSTANCE;

  /**
   * Created lazily by getModelPresentation or createVariablesTreeViewer; whichever runs first
   * decides which presentation is kept, since both skip creation when it is already set.
   */
  protected VariablesViewModelPresentation fModelPresentation;
  private Composite fDetailsAnchor;
  /**
   * Outer horizontal split between the structure tree and the data side.
   */
  private SashForm sashForm;
  /**
   * Inner vertical split between the data viewer and the detail pane.
   */
  private SashForm fSashForm;

  public AdfStructureDataView() {
    super();
  }

  /**
   * Pulls the context that is already active and handles it like an activation, so a view opened
   * while the program is suspended shows data without waiting for a context change.
   */
  protected void becomesVisible() {
    ISelection selection = getDebugContext();
    contextActivated(selection);
  }

  /**
   * Acts only on a structured selection whose first element is a JDIStackFrame; any other
   * selection is ignored. Any exception, such as a failed evaluation, is printed and leaves the
   * tree input unchanged.
   */
  public void contextActivated(ISelection selection) {
    if (selection instanceof IStructuredSelection) {
      Object obj =((IStructuredSelection)selection).getFirstElement();
      if (obj != null && obj instanceof JDIStackFrame) {
        JDIStackFrame stackFrame = (JDIStackFrame) obj;
        try {
          JDIDebuggerEvaluator evaluator =
            new JDIDebuggerEvaluator(stackFrame);

          // Evaluated inside the suspended frame; the evaluation runs before the viewer check, so
          // it happens even when the tree has not been created yet.
          String GET_CURRENT_BINDING_CONTEXT =
            "oracle.adf.model.BindingContext.getCurrent()";
          JDIEvalDebuggeeDataInfo data =
            evaluator.evaluate(GET_CURRENT_BINDING_CONTEXT,
                                                        null);
          data.getJDIValue();

          if (adfStructureTreeViewer != null && adfStructureTreeViewer.getContentProvider() != null) {


            // The frame is recorded before the input is reset; updateAdfDataTable later asks
            // DebuggerEvaluatorUtils for an evaluator to decide whether real data can be fetched.
            DebuggerEvaluatorUtils.setStackFrame(stackFrame);
            adfStructureTreeViewer.setInput(StructureRootElement.INSTANCE);
          }
        }catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  public void debugContextChanged(DebugContextEvent event) {
    // ACTIVATED is a bit flag, so masking accepts events that carry it together with other flags,
    // e.g. ACTIVATED combined with STATE still gives a nonzero result.
    if((event.getFlags() & DebugContextEvent.ACTIVATED) > 0) {
      contextActivated(event.getContext());
    }
  }

  /**
   * Asks the debug context service of this view's window for the context active for this part,
   * keyed by its primary and secondary id.
   */
  protected ISelection getDebugContext() {
    IViewSite site = ((IViewSite) getSite());
    IDebugContextService contextService = DebugUITools.getDebugContextManager().getContextService(site.getWorkbenchWindow());
    return contextService.getActiveContext(site.getId(), site.getSecondaryId());
  }


  /**
   * Also sets the field that contextActivated, clear and the selection listener depend on; the
   * tree starts at the StructureRootElement singleton.
   */
  protected Viewer createAdfStructureTreeViewer(Composite parent) {
    adfStructureTreeViewer = new TreeViewer(parent);

    ITreeContentProvider provider = new AdfStructureContentProvider();
    adfStructureTreeViewer.setContentProvider(provider);

    IBaseLabelProvider labelProvider = new AdfStructureLabelProvider();
    adfStructureTreeViewer.setLabelProvider(labelProvider);
    adfStructureTreeViewer.setInput(StructureRootElement.INSTANCE);
    return adfStructureTreeViewer;

  }

  /**
   * Resets the tree to its root and forces a refresh so children are fetched again.
   */
  public void clear() {
    adfStructureTreeViewer.setInput(StructureRootElement.INSTANCE);
    adfStructureTreeViewer.refresh();
  }

  protected IDebugModelPresentation getModelPresentation() {
        if (fModelPresentation == null) {
            fModelPresentation = new VariablesViewModelPresentation();

        }
        return fModelPresentation;
    }

  protected String getPresentationContextId() {
        return "org.eclipse.debug.ui.VariableView";
    }

  /**
   * Builds the data side: a vertical sash with the AdfDataTableViewer on top and a default detail
   * pane below, sized 70/30. The presentation created here asks the presentation configured for
   * each element for its text and falls back to the default text when none is configured.
   */
  protected TreeModelViewer createVariablesTreeViewer(Composite parent) {
    if (fModelPresentation == null) {
            fModelPresentation = new VariablesViewModelPresentation() {
                public String getText(Object element) {
                  IDebugModelPresentation lp = getConfiguredPresentation(element);
                  if (lp != null) {
                      return lp.getText(element);
                  } else {
                      return getDefaultText(element);
                  }
                }
            };
        }
        int style = getViewerStyle();
        // Uses the Variables view context id, so the viewer is presented with the Variables view's
        // presentation context and the model presentation chosen above.
        DebugModelPresentationContext fPresentationContext= new DebugModelPresentationContext(getPresentationContextId(), this, fModelPresentation);
    fSashForm = new SashForm(parent, SWT.NONE);
    fSashForm.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    fSashForm.setOrientation(SWT.VERTICAL);
    adfDataTableViewer = new AdfDataTableViewer(fSashForm, style, fPresentationContext);
    adfDataTableViewer.initViewer();
    fDetailsAnchor= SWTFactory.createComposite(fSashForm, parent.getFont(), 1, 1, GridData.FILL_BOTH, 0, 0);
    // create a default detail viewer
    DefaultDetailPane detailPane = new DefaultDetailPane();
    detailPane.createControl(fDetailsAnchor);
    adfDataTableViewer.setDefaultDetailPane(detailPane);

    // Gives the data viewer 70 percent of the height and the detail pane 30 percent.
    fSashForm.setWeights(new int[] {70, 30});
    fSashForm.layout();
    return adfDataTableViewer;
  }

  protected int getViewerStyle() {
    return 268501770;
  }

  /**
   * Gives the data viewer the root input so it has an input before any structure node is selected.
   */
  protected Viewer createAdfDataTableViewer(Composite parent) {
    createVariablesTreeViewer(parent);
    adfDataTableViewer.setInput(StructureRootElement.INSTANCE);
    return adfDataTableViewer;
  }


  /**
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
   **/
  public void createPartControl(Composite parent) {
    // Outer split: the structure tree takes 30 percent of the width; the composite on the right
    // stacks the loading label above the data viewer.
    sashForm = new SashForm(parent, SWT.HORIZONTAL);
    sashForm.setLayout(new FillLayout());
    createAdfStructureTreeViewer(sashForm);
    Composite comp = new Composite(sashForm, SWT.NONE);
        GridLayout viewLayout = new GridLayout(1, true);
        comp.setLayout(viewLayout);
        loadingText = new Label(comp, SWT.NONE);
        loadingText.setText("Loading data...");
        // Stays hidden until a ScopeElement is selected in updateAdfDataTable, and is hidden again
        // when the data viewer reports its updates complete.
        loadingText.setVisible(false);
        loadingText.setLayoutData(new GridData());
    createAdfDataTableViewer(comp);
    sashForm.setWeights(new int[] {30, 70});

    adfStructureTreeViewer.addSelectionChangedListener(new ISelectionChangedListener () {
      public void selectionChanged(SelectionChangedEvent event) {
          // The source is a TreeViewer, so its selection is a TreeSelection; all paths are passed
          // on so the provider can tell which branch the node was picked from.
          TreeSelection selection = (TreeSelection)event.getSelection();
          Object elm = selection.getFirstElement();
        updateAdfDataTable(elm,selection.getPaths());
        }
      });
    // Registers for later context changes, then handles the context already active.
    DebugUITools.addPartDebugContextListener(getViewSite(), this);
    becomesVisible();

  }

  @Override

  public void dispose()
  {
    super.dispose();
    // Drops the listener registered in createPartControl so the disposed view gets no further
    // context events.
    DebugUITools.removePartDebugContextListener(getViewSite(), this);
  }

  /**
   * Without an evaluator, the data viewer shows a list holding a fresh DataRootElement. Otherwise
   * it swaps in a new update listener, sets the input computed by the content provider, hides the
   * tree behind the loading label for ScopeElement inputs, and sets up the columns once.
   */
  private void updateAdfDataTable(Object inputElement, TreePath[] treePaths) {
    if(DebuggerEvaluatorUtils.getDebuggerEvaluator() == null ) {
      List<Element> list = new ArrayList<Element>();
      list.add(new DataRootElement());
      adfDataTableViewer.setInput(list);
    } else {
      // The update listener added for the previous selection is removed before a new one is
      // added, so only one listener is registered at a time.
      final boolean[] updatesComplete = new boolean[1];
      updatesComplete[0] = false;
      if (adfDataUpdateListener != null) {
        adfDataTableViewer.removeViewerUpdateListener(adfDataUpdateListener);
      }
      adfDataUpdateListener = new IViewerUpdateListener() {
          @Override
          public void updateStarted(IViewerUpdate update) {
          }

          @Override
          public void updateComplete(IViewerUpdate update) {
          }

          public void viewerUpdatesComplete() {
            updatesComplete[0] = true;
            // Completion undoes the loading state set for ScopeElement inputs, hiding the label
            // and showing the tree again.
            loadingText.setVisible(false);
            adfDataTableViewer.getTree().setVisible(true);
          }

          public void viewerUpdatesBegin() {
            updatesComplete[0] = false;
          }
      }
      ;
      // The listener is added before setInput so the completion of the updates started by the new
      // input is not missed.
      adfDataTableViewer.addViewerUpdateListener(adfDataUpdateListener);
        Object input = adfDataContentProvider.getDataTableViewerInput(inputElement, treePaths);
      adfDataTableViewer.setInput(input);
      // Hidden after setInput; only viewerUpdatesComplete shows the tree again.
      if(inputElement instanceof ScopeElement) {
            loadingText.setVisible(true);
            adfDataTableViewer.getTree().setVisible(false);
      }
      // Column ids are reset and made visible on the first selection that has an evaluator; after
      // that the flag stays true for the life of the view.
      if (!columnInitialized) {
        String[] ids = {
          "org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VAR_NAME",
          "org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VAR_VALUE",
          "org.eclipse.debug.ui.VARIALBE_COLUMN_PRESENTATION.COL_VALUE_TYPE"
          };
        adfDataTableViewer.resetColumnSizes(ids);
        adfDataTableViewer.setVisibleColumns(ids);
        columnInitialized = true;
      }
    }
  }
  /**
   * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
   **/
  public void setFocus() {
  }
  /**
   * Set once the data viewer's columns have been sized and chosen.
   */
  private boolean columnInitialized = false;
  /**
   * Listener currently attached to the data viewer; null until the first selection that has an
   * evaluator.
   */
  private IViewerUpdateListener adfDataUpdateListener = null;

  }
