/*
 * Holds one task-list query together with the task service whose repository it targets;
 * TaskService.getQueries keeps one such wrapper per query object.
 */
package oracle.eclipse.tools.cloud.dev;

import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;

/**
 * A query of the task list on a task service's repository.
 */
@SuppressWarnings( "restriction" )
public final class UserDefinedQuery
{
    private final TaskService service;
    private final RepositoryQuery query;

    UserDefinedQuery( final TaskService service, final RepositoryQuery query )
    {
        this.service = service;
        this.query = query;
    }

    public RepositoryQuery getRepositoryQuery()
    {
        return this.query;
    }

    public TaskService getTaskService()
    {
        return this.service;
    }
}
