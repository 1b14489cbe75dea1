/*
 * Extends the Java debug model presentation to handle three breakpoint families: lifecycle-phase,
 * activity and binding breakpoints. Each override tests the element against these types in the
 * same order and passes anything else to the superclass, so plain Java breakpoints keep their
 * default handling. Activity and binding breakpoints open the file their marker is on in the task
 * flow or page definition editor. Lifecycle-phase breakpoints open a lifecycle diagram editor on a
 * new phase object. getValueText sends linkable object values to JDIPlaceholderVariable for their
 * text.
 */
package oracle.eclipse.tools.adf.debugger.ui;

import oracle.eclipse.tools.adf.debugger.lifecycle.AdfLifecyclePhaseBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.ActionBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.BindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.IteratorBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.MethodBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.TaskflowExecutableBreakpoint;
import oracle.eclipse.tools.adf.debugger.pagedef.ValueBindingBreakpoint;
import oracle.eclipse.tools.adf.debugger.taskflow.ActivityBreakpoint;
import oracle.eclipse.tools.adf.debugger.ui.views.data.JDIPlaceholderVariable;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugException;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.internal.debug.core.model.JDIObjectValue;
import org.eclipse.jdt.internal.debug.ui.JDIModelPresentation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * ADF Debugger model presentation provides labels and icons for ADF artifacts
 * defined by {@link AdfDebugModel} in the debuggers breakpoints perspective.
 */
public class AdfDebugModelPresentation extends JDIModelPresentation {

  @Override
  public IEditorInput getEditorInput(Object element) {

    // The new AdfLifecyclePhase has no stack frame set, so the input is not tied to any particular
    // suspension.
    if (element instanceof AdfLifecyclePhaseBreakpoint) {
      AdfLifecyclePhase phase = new AdfLifecyclePhase();
      IEditorInput input = new AdfLifecyclePhaseEditorInput(phase);
      return input;
    }
    if (element instanceof ActivityBreakpoint) {
      ActivityBreakpoint mb = (ActivityBreakpoint) element;
      // Requires the breakpoint's marker to be on a file resource, since the cast is unchecked.
      IFile file = (IFile) mb.getMarker().getResource();
      FileEditorInput fin = new FileEditorInput(file);
      return fin;
    }
    if (element instanceof BindingBreakpoint) {
     BindingBreakpoint mb = (BindingBreakpoint) element;
      IFile file = (IFile) mb.getMarker().getResource();
      FileEditorInput fin = new FileEditorInput(file);
      return fin;
    }
    return super.getEditorInput(element);
  }

  @Override
  public String getEditorId(IEditorInput input, Object element) {

    // These cases mirror getEditorInput, so each input built there is paired with the editor meant
    // for it.
    if (element instanceof AdfLifecyclePhaseBreakpoint) {
      return "oracle.eclipse.tools.adf.debugger.ui.AdfLifecycleDiagramEditor";
    }
    if (element instanceof ActivityBreakpoint) {
      return AdfDebugUITools.TASKFLOW_EDITOR_ID;
    }
    if (element instanceof BindingBreakpoint) {
      return AdfDebugUITools.PAGEDEF_EDITOR_ID;
    }    

    return super.getEditorId(input, element);
  }

  @Override
  public Image getImage(Object element) {

    if (element instanceof AdfLifecyclePhaseBreakpoint) {
      return OracleIcons.getIcon("JSF_LIFECYCLE");
    }
    if (element instanceof ActivityBreakpoint) {
      return OracleIcons.getIcon("task-flow");
    }
    
    // The subtype checks run in order and the first match wins; a BindingBreakpoint of none of the
    // five listed subtypes gets the generic page-definition icon.
    if (element instanceof BindingBreakpoint) {
      if (element instanceof MethodBindingBreakpoint)  return OracleIcons.getIcon("/breakpoint/method");
      if (element instanceof ActionBindingBreakpoint)  return OracleIcons.getIcon("/breakpoint/actionbinding");
      if (element instanceof ValueBindingBreakpoint)  return OracleIcons.getIcon("/breakpoint/attributebinding");
      if (element instanceof IteratorBreakpoint)  return OracleIcons.getIcon("/breakpoint/iteratorbinding");
      if (element instanceof TaskflowExecutableBreakpoint)  return OracleIcons.getIcon("/breakpoint/task_flow_binding");
      return OracleIcons.getIcon("page-definition");
    }
    
    return super.getImage(element);
  }

  @Override
  public String getText(Object element) {

    if (element instanceof AdfLifecyclePhaseBreakpoint) {
      AdfLifecyclePhaseBreakpoint mb = (AdfLifecyclePhaseBreakpoint) element;
      return mb.getLabel();
    }
    if (element instanceof ActivityBreakpoint) {
      ActivityBreakpoint mb = (ActivityBreakpoint) element;
      return mb.getLabel();
    }
    if (element instanceof BindingBreakpoint) {
      BindingBreakpoint mb = (BindingBreakpoint) element;
      String label = mb.getLabel();
      // isDebugMode reads a system property on each call, so changing it takes effect on the next
      // label request. For example, a label Save becomes "Save {" followed by the inherited Java
      // text and "}".
      if (AdfDebugUITools.isDebugMode()) {
        // annotate javaBP text for easier debugging thru BPs list
        label = label+ " {" + super.getText(element) +"}";
      }      
      return label;
    }
    
    return super.getText(element);
  }

  @Override
  public String getValueText(IJavaValue value) throws DebugException {

    // Only object values with a non-null type can become link text; values whose type is null fall
    // through to the superclass text at the end.
    IJavaType javaType = value.getJavaType();
    if (javaType != null) {
      if (value instanceof JDIObjectValue == false) {
        // avoid adding the clickable label for any field(s) which do not
        // have a JDIObjectValue, we will assume the non-JDIObjectType
        // boolean, String, or short fields are never linkable here.
        return super.getValueText(value);
      }

      String typeName = javaType.getName();
      // Linkability is decided from the type name alone; objects whose type name is not accepted
      // get the superclass text.
      if (JDIPlaceholderVariable.isLinkableValueType(typeName)) {
        // return the linkable field value.
        return JDIPlaceholderVariable.getLinkableFieldValue((JDIObjectValue) value);
      }
    }
    return super.getValueText(value);
  }

}
