/*
 * Multi-page editor for a task flow XML file, with Diagram, Overview and Source pages built over
 * one model that is read through the source text editor's document. It also links the pages to the
 * debugger. Breakpoint changes and debugger suspends trigger refreshModel, which recomputes each
 * activity's breakpoint state on the UI thread. setActiveTaskflow maps the current stack frame to
 * a taskflow/activity pair. The breakpoint and part listeners live from createEditorPages until
 * dispose. The debug event listener is added when this editor is brought to top and removed on
 * close, or when the recorded suspended thread's target resumes or terminates. gotoMarker sends
 * bookmark markers to the diagram and text-range markers to the Source page.
 */
package oracle.eclipse.tools.adf.controller.ui.editor;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.internal.BreakpointDerivedValueService;
import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.eclipse.tools.adf.debugger.ui.TaskflowActivity;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.sourcelookup.ISourceDisplay;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugElement;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.sapphire.DerivedValueService;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.SapphireEditor;
import org.eclipse.sapphire.ui.diagram.editor.DiagramNodePart;
import org.eclipse.sapphire.ui.swt.gef.SapphireDiagramEditor;
import org.eclipse.sapphire.ui.swt.xml.editor.XmlEditorResourceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * Editor for ADF taskflows.
 */
public class TaskFlowEditor extends SapphireEditor implements 
        IBreakpointListener, 
        IPartListener, 
        IDebugEventSetListener {
    
    public static final String ID = "oracle.eclipse.tools.adf.controller.ui.taskfloweditor";

    /**
     * Source page. createModel hands it to the XML resource store, so the model reads from and
     * writes to this editor's document; getAdapter returns it for ITextEditor requests.
     */
    private StructuredTextEditor tfSourceEditor;
    /**
     * Diagram page, captured in createPage when the page with that type is built, and null until
     * then; getAdapter checks for null before asking it for a palette.
     */
    private SapphireDiagramEditor tfDiagramEditor;
    
    /**
     * Builds the root task flow file element over an XML resource whose store is bound to this
     * editor and its source text editor.
     */
    protected Element createModel() {
        return ITaskFlowFile.TYPE.instantiate( new RootXmlResource( new XmlEditorResourceStore( this, tfSourceEditor ) ) );
    }

    /**
     * Diagram and Overview are added as deferred pages by definition id, and their editors come
     * from createPage; the Source page is built here directly.
     */
    protected void createEditorPages() throws PartInitException {
        addDeferredPage( "Diagram", "diagram" );
        addDeferredPage( "Overview", "main" );
        this.tfSourceEditor = new StructuredTextEditor();
        this.tfSourceEditor.setEditorPart( this );
        int index = addPage( this.tfSourceEditor, getEditorInput() );
        setPageText( index, "Source" );
        // Both listeners registered here are removed again in dispose.
        DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);
        getEditorSite().getPage().addPartListener(this);
    }
    
    @Override
    protected IEditorPart createPage( final String pageDefinitionId ) {
        // The superclass builds the page from its definition id; a reference is kept only when the
        // result is the diagram editor.
        IEditorPart page = super.createPage( pageDefinitionId );
        if (page instanceof SapphireDiagramEditor) {
            this.tfDiagramEditor = (SapphireDiagramEditor) page;
        }
        return page;        
    }
    
    @Override
    public void dispose() {
        DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
        getEditorSite().getPage().removePartListener(this);
        // The model element may not exist if the model was never built, so the task flow context
        // is disposed only when it is present.
        ITaskFlowFile taskFlowRoot = (ITaskFlowFile) getModelElement();
        if (taskFlowRoot != null) {
            taskFlowRoot.disposeTaskFlowContext();
        }
        super.dispose();
    }
    
    public void breakpointAdded(IBreakpoint breakpoint) {
        refreshModel();
    }
    public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
        refreshModel();
    }
    public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
        refreshModel();
    }
    /**
     * Breakpoint callbacks and debug events can arrive off the UI thread, so the work is queued on
     * the display thread. For every activity, the breakpoint property's derived value service is
     * cast to BreakpointDerivedValueService and told to recompute its state.
     */
    public void refreshModel() {
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                ITaskFlowFile tf = (ITaskFlowFile) getModelElement();
                for (IActivity act : tf.getTaskFlow().getActivities()) {
                    BreakpointDerivedValueService breakpointStateService = 
                            (BreakpointDerivedValueService) act.getBreakpoint().service(DerivedValueService.class);
                    breakpointStateService.refreshState();
                }
            }
        });
    }

    @Override 
    public Object getAdapter( final Class type ) {
        // Text editor requests get the Source page. Goto-marker requests get a wrapper that
        // forwards to the private gotoMarker.
        if (type.equals(ITextEditor.class))
            return tfSourceEditor;
        if (type == IGotoMarker.class)
        {
            return new IGotoMarker()
            {
                public void gotoMarker( final IMarker marker )
                {
                    TaskFlowEditor.this.gotoMarker( marker );
                }
            };
        }
        
        // Other types go to the superclass first; the diagram page supplies a PalettePage only
        // when the superclass returns none.
        Object ret = super.getAdapter( type );

        if ( ret == null )
        {
            if ( PalettePage.class.equals( type ) && this.tfDiagramEditor != null )
            {
                ret = this.tfDiagramEditor.getAdapter( type );
            }
        }

        return ret;
    }
    
    public void partActivated(IWorkbenchPart part) {        
    }

    /**
     * When this editor comes to the top, the current debug context is mapped onto it and debug
     * events start flowing in; partClosed or a matching resume/terminate removes the listener.
     */
    public void partBroughtToTop(IWorkbenchPart part) {
        if (part == this) {
            setActiveTaskflow();
            DebugPlugin.getDefault().addDebugEventListener( this );
        }
    }

    public void partClosed(IWorkbenchPart part) {
        if (part == this) {
            DebugPlugin.getDefault().removeDebugEventListener(this);
        }
    }

    public void partDeactivated(IWorkbenchPart part) {
    }

    public void partOpened(IWorkbenchPart part) {
    }
    
    /**
     * Only the first event of each set is examined. A suspend schedules a UI job that, after 200
     * ms, maps the new stack frame and refreshes breakpoint state. A resume or terminate whose
     * source is on the same debug target as suspendedThread stops listening, resets the ADF debug
     * UI state and forgets the thread.
     */
    public void handleDebugEvents(DebugEvent[] events) {
        Object obj = events[0].getSource();
        // target stays null when the source is not a JDI element, so such resume or terminate
        // events do not match suspendedThread's target.
        JDIDebugTarget target = null;
        if (obj instanceof JDIDebugElement)
            target = ((JDIDebugElement) obj).getJavaDebugTarget();
        if (events[0].getKind() == DebugEvent.SUSPEND) {
            UIJob refreshJob = new UIJob("Locate ADF taskflow activity") {
                public IStatus runInUIThread(IProgressMonitor monitor) {
                    setActiveTaskflow();
                    refreshModel();
                    return Status.OK_STATUS;
                }
            };
            refreshJob.schedule(200);
        }
        else if (events[0].getKind() == DebugEvent.RESUME ||
                 events[0].getKind() == DebugEvent.TERMINATE) {
            if (suspendedThread != null &&
                suspendedThread.getDebugTarget() == target) {
                DebugPlugin.getDefault().removeDebugEventListener(this);
                AdfDebugUITools.reset();
                suspendedThread = null;
            }
        }
    }
    
    /**
     * Only a JDI stack frame on a suspended thread is handled. Its taskflow and activity ids are
     * published as taskflow#activity, for example tf1 and view1 give "tf1#view1". If this file's
     * task flow has an activity with that id, breakpoint state is refreshed; otherwise a UI job
     * asks the frame's source display to show the frame's source in this page.
     */
    private void setActiveTaskflow() {
        Object ctx = DebugUITools.getDebugContext();
        if (ctx instanceof JDIStackFrame) {
            final JDIStackFrame stackFrame = (JDIStackFrame) ctx;
            // only need to process suspended stack frames
            if (!stackFrame.getThread().isSuspended())
                return;
            TaskflowActivity ta = new TaskflowActivity();
            ta.setFrameStack(stackFrame);
            String taskflow = ta.getTaskflowId();
            String activity = ta.getActivityId();
            if (taskflow != null && activity != null) {
                AdfDebugUITools.setCurrentActivity(taskflow + "#" + activity);
                // Matching is by activity id alone; the taskflow id is not compared with this
                // file's task flow.
                boolean found = false;
                ITaskFlowFile taskFlowRoot = (ITaskFlowFile) getModelElement();
                ITaskFlow taskFlow = taskFlowRoot.getTaskFlow();
                for (IActivity act : taskFlow.getActivities()) {
                    if (activity.equals(act.getActivityId().content())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    UIJob refreshJob = new UIJob("Lookup ADF taskflow activity") {
                        public IStatus runInUIThread(IProgressMonitor monitor) {
                            ISourceDisplay display = stackFrame.
                                    getAdapter(ISourceDisplay.class);
                            if (display != null) {
                                display.displaySource(stackFrame,
                                                      getEditorSite().getPage(),
                                                      true);
                            }
                            return Status.OK_STATUS;
                        }
                    };
                    refreshJob.schedule();
                }
                else {
                    refreshModel();
                }
                // The frame's thread is recorded only when both ids were found; its debug target
                // decides which resume/terminate events end debug listening.
                suspendedThread = ((JDIStackFrame) ctx).getThread();
            }
        }
    }

    /**
     * Thread of the last frame mapped by setActiveTaskflow, or null when no suspended thread is
     * recorded.
     */
    private IThread suspendedThread = null;
    
    /**
     * Bookmark markers switch to the diagram page and select the first node whose activity id
     * equals the marker's ActivityId attribute; nothing is selected if no node matches. Other
     * markers that carry both CHAR_START and CHAR_END switch to the Source page and reveal that
     * range. Markers matching neither case are ignored, and failures reading marker attributes are
     * logged.
     */
    private void gotoMarker(IMarker marker) {
        try
        {
            if ( marker.getType().equals( TaskFlowEditorUtil.TASK_FLOW_BOOKMARK_MARKER ) )
            {
                setActiveEditor( this.tfDiagramEditor );

                String activityId = (String) marker.getAttribute( TaskFlowEditorUtil.ACTIVITY_ATTRIBUTE_NAME );

                for ( DiagramNodePart nodePart : this.tfDiagramEditor.getPart().getNodes() )
                {
                    // The cast assumes every diagram node's local model element is an activity.
                    IActivity activity = (IActivity) nodePart.getLocalModelElement();
                    String nodeActivityId = activity.getActivityId().content();

                    if ( nodeActivityId != null && nodeActivityId.equals( activityId ) )
                    {
                        List< ISapphirePart > parts = new ArrayList< ISapphirePart >();
                        parts.add( nodePart );
                        this.tfDiagramEditor.selectParts( parts );
                        break;
                    }
                }
            }
            else if ( marker.getAttribute( IMarker.CHAR_START ) != null &&
                      marker.getAttribute( IMarker.CHAR_END ) != null )
            {
                setActiveEditor( tfSourceEditor );
                IDE.gotoMarker( tfSourceEditor, marker );
            }
        }
        catch (CoreException ce) {
            LoggingService.logException(ADFControllerUiPlugin.getDefault(), ce);
        }
        
    }
}
