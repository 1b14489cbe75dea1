package oracle.eclipse.tools.cloud.dev;

import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;

/**
 * A query the task service offers by itself (all, open, mine, related or recent tasks).
 */
public final class BuiltInQuery
{
    private final TaskService service;
    private final PredefinedTaskQuery query;

    BuiltInQuery( final TaskService service, final PredefinedTaskQuery query )
    {
        this.service = service;
        this.query = query;
    }

    public String getName()
    {
        return this.query.toString();
    }

    public PredefinedTaskQuery getPredefinedQuery()
    {
        return this.query;
    }

    public TaskService getTaskService()
    {
        return this.service;
    }
}
