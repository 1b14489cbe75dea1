/*
 * Implements an ADF lifecycle phase breakpoint as a JDT method-entry breakpoint on
 * markPhaseBoundary(String, String). Its condition filters by phase name and, optionally, by a
 * BEFORE_PHASE or AFTER_PHASE boundary. The creating constructor writes all attributes to a new
 * workspace-root marker, and the no-argument constructor serves restoration from a persisted
 * marker. In both cases setMarker triggers restoreCondition, which reads phaseName and the
 * before/after flags back out of the stored condition text. The condition string is therefore the
 * persisted form of this state, and getConditionString and restoreCondition must stay in step.
 */
package oracle.eclipse.tools.adf.debugger.lifecycle;

import java.util.Map;

import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaMethodBreakpoint;

public class AdfLifecyclePhaseBreakpoint
    extends JavaMethodBreakpoint
    implements IAdfLifecyclePhaseBreakpoint
{
    public static final String ADF_LIFE_CYCLE_BREAKPOINT_MARKER = 
        "oracle.eclipse.tools.adf.debugger.lifecycleBreakpointMarker";
    
    /**
     * A default constructor used to create this breakpoint
     * from the persisted information
     */
    public AdfLifecyclePhaseBreakpoint() {
        super();
    }
    
    public AdfLifecyclePhaseBreakpoint(final String phaseName, final boolean before , final boolean after, final boolean register,
        final Map attributes) throws CoreException {
        super();
      
        IResource root = ResourcesPlugin.getWorkspace().getRoot();
        // Marker creation and all attribute writes run as one workspace operation under the root's
        // marker rule, so resource change notifications cover the finished marker rather than
        // partial attributes.
        IWorkspaceRunnable wr = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                IMarker marker =
                    root.createMarker(ADF_LIFE_CYCLE_BREAKPOINT_MARKER);

                // This first setMarker attaches the still-empty marker; the restoreCondition it
                // triggers has no stored condition to parse yet.
                setMarker(marker);
                
                // fixed source range for the marker
                int lineNumber = -1;
                int charStart = 5540;
                int charEnd = 5557;
                // The line is -1 and the character range is fixed; the model identifier passed
                // here is the ADF one from the getModelIdentifier override.
                addLineBreakpointAttributes(attributes, getModelIdentifier(),
                    true, lineNumber, charStart, charEnd);

                addTypeNameAndHitCount(attributes,
                    "oracle.adf.controller.internal.debug.AdfLifecycleBreakpointFacadeFwk",
                    0);
                // Break on entry to markPhaseBoundary(String, String)
                addMethodNameAndSignature(attributes, 
                    "markPhaseBoundary", "(Ljava/lang/String;Ljava/lang/String;)V");

                // Entry only, not exit: the breakpoint fires when markPhaseBoundary is entered,
                // and the condition is evaluated there.
                attributes.put("org.eclipse.jdt.debug.core.entry", Boolean.TRUE);
                attributes.put("org.eclipse.jdt.debug.core.exit", Boolean.FALSE);
                attributes.put("org.eclipse.jdt.debug.core.native", Boolean.FALSE);
                
                attributes.put("org.eclipse.jdt.debug.core.suspendPolicy", 
                               getDefaultSuspendPolicy());
                
                // These fields must be set before updateConditionAttributres, because
                // getConditionString builds the condition from them.
                AdfLifecyclePhaseBreakpoint.this.phaseName = phaseName;
                isBreakAfterPhase = after;
                isBreakBeforePhase = before;
                
                updateConditionAttributres(attributes);
                marker.setAttributes(attributes);

                // The second setMarker reloads from the now-populated marker, and restoreCondition
                // re-derives phaseName and the flags from the stored condition.
                setMarker(marker);

                
                // The caller's register flag decides whether the breakpoint is added to the
                // breakpoint manager.
                register(register);
             } 
        }; 
        run(getMarkerRule(root), wr);
    }
    
    private void addMethodNameAndSignature(Map attributes, String methodName, String methodSignature) {
        if (methodName != null)
            attributes.put("org.eclipse.jdt.debug.core.methodName", methodName);
        if (methodSignature != null)
            attributes.put("org.eclipse.jdt.debug.core.methodSignature", methodSignature);
           
    }

    @Override
    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String name) {
        phaseName = name;
    }
    
    @Override
    public boolean isBefore() {
        return isBreakBeforePhase;
    }

    @Override
    public boolean isAfter() {
        return isBreakAfterPhase;
    }

    @Override
    public void setBefore(boolean before) throws CoreException {
        isBreakBeforePhase = before;
        // Rebuilds the condition from the current flags so the marker keeps the new choice;
        // setCondition may throw CoreException.
        setCondition(getConditionString());
    }

    @Override
    public void setAfter(boolean after) throws CoreException {
        isBreakAfterPhase = after;
        setCondition(getConditionString());
    }
    
    private String getConditionString() {
        // The condition always starts with the phase-name clause, which restoreCondition requires
        // at index 0. A boundary clause is added only when exactly one flag is set; with both or
        // neither set, no boundary is tested and every boundary of the phase stops. Example:
        // jsfRenderResponse with only after set gives phaseName!=null &&
        // phaseName.equals("jsfRenderResponse")&& phaseBoundaryName!=null &&
        // phaseBoundaryName.equals("AFTER_PHASE").
        StringBuilder condition = 
            new StringBuilder(PHASE_NAME_CONDITION + phaseName + "\")");

        if (isBreakBeforePhase && !isBreakAfterPhase) {
            condition.append(PHASE_BOUNDARY_CONDITION + 
                             "BEFORE_PHASE" + "\")");
        } else if (!isBreakBeforePhase && isBreakAfterPhase) {
            condition.append(PHASE_BOUNDARY_CONDITION+ 
                             "AFTER_PHASE" + "\")");
        } 

        return condition.toString();
    }
    
    private void updateConditionAttributres(Map attributes) {
       
        attributes.put("org.eclipse.jdt.debug.core.condition", getConditionString());
        // The condition is enabled at once, so the breakpoint filters from its first hit.
        attributes.put("org.eclipse.jdt.debug.core.conditionEnabled", Boolean.TRUE);

    }
  
    @Override
    public void setMarker(IMarker marker) throws CoreException {
        super.setMarker(marker);
        // Runs after super.setMarker so that getCondition reads the attributes of the marker just
        // attached.
        restoreCondition();        
    }
    
    public String getModelIdentifier() {
        return AdfDebugModel.getModelIdentifier();
    }
    
    public String getLabel() {
        StringBuffer label = new StringBuffer();
        label.append("ADF lifecycle breakpoint: ");
        // With both flags set, the label reads "before and after" plus the phase; with neither, it
        // is just the phase name after the prefix.
        if (isBefore() && isAfter()) {
            label.append("before and after ");
        } else {
            label.append(isBefore() ? "before ": "");
            label.append(isAfter() ? "after ": "");
        }
        label.append(getPhaseName());
        return label.toString();
    }
    
    public void restoreCondition() {
        try {
            String condition = getCondition();
            // Only a condition that begins with the phase-name clause is parsed; anything else
            // leaves the fields unchanged. The name is the text up to the next double quote. With
            // no boundary keyword both flags become true, so a breakpoint saved with neither flag
            // reads back as before and after. Flags are only set to true here, never cleared, and
            // any exception is swallowed.
            int n = condition.indexOf(PHASE_NAME_CONDITION);
            if (n == 0) {
                String name = condition.substring(PHASE_NAME_CONDITION.length());
                name = name.substring(0, name.indexOf('"'));
                setPhaseName(name);
                if (condition.indexOf("BEFORE_PHASE") < 0 && 
                    condition.indexOf("AFTER_PHASE") < 0) {
                    isBreakAfterPhase = true;
                    isBreakBeforePhase = true;
                } else {
                    // A positive index is enough, since the boundary clause always follows the
                    // name clause at index 0.
                    if (condition.indexOf("BEFORE_PHASE") > 0) {
                        isBreakBeforePhase = true;
                    }
                    if (condition.indexOf("AFTER_PHASE") > 0) {
                        isBreakAfterPhase = true;
                    }
                }
            }
        } 
        catch (Exception e) {
        }
    }
    
    /**
     * These fields are persisted only through the condition string, not as marker attributes of
     * their own.
     */
    private String phaseName = null;
    private boolean isBreakBeforePhase = false;
    private boolean isBreakAfterPhase = false;
    
    /**
     * Both prefixes end with an opening quote, and the builder adds the value and a closing quote;
     * restoreCondition relies on that quote to find the end of the name.
     */
    private static String PHASE_NAME_CONDITION = 
        "phaseName!=null && phaseName.equals(\"";
    private static String PHASE_BOUNDARY_CONDITION = 
        "&& phaseBoundaryName!=null && phaseBoundaryName.equals(\"";
    
}
