/*
 * Describes a Java method breakpoint that stops when an ADF task flow activity is reached: it
 * triggers on entry to a fixed debug facade method and filters hits with a generated condition on
 * task flow id and activity id. The constructor writes the marker attributes inside a workspace
 * runnable. The task flow name, activity id and template name are kept both in fields and in
 * marker attributes, and setMarker rebuilds the fields from the marker whenever one is attached.
 * findBreakpoint looks up an existing breakpoint by file, task flow and activity.
 */
package oracle.eclipse.tools.adf.debugger.taskflow;

import java.util.Map;

import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.debugger.AdfDebugModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.internal.debug.core.breakpoints.JavaMethodBreakpoint;

/**
 * Marker type plus attribute keys under which the task flow name and activity id are stored on the
 * marker.
 */
public class ActivityBreakpoint extends JavaMethodBreakpoint
    implements IActivityBreakpoint 
{
    public static final String ADF_TASKFLOW_BREAKPOINT_MARKER = "oracle.eclipse.tools.adf.debugger.taskflowMarker";
    public static final String TASKFLOW_NAME = "oracle.eclipse.tools.adf.debugger.taskflow.taskflowname";
    public static final String ACTIVITY_ID = "oracle.eclipse.tools.adf.debugger.taskflow.activityid";

    private static final String TEMPLATE_NAME = "oracle.eclipse.tools.adf.debugger.taskflow.templateName";

    /**
     * Null until set by the constructor or by restoreCondition; the getters map null to defaults.
     */
    private String taskflowName = null;
    private String activityId = null;
    private String templateName = null;

    private static final String GET_TASKFLOW_ID = ".getTaskFlowId()";

    /**
     * With this constructor the fields stay null until setMarker is called and restoreCondition
     * fills them from the marker.
     */
    public ActivityBreakpoint() {
    }

    public ActivityBreakpoint( final IResource resource,
                               final String taskflowName,
                               final String activityId,
                               final boolean register, 
                               final Map attributes) throws CoreException
    {
        IWorkspaceRunnable wr = new IWorkspaceRunnable() {
            public void run(IProgressMonitor monitor) throws CoreException {
                // setMarker is overridden, so this first call also runs restoreCondition on a
                // marker that has no attributes yet.
                IMarker marker = resource.createMarker(ADF_TASKFLOW_BREAKPOINT_MARKER);
                setMarker(marker);

                int lineNumber = -1;
                int charStart = 10268;
                int charEnd = 10290;

                addLineBreakpointAttributes(attributes, getModelIdentifier(), 
                                            true, lineNumber, charStart, charEnd);

                // The breakpoint fires on entry to markActivityBreakpoint of this class; the
                // condition built below refers to activityBreakpointDetail and picks out the
                // wanted activity.
                addTypeNameAndHitCount(attributes, "oracle.adfinternal.controller.debug.ActivityBreakpointFacadeImpl", 0);
                addMethodNameAndSignature(attributes, "markActivityBreakpoint", "(Loracle/adfinternal/controller/debug/ActivityBreakpointDetail;)V");

                attributes.put("org.eclipse.jdt.debug.core.entry", true);
                attributes.put("org.eclipse.jdt.debug.core.exit", false);
                attributes.put("org.eclipse.jdt.debug.core.native", false);
                attributes.put("org.eclipse.jdt.debug.core.suspendPolicy", new Integer(getDefaultSuspendPolicy()));
                
                attributes.put(ACTIVITY_ID, activityId);
                attributes.put(TASKFLOW_NAME, taskflowName);

                // These must be set before updateConditionAttributres, because setConditionString
                // reads taskflowName and activityId from the fields.
                ActivityBreakpoint.this.taskflowName = taskflowName;
                ActivityBreakpoint.this.activityId = activityId; 
                
                updateConditionAttributres(attributes);
                
                marker.setAttributes(attributes);

                // Attaching the marker again, now that its attributes are written, makes
                // restoreCondition read back the stored values.
                setMarker(marker);
                register(register);
            }           
        };
        
        // Runs the runnable under the resource's marker scheduling rule, so the marker is created
        // and filled in as one workspace operation.
        this.run(getMarkerRule(resource), wr);
    }
    
    
    private void addMethodNameAndSignature(Map attributes, String methodName, String methodSignature) {
        if (methodName != null)
            attributes.put("org.eclipse.jdt.debug.core.methodName", methodName);
        if (methodSignature != null)
            attributes.put("org.eclipse.jdt.debug.core.methodSignature", methodSignature);
    }
    
    public String getTaskflowName() {
        // A breakpoint with no task flow name counts as being in the unbounded task flow.
        return taskflowName == null ? UNBOUNDED_TASK_FLOW : taskflowName;
    }
    
    public String getActivityId() {
        return activityId == null ? "" : activityId;
    }

    public String getTemplateName() {
        return templateName == null ? "" : templateName;
    }
    
    public void setTemplateName(String name) {
        this.templateName = name;
    }
    
    private void setConditionString(Map attributes) {
        // Throws NullPointerException if taskflowName is null, so the field must be set first.
        if (taskflowName.equals(UNBOUNDED_TASK_FLOW)) {
            String condition = "activityBreakpointDetail.getTaskFlowId()==null && activityBreakpointDetail.getActivityId().equals(\"%s\")";
            condition = String.format(condition, activityId);
            attributes.put("org.eclipse.jdt.debug.core.condition", condition);
            return;
        }
            
        // For taskflowName "tf1" and activityId "act1" this becomes
        // activityBreakpointDetail.getTaskFlowId().equals("tf1") &&
        // activityBreakpointDetail.getActivityId().equals("act1").
        String condition = "activityBreakpointDetail.getTaskFlowId().equals(\"%s\") && activityBreakpointDetail.getActivityId().equals(\"%s\")";
        // Requires the marker to be on a file, since the resource is cast to IFile.
        IFile file = (IFile) getMarker().getResource();
        TaskFlowType type = TaskFlowUtil.getTaskFlowType(file);
        // A template condition matches only the activity id, so it contains no getTaskFlowId call;
        // restoreCondition relies on that to pick the template branch.
        if (type == TaskFlowType.Template) {
            condition = "activityBreakpointDetail.getActivityId().equals(\"%s\")";
            condition = String.format(condition, activityId);
            attributes.put(TEMPLATE_NAME, file.getName());
            this.templateName = file.getName();
        } else {
            condition = String.format(condition, taskflowName, activityId);
        }
            attributes.put("org.eclipse.jdt.debug.core.condition", condition);
    }
    
    private void updateConditionAttributres(Map attributes) {
        setConditionString(attributes);
        // The condition is always switched on, whichever of the three forms was chosen.
        attributes.put("org.eclipse.jdt.debug.core.conditionEnabled", Boolean.TRUE);
    }
    
    public void setMarker(IMarker marker) throws CoreException
    {
        super.setMarker(marker);
        restoreCondition();
    }

    public String getModelIdentifier() {
        return AdfDebugModel.getModelIdentifier();
    }
    
    /**
     * For example: "ADF TaskFlow breakpoint: tf1#act1 in MyProject", with the template name taking
     * the task flow name's place when one is set.
     */
    public String getLabel() {
        StringBuffer label = new StringBuffer();
        label.append("ADF TaskFlow breakpoint: ");
        if (getTemplateName().length() > 0)
            label.append(getTemplateName());
        else
            label.append(getTaskflowName());
        label.append("#");
        label.append(getActivityId());
        IProject p = this.getMarker().getResource().getProject();
        label.append(" in " + p.getName());
        return label.toString();
    }

    /**
     * Restores the task flow name, activity id and template name from the
     * marker attributes. Breakpoints whose condition refers to the task flow
     * id get the activity id and task flow name back; otherwise, if a template
     * name is stored, the template name and activity id are restored.
     * Any failure is ignored.
     */
    public void restoreCondition() {
        try {
            String condition = this.getCondition();
            // A null condition yields 0 and falls into the template branch; the method call always
            // follows a variable name, so a real match is above 0.
            int n = condition != null ? condition.indexOf(GET_TASKFLOW_ID) : 0;
            if (n > 0) {
                String id = getMarker().getAttribute(ACTIVITY_ID, "");
                setActivityId(id);

                String name = getMarker().getAttribute(TASKFLOW_NAME, "");
                setTaskflowName(name);
            } else {
                String template = getMarker().getAttribute(TEMPLATE_NAME, "");
                if (template.length() > 0) {
                    setTemplateName(template);
                    
                    String id = getMarker().getAttribute(ACTIVITY_ID, "");
                    setActivityId(id);                    
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first matching breakpoint, or null if none matches.
     */
    public static ActivityBreakpoint findBreakpoint(IFile file, String taskflowName, String activityId)
    {
        IBreakpointManager brkptMgr = DebugPlugin.getDefault().getBreakpointManager();
        // Only breakpoints under the AdfDebugModel identifier are searched.
        IBreakpoint[] brkpts = brkptMgr.getBreakpoints(AdfDebugModel.getModelIdentifier());
        for (IBreakpoint bp : brkpts) {
            if (bp instanceof ActivityBreakpoint) {
                ActivityBreakpoint tfbp = (ActivityBreakpoint)bp;
                // Every ActivityBreakpoint marker is assumed to be on a file; only breakpoints on
                // the given file are compared.
                IFile markerRes = (IFile) tfbp.getMarker().getResource();
                if (markerRes.equals(file)) {
                    String taskflow = tfbp.getTaskflowName();
                    String activity = tfbp.getActivityId();
                    String templateName = tfbp.getTemplateName();
                    // Template breakpoints match when the stored template file name starts with
                    // the requested task flow name, e.g. template "tmpl.xml" matches taskflowName
                    // "tmpl".
                    if (templateName.length() > 0 &&
                        templateName.startsWith(taskflowName) &&
                        activity.equals(activityId))
                        return tfbp;
                    
                    // Otherwise both the task flow name and the activity id must match exactly.
                    if (taskflow.equals(taskflowName) &&
                        activity.equals(activityId))
                        return tfbp;
                }
            }
        }
        return null;
    }

    private void setActivityId(String id) {
        this.activityId = id;
    }
    
    private void setTaskflowName(String name) {
        this.taskflowName = name;
    }
   
}
