/*
 * Declares the Sapphire model for an operation that creates a task flow definition file in the
 * workspace. It extends the inherited folder and file properties with task flow validation,
 * listeners and defaults. It adds flags for project scope and for which task flow kinds are
 * allowed, nests the bounded task flow options as a child element, and carries the task flow id.
 * execute is not implemented here but delegated to CreateTaskFlowOpMethods.
 */
package oracle.eclipse.tools.adf.controller.operations;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowIdValidator;
import oracle.eclipse.tools.adf.controller.operations.internal.CreateTaskFlowOpMethods;
import oracle.eclipse.tools.adf.controller.operations.internal.FileNameListener;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowFolderValidator;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowIdListener;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public interface ICreateTaskFlowOp extends CreateWorkspaceFileOp {

    /**
     * Element type for this operation; the redeclared Folder and File constants pass the inherited
     * properties to their constructors, so the annotations on them apply to this type's version of
     * Folder and File.
     */
    ElementType TYPE = new ElementType(ICreateTaskFlowOp.class);
    // =====================================================================
    // * Folder
    // * File
    // * LimitToCurrentProject
    // * Project
    // * MobileProject
    // * AllowBoundedTaskFlow
    // * AllowUnboundedTaskFlow
    // * BoundedTaskFlow
    // * Id
    // * UserModifiedId
    // =====================================================================

    @Service(impl = TaskFlowFolderValidator.class)
    @Listeners({TaskFlowListener.class})
    ValueProperty PROP_FOLDER = new ValueProperty(TYPE, CreateWorkspaceFileOp.PROP_FOLDER);

    /**
     * File must be set and end in .xml; its default pairs with the Id default,
     * "task-flow-definition.xml" versus "task-flow-definition", and FileNameListener is notified
     * of each change.
     */
    @FileExtensions(expr = "xml")
    @DefaultValue(text = "task-flow-definition.xml")
    @Listeners({FileNameListener.class})
    @Required
    ValueProperty PROP_FILE = new ValueProperty(TYPE, CreateWorkspaceFileOp.PROP_FILE);

    /**
     * Defaults to false; no service or listener is attached to this flag here.
     */
    @Type(base = Boolean.class)
    @DefaultValue(text = "false")
    ValueProperty PROP_LIMIT_TO_CURRENT_PROJECT =
            new ValueProperty(TYPE, "LimitToCurrentProject");

    Value<Boolean> isLimitToCurrentProject();

    void setLimitToCurrentProject(String value);

    void setLimitToCurrentProject(Boolean value);

    /**
     * A transient property holds the IProject object itself rather than text, which is why its
     * only setter takes an IProject.
     */
    @Type(base = IProject.class)
    TransientProperty PROP_PROJECT = new TransientProperty(TYPE, "Project");

    Transient<IProject> getProject();

    void setProject(IProject project);

    /**
     * Unlike the other flags, MobileProject declares no default value.
     */
    @Type(base = Boolean.class)
    ValueProperty PROP_MOBILE_PROJECT = new ValueProperty(TYPE, "MobileProject");

    Value<Boolean> isMobileProject();

    void setMobileProject(String value);

    void setMobileProject(Boolean value);

    /**
     * Both allow flags default to true, and the BoundedTaskFlow element is enabled only while both
     * are true; with AllowUnboundedTaskFlow false, for example, the expression is false and the
     * bounded choice cannot be changed.
     */
    @Type(base = Boolean.class)
    @DefaultValue(text = "true")
    ValueProperty PROP_ALLOW_BOUNDED_TASK_FLOW =
            new ValueProperty(TYPE, "AllowBoundedTaskFlow");

    Value<Boolean> isAllowBoundedTaskFlow();

    void setAllowBoundedTaskFlow(String value);

    void setAllowBoundedTaskFlow(Boolean value);

    @Type(base = Boolean.class)
    @DefaultValue(text = "true")
    ValueProperty PROP_ALLOW_UNBOUNDED_TASK_FLOW =
            new ValueProperty(TYPE, "AllowUnboundedTaskFlow");

    Value<Boolean> isAllowUnboundedTaskFlow();

    void setAllowUnboundedTaskFlow(String value);

    void setAllowUnboundedTaskFlow(Boolean value);

    /**
     * TaskFlowListener, also attached to Folder, is notified when this nested element changes.
     */
    @Type(base = IBoundedTaskFlowOp.class)
    @Label(standard = "create as bounded task flow")
    @Listeners(TaskFlowListener.class)
    @Enablement(expr = "${AllowUnboundedTaskFlow && AllowBoundedTaskFlow}")    
    ElementProperty PROP_BOUNDED_TASK_FLOW =
            new ElementProperty(TYPE, "BoundedTaskFlow");

    ElementHandle<IBoundedTaskFlowOp> getBoundedTaskFlow();

    @Label(standard = "task flow ID")
    @Service(impl = TaskFlowIdValidator.class)
    @DefaultValue(text = "task-flow-definition")
    @Listeners({TaskFlowIdListener.class})
    ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");

    Value<String> getId();

    void setId(String value);

    /**
     * Only a false default is declared for this flag here.
     */
    @Type(base = Boolean.class)
    @DefaultValue(text = "false")
    ValueProperty PROP_USER_MODIFIED_ID =
            new ValueProperty(TYPE, "UserModifiedId");

    Value<Boolean> isUserModifiedId();

    void setUserModifiedId(String value);

    void setUserModifiedId(Boolean value);

    @DelegateImplementation(value = CreateTaskFlowOpMethods.class)
    Status execute(final ProgressMonitor monitor);
}
