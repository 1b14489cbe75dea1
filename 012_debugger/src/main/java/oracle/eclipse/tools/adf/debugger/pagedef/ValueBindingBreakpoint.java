/*
 * Defines a Java method breakpoint for value bindings on attribute updates. It stops either before
 * the input value is set or after the attribute set call, on the value binding class. The base
 * class builds and registers the marker and fills the condition template with the binding id.
 * getType is not overridden, so labels read "binding".
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ValueBindingBreakpoint extends BindingBreakpoint {
	
	private static final String MARKER_ID = "oracle.eclipse.tools.adf.debugger.ValueBindingMarker"; //$NON-NLS-1$
	private final String breakBeforeMethodName = "_beforeSetInputValue";
	private final String breakBeforeMethodSignature = "(Ljava/lang/Object;)V";
	private final String breakAfterMethodName = "callAfterSetAttribute";
	/**
	 * Descriptor: the after hook takes a binding container, a row, an attribute definition and the
	 * new value, and returns void.
	 */
	private final String breakAfterMethodSignature = "(Loracle/adf/model/binding/DCBindingContainer;Loracle/jbo/Row;Loracle/jbo/AttributeDef;Ljava/lang/Object;)V";
	private final String BINDING_CONDITION_STR = " \"%s\".equals(   (( oracle.adf.model.binding.DCControlBinding)this).mName   )"; 
	
	public ValueBindingBreakpoint() {
		super();
	}

	protected String getMarkerId(){
		return MARKER_ID;
	}

	public ValueBindingBreakpoint(IResource resource, String id, boolean breakBefore, Map attributes ) throws CoreException {
		super( resource, id, breakBefore, attributes );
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
		return "oracle.jbo.uicli.binding.JUCtrlValueBinding";
	}

}
