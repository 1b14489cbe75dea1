/*
 * Method binding breakpoint that reuses the action breakpoint's marker type, label word, target
 * class, hook methods and condition unchanged; it only adds constructors.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class MethodBindingBreakpoint extends ActionBindingBreakpoint {

	public MethodBindingBreakpoint( ) {
		super();
	}

	public MethodBindingBreakpoint(IResource resource, String id, boolean breakBefore, Map attributes ) throws CoreException {
		super( resource, id, breakBefore, attributes );
	}
	
}
