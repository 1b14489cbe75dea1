/*
 * Defines a Java method breakpoint on iterator bindings that stops either before a refresh or
 * after it, limited by a condition to the iterator whose name equals the binding id. All marker
 * and attribute work happens in the base class. That class asks this one for the marker type, the
 * label word "iterator", the target type, the method and the condition.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class IteratorBreakpoint extends BindingBreakpoint {

	private static final String MARKER_ID = "oracle.eclipse.tools.adf.debugger.IteratorExecutableMarker"; //$NON-NLS-1$
	private static final String breakBeforeExecutableMethodName = "refresh";
	/**
	 * Descriptor for refresh: takes one int and returns void.
	 */
	private static final String breakBeforeExecutableMethodSignature = "(I)V";
	private static final String breakAfterMethodName = "afterRefresh";
	private static final String breakAfterMethodSignature = "()V";
	/**
	 * Reads mName through the executable binding type, which the condition casts this to, rather
	 * than the control binding type used by the action and value breakpoints.
	 */
	private static final String EXECUTABLE_CONDITION_STR = " \"%s\".equals(  ((oracle.adf.model.binding.DCExecutableBinding)this).mName  ) "; 
	
	public IteratorBreakpoint() {
		super();
	}

	@Override
	protected String getMarkerId(){
		return MARKER_ID;
	}
	
	protected String getType(){
		return "iterator";
	}
	
	public IteratorBreakpoint(IResource resource, String id,boolean breakBefore, Map attributes) throws CoreException {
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
		return "oracle.adf.model.binding.DCIteratorBinding";
	}

}
