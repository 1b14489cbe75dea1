/*
 * Declares the Sapphire model for an operation that creates a task flow template file. By
 * extending both CreateWorkspaceFileOp and IBoundedTaskFlowOp it combines folder and file
 * selection with the bounded task flow options. It redeclares folder, file, id and
 * user-modified-id with template defaults, and execute is delegated to
 * CreateTaskFlowTemplateOpMethods.
 */
package oracle.eclipse.tools.adf.controller.operations;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowIdValidator;
import oracle.eclipse.tools.adf.controller.operations.internal.CreateTaskFlowTemplateOpMethods;
import oracle.eclipse.tools.adf.controller.operations.internal.FileNameListener;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowFolderValidator;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowIdListener;
import oracle.eclipse.tools.adf.controller.operations.internal.TaskFlowListener;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public interface ICreateTaskFlowTemplateOp 
    extends CreateWorkspaceFileOp, IBoundedTaskFlowOp {

    /**
     * This TYPE hides the TYPE fields of both super-interfaces, so the property constants below
     * are registered against the template operation's type.
     */
    ElementType TYPE = new ElementType(ICreateTaskFlowTemplateOp.class);
    // =====================================================================
    // * Folder
    // * File
    // * Id
    // * UserModifiedId
    // =====================================================================

    @Service(impl = TaskFlowFolderValidator.class)
    @Listeners({TaskFlowListener.class})
    ValueProperty PROP_FOLDER = 
            new ValueProperty(TYPE, CreateWorkspaceFileOp.PROP_FOLDER);

    /**
     * Defaults to "task-flow-template.xml", matching the Id default "task-flow-template".
     */
    @FileExtensions(expr = "xml")
    @DefaultValue(text = "task-flow-template.xml")
    @Listeners({FileNameListener.class})
    @Required
    ValueProperty PROP_FILE = 
            new ValueProperty(TYPE, CreateWorkspaceFileOp.PROP_FILE);

    @Required
    @Label(standard = "task flow ID")
    @Service(impl = TaskFlowIdValidator.class)
    @DefaultValue(text = "task-flow-template")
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

    /**
     * Delegated to CreateTaskFlowTemplateOpMethods, which returns the Status.
     */
    @DelegateImplementation(value = CreateTaskFlowTemplateOpMethods.class)
    Status execute(final ProgressMonitor monitor);
}
