/*
 * Defines a Java method breakpoint that suspends in an action control binding's debug hook, either
 * before the operation is invoked or after it. The base class builds and registers the marker.
 * This class supplies the marker type, the label word "action", the target class, the hook method
 * for each direction and a condition that narrows the stop to one binding by name.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ActionBindingBreakpoint extends BindingBreakpoint {
	
	private static final String MARKER_ID = "oracle.eclipse.tools.adf.debugger.ActionBindingMarker"; //$NON-NLS-1$
	private final String breakBeforeMethodName = "_dbg_invokeOperation";
	/**
	 * JVM descriptor: the before hook takes an iterator binding and an Object array, and returns
	 * void.
	 */
	private final String breakBeforeMethodSignature = "(Loracle/adf/model/binding/DCIteratorBinding;[Ljava/lang/Object;)V";
	private final String breakAfterMethodName = "_dbg_AfterInvokeOperation";
	private final String breakAfterMethodSignature = "()V";
	/**
	 * Template with one %s for the binding id, so for id b1 the debuggee evaluates
	 * "b1".equals(...mName) and other action bindings sharing the hook do not suspend.
	 */
	private final String BINDING_CONDITION_STR = " \"%s\".equals( (( oracle.adf.model.binding.DCControlBinding)this).mName ) "; 

	
	public ActionBindingBreakpoint() {
		super();
	}

	protected String getMarkerId(){
		return MARKER_ID;
	}

	@Override
	protected String getType() {
		return "action";
	}
	
	public ActionBindingBreakpoint(IResource resource, String id, boolean breakBefore, Map attributes ) throws CoreException {
		super(resource, id, breakBefore, attributes);
	}

	public String getModelIdentifier() {
		return AdfDebugModel.getModelIdentifier();
	}

	@Override
	protected String getConditionString() {
		return BINDING_CONDITION_STR;
	}

	@Override
	protected String getDebugMethodSignature(boolean breakBefore) {
		if( breakBefore ){
			return breakBeforeMethodSignature;
		}
		return breakAfterMethodSignature;
	}

	@Override
	protected String getDebugMethodName(boolean breakBefore) {
		if( breakBefore ){
			return breakBeforeMethodName;
		}
		return breakAfterMethodName;
	}

	@Override
	protected String getDebugTypePattern() {
		return "oracle.jbo.uicli.binding.JUCtrlActionBinding";
	}


}
