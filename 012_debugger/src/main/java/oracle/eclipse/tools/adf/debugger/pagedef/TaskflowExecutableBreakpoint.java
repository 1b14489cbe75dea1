/*
 * Defines a Java method breakpoint on task flow bindings. Breaking before stops in
 * debugBeforeBegin and breaking after stops in debugBeforeEnd; both take no arguments. The base
 * class creates the marker and fills the condition with the id, comparing it with mName read
 * through the executable binding type, so only the chosen task flow suspends.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class TaskflowExecutableBreakpoint extends BindingBreakpoint {

	/**
	 * Marker type of its own, separate from the iterator, action and value markers.
	 */
	private static final String MARKER_ID = "oracle.eclipse.tools.adf.debugger.TaskflowExecutableMarker"; //$NON-NLS-1$
	private static final String breakBeforeExecutableMethodName = "debugBeforeBegin";
	private static final String breakBeforeExecutableMethodSignature = "()V";
	private static final String breakAfterMethodName = "debugBeforeEnd";
	private static final String breakAfterMethodSignature = "()V";
	private static final String EXECUTABLE_CONDITION_STR = " \"%s\".equals(   ((oracle.adf.model.binding.DCExecutableBinding)this).mName  ) "; 
	
	public TaskflowExecutableBreakpoint() {
		super();
	}

	@Override
	protected String getMarkerId(){
		return MARKER_ID;
	}
	
	protected String getType(){
		return "taskflow";
	}
	
	public TaskflowExecutableBreakpoint(IResource resource, String id,boolean breakBefore, Map attributes) throws CoreException {
		super(resource, id, breakBefore, attributes);
	}
	
	@Override
	protected String getConditionString() {
		return EXECUTABLE_CONDITION_STR;
	}

	@Override
	protected String getDebugMethodSignature(boolean breakBefore) {
		if( breakBefore ){
			return breakBeforeExecutableMethodSignature;
		}
		return breakAfterMethodSignature;
	}

	@Override
	protected String getDebugMethodName(boolean breakBefore) {
		if( breakBefore ){
			return breakBeforeExecutableMethodName;
		}
		return breakAfterMethodName;
	}

	@Override
	protected String getDebugTypePattern() {
		// Type pattern the method breakpoint matches against classes in the debuggee.
		return "oracle.adf.controller.internal.binding.DCTaskFlowBinding";
	}

}
