/*
 * Turns stack frames stopped at ADF breakpoints into ADF model objects, opens them in the matching
 * editors and tidies up when the target moves on. findSourceElements only handles frames whose
 * target VM has loaded ADFContext. It wraps lifecycle-phase, taskflow-activity and binding hits in
 * AdfLifecyclePhase, TaskflowActivity or DCBindingElement, and passes every other frame to the
 * superclass. getEditorInput builds an input for each such object and getEditorId names its
 * editor. The thread of the latest hit is kept in suspendedThread, so findSourceElements must run
 * before getEditorInput for a cleanup listener to be registered.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;
import oracle.eclipse.tools.adf.debugger.pagedef.DCBindingElement;
import oracle.eclipse.tools.adf.debugger.ui.views.data.AdfStructureDataView;
import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.eclipse.tools.adf.debugger.ui.views.el.AdfELEvaluatorView;
import oracle.eclipse.tools.weblogic.ui.debugger.WeblogicSourceLookupParticipant;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugElement;
import org.eclipse.jdt.internal.debug.core.model.JDIDebugTarget;
import org.eclipse.jdt.internal.debug.core.model.JDIStackFrame;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class AdfSourceLookupParticipant extends WeblogicSourceLookupParticipant {
	/**
	 * Set on each ADF hit and read by the cleanup listener when an event arrives, not when the
	 * listener is registered, so a listener compares against whichever hit was stored last.
	 */
	IJavaThread suspendedThread = null;
	/**
	 * Each ADF branch returns its own result array, so the superclass is consulted only when the
	 * frame is not a JDIStackFrame, ADFContext is not loaded, or no ADF case matches.
	 */
	@Override
	public Object[] findSourceElements(Object object) throws CoreException {
	  List<Object> results = new ArrayList<Object>();
	  if (object instanceof JDIStackFrame) {
	    JDIStackFrame f=(JDIStackFrame) object;
	    String typeName = f.getDeclaringTypeName();
	    IJavaThread thread = (IJavaThread) f.getThread();
      JDIDebugTarget jdiTarget = (JDIDebugTarget) thread.getDebugTarget();  
      // An empty or null result means the target has not loaded ADFContext; ADF handling is then
      // skipped and the frame is treated as ordinary Java.
      IJavaType[] types = jdiTarget.getJavaTypes("oracle.adf.share.ADFContext");
      if (types!=null && types.length>0) {
        if ("oracle.adf.controller.internal.debug.AdfLifecycleBreakpointFacadeFwk".equals(typeName)) {
          IJavaVariable phaseNameVar = f.findVariable("phaseName");
          // With no phaseName variable the frame yields an empty array instead of falling back to
          // Java source.
          if (phaseNameVar != null) {
            suspendedThread = thread;
            AdfLifecyclePhase p = new AdfLifecyclePhase();
            p.setStackFrame(f);
            results.add(p);
          }
          return results.toArray();
        }else if ("oracle.adfinternal.controller.debug.ActivityBreakpointFacadeImpl".equals(typeName)) {
          suspendedThread = thread;
          TaskflowActivity ta=new TaskflowActivity();
          ta.setFrameStack(f);
          results.add(ta);
          return results.toArray();
        }else if(AdfDebugModel.isAdfBindingBreakpointHit(f)) {
          suspendedThread = thread;          
          DCBindingElement e = new DCBindingElement(f);
          AdfDebugModel.setCurrentBindingElement(e);
          results.add(e);
          return results.toArray();
        }
      }
	  }
	  return super.findSourceElements(object);
	}

	   /**
	    * Lifecycle phases always get an input. Taskflow activities and binding elements get one
	    * only when their backing file was resolved, otherwise null. Lifecycle and taskflow editors
	    * are closed on resume, while page definition editors stay open.
	    */
	   public IEditorInput getEditorInput(Object element) {
	     if (element instanceof AdfLifecyclePhase) {
	       AdfLifecyclePhase phase = (AdfLifecyclePhase) element;
	       final IEditorInput input = new AdfLifecyclePhaseEditorInput(phase);
	        addDebugEventListener(input,true);
	       return input;
	     } else if (element instanceof TaskflowActivity) {
	       TaskflowActivity ta = (TaskflowActivity) element;
	       IFile file=ta.getTaskflowDefinition();
	         if(file!=null) {	      
	           FileEditorInput fin=new FileEditorInput(file);
	           addDebugEventListener(fin,true);
	           return fin;
	         }
	     }else if (element instanceof DCBindingElement) {
	       DCBindingElement dcb = (DCBindingElement) element;
	       IFile pageDefFile = dcb.getPageDefFile();
	       if(pageDefFile!=null) {      
           FileEditorInput fin=new FileEditorInput(pageDefFile);
           addDebugEventListener(fin,false)   ;
           return fin;
         }
	       
	     }
	     return null;
	   }
	   /**
     * @param input must not be null
     */
	private void addDebugEventListener(final IEditorInput input,final boolean closeEditorAfter)  {
	    // Registers a listener that removes itself after the first RESUME or TERMINATE on the
	    // suspended thread's target; until then it stays registered. Without an ADF hit there is
	    // no target to follow, and no listener.
	    if (suspendedThread == null)
	      return;
	    // The listener is anonymous and unregisters itself, so each call to getEditorInput that
	    // passes the suspendedThread check adds one more listener.
	    DebugPlugin.getDefault().addDebugEventListener(new IDebugEventSetListener() {              
               public void handleDebugEvents(DebugEvent[] events) {
                 // Each event in the set is examined until one matches.
                 for (DebugEvent event : events)
                 if(event.getKind()== DebugEvent.RESUME || event.getKind() == DebugEvent.TERMINATE) {
                   Object obj = event.getSource();
                   JDIDebugTarget target = null;
                   if(obj instanceof JDIDebugElement) {
                     target = ((JDIDebugElement)obj).getJavaDebugTarget();
                   }
                   // A source that is not a JDIDebugElement leaves target null, and such an event
                   // is skipped.
                   if(suspendedThread.getDebugTarget()==target) {
                     // Editors and views may only be touched on the SWT display thread, while
                     // debug events arrive on other threads, so the cleanup is posted
                     // asynchronously.
                     Display.getDefault().asyncExec(new Runnable() {
                       public void run() {
                         if(closeEditorAfter)
                           clearAdfDebugViews(input);
                       }
                     });                    
                     // The model and evaluator resets run on the event thread, whether or not the
                     // editor is closed.
                     AdfDebugModel.reset();
                     DebuggerEvaluatorUtils.resetDebuggerEvaluator();
                     DebugPlugin.getDefault().removeDebugEventListener(this);
                     return;
                   }
                   
                 }                
               }
             });
	}
    /**
     * Works on the active window's page. Every editor whose input equals the given one is closed
     * with save requested, and for FileEditorInput equality is by file, so each editor on that
     * file closes. Each reference that throws is skipped so the rest are still checked.
     */
    private void clearAdfDebugViews(IEditorInput input) {
      IWorkbenchPage page=PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      for (IEditorReference ref : page.getEditorReferences()) {
        try {
          if(ref.getEditorInput().equals(input)) {
            page.closeEditor(ref.getEditor(false), true);
          }          
        } catch (Exception e) {
          //ignore
        }        
      }
      // The views are looked up by ID and touched only if open on this page.
      AdfELEvaluatorView elView = (AdfELEvaluatorView) page.findView("oracle.eclipse.tools.adf.debugger.ui.AdfElEvaluatorView");
      if(elView!=null)
        elView.disable();
      AdfStructureDataView adfDataView = (AdfStructureDataView) page.findView("oracle.eclipse.tools.adf.debugger.ui.AdfStructureView");
      if(adfDataView!=null)
        adfDataView.clear();
      
  }
	/**
	 * Returns null for any other element.
	 */
	public String getEditorId(IEditorInput input, Object element) {
	    if (element instanceof AdfLifecyclePhase) {
	      return "oracle.eclipse.tools.adf.debugger.ui.AdfLifecycleDiagramEditor";
	    } else if (element instanceof TaskflowActivity) {
	      return "oracle.eclipse.tools.adf.controller.ui.editor.TaskFlowEditor";
	    }else if (element instanceof DCBindingElement) {
        return "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor";
      }
	    return null;
	  }




}
