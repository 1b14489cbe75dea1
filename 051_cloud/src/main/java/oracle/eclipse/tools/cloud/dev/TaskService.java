package oracle.eclipse.tools.cloud.dev;

import com.tasktop.c2c.server.profile.domain.project.ProjectService;
import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUi;

/**
 * The task service of a cloud project. Once activated it offers the built-in queries and the
 * task list's queries of its repository URL; it is activated as soon as a task
 * repository of its URL exists.
 */
@SuppressWarnings( "restriction" )
public final class TaskService extends CloudProjectService
{
    private final List<BuiltInQuery> builtIn = new ArrayList<BuiltInQuery>();
    private final Map<RepositoryQuery, UserDefinedQuery> userDefined = new IdentityHashMap<RepositoryQuery, UserDefinedQuery>();
    private Boolean activated;

    TaskService( final CloudProject project, final ProjectService service )
    {
        super( project, service );
        for( PredefinedTaskQuery q : PredefinedTaskQuery.values() )
        {
            this.builtIn.add( new BuiltInQuery( this, q ) );
        }
    }

    public synchronized boolean isActivated()
    {
        // a service not activated yet is asked again: a task repository of its URL may have come since
        if( !Boolean.TRUE.equals( this.activated ) )
        {
            this.activated = Boolean.FALSE;
            for( TaskRepository repository : TasksUi.getRepositoryManager().getAllRepositories() )
            {
                if( url().equals( repository.getRepositoryUrl() ) )
                {
                    this.activated = Boolean.TRUE;
                }
            }
        }
        return this.activated;
    }

    public synchronized void setActivated( final boolean activated )
    {
        this.activated = activated;
    }

    /**
     * The built-in queries, then a {@link UserDefinedQuery} for each query of the task list on
     * this service's repository; a query keeps its object while it exists.
     */
    public synchronized List<Object> getQueries()
    {
        final List<Object> result = new ArrayList<Object>( this.builtIn );
        final Map<RepositoryQuery, UserDefinedQuery> kept = new IdentityHashMap<RepositoryQuery, UserDefinedQuery>();
        for( RepositoryQuery q : TasksUiPlugin.getTaskList().getQueries() )
        {
            if( url().equals( q.getRepositoryUrl() ) )
            {
                UserDefinedQuery query = this.userDefined.get( q );
                if( query == null )
                {
                    query = new UserDefinedQuery( this, q );
                }
                kept.put( q, query );
                result.add( query );
            }
        }
        this.userDefined.clear();
        this.userDefined.putAll( kept );
        return result;
    }

    /**
     * Forgets a query the task list no longer holds.
     */
    public synchronized void deleteQuery( final RepositoryQuery query )
    {
        this.userDefined.remove( query );
    }

    private String url()
    {
        return getProjectService().getUrl();
    }
}
