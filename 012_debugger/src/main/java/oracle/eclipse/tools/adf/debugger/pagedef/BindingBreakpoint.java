/*
 * Base class for page-definition breakpoints. Each one is a JDT method breakpoint on a binding
 * class, tied to a marker on the page-definition file and narrowed by a condition to one binding
 * id. The creating constructor builds, fills and registers the marker in one workspace operation,
 * asking subclasses for the marker type, target type, method name, signature and condition. The
 * default constructor leaves the fields null; getId and getPageDefName read them back lazily from
 * the PAGEDF_NAME and BINDING_ID marker attributes, and isBreakBefore reads IS_BREAK_BEFORE.
 */
package oracle.eclipse.tools.adf.debugger.pagedef;

import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaMethodBreakpoint;

public abstract class BindingBreakpoint extends JavaMethodBreakpoint {
	protected String pageDefName = null;
	private String bindingId = null;
	private boolean isBreakBefore = false;

	public BindingBreakpoint() {
		super();
	}

	public BindingBreakpoint(IResource resource, String id,
			boolean breakBefore, Map attributes) throws CoreException {
		
		// Runs under the resource's marker rule, so creating the marker, setting its attributes
		// and registering happen as one workspace change.
		IWorkspaceRunnable wr= new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {

				IMarker marker = resource.createMarker(getMarkerId());
				int lineNumber = -1;
				int charStart = -1;
				int charEnd = -1;
				// A line and character range of -1 gives the breakpoint no source position, so it
				// is matched by type and method alone.
				addLineBreakpointAttributes(attributes, getModelIdentifier(), true, lineNumber, charStart, charEnd);
				attributes.put("PAGEDF_NAME", resource.getName()); //$NON-NLS-1$
				addTypeNameAndHitCount(attributes, getDebugTypePattern(), 0);
				addMethodNameAndSignature(attributes, getDebugMethodName(breakBefore),
						getDebugMethodSignature(breakBefore));

				// Suspend on method entry only, not on exit, and not for native methods.
				attributes.put("org.eclipse.jdt.debug.core.entry", true);
				attributes.put("org.eclipse.jdt.debug.core.exit", false);
				attributes.put("org.eclipse.jdt.debug.core.native", false);
				attributes.put("org.eclipse.jdt.debug.core.suspendPolicy",
						new Integer(getDefaultSuspendPolicy()));

				String name = resource.getName();
				// Precondition: the file name contains ".xml". For mainPageDef.xml this gives
				// mainPageDef; a name without ".xml" makes substring throw.
				pageDefName = name.substring( 0, name.indexOf(".xml"));
				bindingId = id;
				isBreakBefore = breakBefore;
				// Must follow the three field assignments above, because both calls read those
				// fields. It also replaces the full file name stored earlier under PAGEDF_NAME
				// with the stripped name.
				setDataBindingAttributes(attributes);
				updateConditionAttributres(attributes, breakBefore);
				marker.setAttributes(attributes);

				// register(true) adds the breakpoint to the breakpoint manager only after the
				// marker is attached.
				setMarker(marker);
				register(true);
			}
		};
		run(getMarkerRule(resource), wr);
	}

	protected abstract String getMarkerId();

	public String getModelIdentifier() {
		return AdfDebugModel.getModelIdentifier();
	}
	
	protected void setDataBindingAttributes(Map attributes) {
		attributes.put("PAGEDF_NAME", pageDefName);
		attributes.put("BINDING_ID", bindingId);
		attributes.put("IS_BREAK_BEFORE", isBreakBefore);
	}

	private void updateConditionAttributres(Map attributes, boolean breakBefore ) {
		// The subclass template holds one %s, which is filled with the binding id so the debuggee
		// compares it with the binding's mName.
		String condition = String.format(getConditionString(), bindingId); //$NON-NLS-1$
		attributes.put("org.eclipse.jdt.debug.core.condition", condition); //$NON-NLS-1$
		attributes.put("org.eclipse.jdt.debug.core.conditionEnabled", Boolean.TRUE);//$NON-NLS-1$
	}
	
	protected abstract String getConditionString();

	public void setMarker(IMarker marker) throws CoreException {
		super.setMarker(marker);
	}
	
	protected void updateBindingOrExecutableAttributes(Map attributes, String name){
		attributes.put("BINDING_ID", name);
	}
	
	protected abstract String getDebugMethodSignature( boolean breakBefore );
	protected abstract String getDebugMethodName( boolean breakBefore );
	protected abstract String getDebugTypePattern();
	
    /**
     * Builds text such as Before action 'b1' in mainPageDef.xml in project Web. It reads the
     * marker's project, so the marker must already be set.
     */
    public String getLabel() {
        String position = (isBreakBefore() ? "Before ": "After ");
        String label = position+getType()+" '"+ getId() + "' in "+ getPageDefName()+".xml";
        IProject p = getMarker().getResource().getProject();
        label += " in project "+p.getName();
        return label;
    }
    
    protected String getType(){
    	return "binding";
    }
    
	private void addMethodNameAndSignature(Map attributes, String methodName, String methodSignature) {
		if (methodName != null) {
			attributes.put("org.eclipse.jdt.debug.core.methodName", methodName);
		}
		if (methodSignature != null) {
			attributes.put("org.eclipse.jdt.debug.core.methodSignature", methodSignature);
		}
	}
	
	public Object getId(){
		if( bindingId == null ){
			// Read lazily from the marker and cached. A missing attribute yields an empty string,
			// which is cached as well.
			bindingId = getMarker().getAttribute("BINDING_ID", "");
		}
		return bindingId;
	}
	
	public Object getPageDefName(){
		if( pageDefName == null ){
			pageDefName = getMarker().getAttribute("PAGEDF_NAME", "");
		}
		return pageDefName;
	}
	
	public boolean isBreakBefore(){
		// Unlike the id and the page name, this re-reads the marker on every call instead of
		// caching.
		isBreakBefore = getMarker().getAttribute("IS_BREAK_BEFORE", false);
		return isBreakBefore;
	}
	

	
}
