package oracle.eclipse.tools.cloud.dev.tasks;

import com.tasktop.c2c.server.tasks.domain.Task;

import org.eclipse.mylyn.tasks.core.data.TaskAttribute;

/**
 * The task attributes of the cloud task service: the Mylyn attribute id, the server's task field,
 * the label and the editor type of each. Tags and watchers hold several values.
 */
public enum CloudDevAttribute
{
    SUMMARY( TaskAttribute.SUMMARY, Task.SUMMARY, "Summary", TaskAttribute.TYPE_SHORT_TEXT, false ), //$NON-NLS-1$
    DESCRIPTION( "task.common.description", Task.DESCRIPTION, "Description", TaskAttribute.TYPE_LONG_TEXT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    PRODUCT( "task.common.product", Task.PRODUCT, "Product", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    COMPONENT( "task.common.component", Task.COMPONENT, "Component", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    MILESTONE( "cloud.dev.milestone", Task.RELEASE, "Release", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    ITERATION( "cloud.dev.iteration", Task.ITERATION, "Iteration", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    TYPE( "task.common.kind", Task.TYPE, "Type", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    PRIORITY( "task.common.priority", Task.PRIORITY, "Priority", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    SEVERITY( "cloud.dev.severity", Task.SEVERITY, "Severity", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    STATUS( "task.common.status", Task.STATUS, "Status", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    RESOLUTION( "task.common.resolution", Task.RESOLUTION, "Resolution", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    OWNER( "task.common.user.assigned", Task.OWNER, "Owner", TaskAttribute.TYPE_SINGLE_SELECT, false ), //$NON-NLS-1$ //$NON-NLS-2$
    TAGS( "cloud.dev.tags", Task.TAGS, "Tags", "cloud.dev.keywords", false ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    WATCHERS( "cloud.dev.watchers", Task.WATCHERS, "Watchers", "cloud.dev.cc", false ), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    CREATOR( "task.common.user.reporter", Task.CREATOR, "Creator", TaskAttribute.TYPE_SHORT_TEXT, true ), //$NON-NLS-1$ //$NON-NLS-2$
    CREATION_DATE( "task.common.date.created", Task.CREATION_DATE, "Created", TaskAttribute.TYPE_SHORT_TEXT, true ), //$NON-NLS-1$ //$NON-NLS-2$
    MODIFICATION_DATE( "task.common.date.modified", Task.MODIFICATION_DATE, "Modified", TaskAttribute.TYPE_SHORT_TEXT, true ); //$NON-NLS-1$ //$NON-NLS-2$

    private final String taskName;
    private final String field;
    private final String label;
    private final String type;
    private final boolean readOnly;

    private CloudDevAttribute( final String taskName, final String field, final String label, final String type,
        final boolean readOnly )
    {
        this.taskName = taskName;
        this.field = field;
        this.label = label;
        this.type = type;
        this.readOnly = readOnly;
    }

    /**
     * The id of the Mylyn task attribute.
     */
    public String getTaskName()
    {
        return this.taskName;
    }

    /**
     * The name of the server's task field.
     */
    public String getField()
    {
        return this.field;
    }

    public String getLabel()
    {
        return this.label;
    }

    public String getType()
    {
        return this.type;
    }

    public boolean isReadOnly()
    {
        return this.readOnly;
    }

    public boolean isMultiValued()
    {
        return this == TAGS || this == WATCHERS;
    }
}
