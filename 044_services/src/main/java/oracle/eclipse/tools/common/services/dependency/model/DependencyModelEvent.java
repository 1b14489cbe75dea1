package oracle.eclipse.tools.common.services.dependency.model;

import org.eclipse.core.resources.IProject;

/**
 * A change of the dependency model of a project (null project: every project).
 */
public class DependencyModelEvent
{
    public enum EVENT_TYPE
    {
        /** A full refresh is about to start. */
        BEFORE_REFRESH,
        /** A full refresh ended. */
        REFRESHED,
        /** Some resources were collected again. */
        UPDATED,
        /** An update or refresh was cancelled; the model may be incomplete. */
        UPDATE_CANCELED
    }

    private final EVENT_TYPE type;
    private final IProject project;

    public DependencyModelEvent( final EVENT_TYPE type, final IProject project )
    {
        this.type = type;
        this.project = project;
    }

    public EVENT_TYPE getType()
    {
        return this.type;
    }

    public IProject getProject()
    {
        return this.project;
    }
}
