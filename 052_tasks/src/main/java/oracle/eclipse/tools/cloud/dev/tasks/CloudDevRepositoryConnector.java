/*
 * Maps tasks of a remote task service to Mylyn task data and back. Each operation builds a fresh
 * client from the repository URL and asks the server for its configuration of field values. Task
 * data is built by first creating every CloudDevAttribute with its options, then filling values
 * from the Task; posting goes the other way, copying the writable attributes onto a Task. A query
 * uses criteria parsed from its URL, else a built-in query named by its attribute or summary, else
 * passes the null criteria to findTasksWithCriteria. Failures surface as CoreExceptions or error
 * statuses tagged with the bundle id.
 */
package oracle.eclipse.tools.cloud.dev.tasks;

import com.tasktop.c2c.server.common.service.domain.criteria.Criteria;
import com.tasktop.c2c.server.common.service.domain.criteria.CriteriaParser;
import com.tasktop.c2c.server.tasks.domain.Component;
import com.tasktop.c2c.server.tasks.domain.Iteration;
import com.tasktop.c2c.server.tasks.domain.Keyword;
import com.tasktop.c2c.server.tasks.domain.Milestone;
import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;
import com.tasktop.c2c.server.tasks.domain.Priority;
import com.tasktop.c2c.server.tasks.domain.Product;
import com.tasktop.c2c.server.tasks.domain.RepositoryConfiguration;
import com.tasktop.c2c.server.tasks.domain.Task;
import com.tasktop.c2c.server.tasks.domain.TaskResolution;
import com.tasktop.c2c.server.tasks.domain.TaskSeverity;
import com.tasktop.c2c.server.tasks.domain.TaskStatus;
import com.tasktop.c2c.server.tasks.domain.TaskUserProfile;
import com.tasktop.c2c.server.tasks.service.TaskServiceClient;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.ITaskMapping;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskAttribute;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.mylyn.tasks.core.data.TaskDataCollector;

/**
 * Connects Mylyn to the task service of a cloud project: the repository URL is the project's
 * tasks service, whose server keeps the tasks and the configuration their fields take values from.
 * <p>
 * A query is read from its URL when that holds search criteria (".../tasks/s/" followed by the
 * encoded criteria); else from its "predefinedQuery" attribute or its name, when either names a
 * built-in query (All, Open, Mine, Related, Recent); else it finds all tasks.
 */
public class CloudDevRepositoryConnector extends AbstractRepositoryConnector
{
    /**
     * The kind given to every TaskData built by toTaskData.
     */
    public static final String CONNECTOR_KIND = "CloudDev"; //$NON-NLS-1$

    /**
     * The query attribute that names a built-in query.
     */
    public static final String ATTR_PREDEFINED_QUERY = "predefinedQuery"; //$NON-NLS-1$

    /**
     * The greedy ".*" makes the group capture what follows the last "/tasks/s/"; for
     * ".../tasks/s/summary+%3D+%27Fix+login%27" it captures "summary+%3D+%27Fix+login%27".
     */
    private static final Pattern CRITERIA_URL = Pattern.compile( ".*/tasks/s/(.+)" ); //$NON-NLS-1$

    @Override
    public String getConnectorKind()
    {
        return CONNECTOR_KIND;
    }

    /**
     * The values the task fields of the repository can take; the server is asked every time, so
     * there is nothing to refresh.
     */
    public RepositoryConfiguration getRepositoryConfiguration( final TaskRepository repository,
        final boolean forceRefresh, final IProgressMonitor monitor ) throws CoreException
    {
        // forceRefresh and monitor are ignored; each call goes to the server through a new client.
        return client( repository ).getRepositoryConfiguration();
    }

    @Override
    public IStatus performQuery( final TaskRepository repository, final IRepositoryQuery query,
        final TaskDataCollector collector, final IProgressMonitor monitor )
    {
        try
        {
            final TaskServiceClient client = client( repository );
            // An unreadable criteria URL throws a CoreException here, whose status is returned by
            // the first catch.
            final Criteria criteria = criteria( query.getUrl() );
            // A built-in query is looked up only when the URL holds no criteria, so URL criteria
            // win even if the summary names a built-in query.
            final PredefinedTaskQuery predefined = criteria == null ? predefined( query ) : null;
            // The built-in query gets the repository user name, which is null when no credentials
            // are set.
            final List<Task> tasks = predefined != null
                ? client.findTasksWithQuery( predefined, repository.getUserName() )
                : client.findTasksWithCriteria( criteria );
            // Fetched once for the whole result, so building each task's options costs no further
            // server call.
            final RepositoryConfiguration configuration = client.getRepositoryConfiguration();
            for( Task task : tasks )
            {
                collector.accept( toTaskData( repository, configuration, task ) );
            }
            return Status.OK_STATUS;
        }
        catch( CoreException e )
        {
            return e.getStatus();
        }
        catch( RuntimeException e )
        {
            // Client failures become an error status instead of escaping; the message may be null.
            return error( e.getMessage(), e );
        }
    }

    @Override
    public TaskData getTaskData( final TaskRepository repository, final String taskId, final IProgressMonitor monitor )
        throws CoreException
    {
        final TaskServiceClient client = client( repository );
        // id() throws a CoreException for an id that is not a decimal integer.
        final Task task = client.retrieveTask( id( taskId ) );
        if( task == null )
        {
            throw new CoreException( error( "No task " + taskId + " in " + repository.getRepositoryUrl(), null ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return toTaskData( repository, client.getRepositoryConfiguration(), task );
    }

    /**
     * Gives a new task every attribute with its options, the first product with its default
     * component and release, the first option of the other lists but status and resolution (the
     * server sets those), and the repository user as owner.
     */
    @Override
    public void initializeTaskData( final TaskRepository repository, final TaskData data, final ITaskMapping mapping,
        final IProgressMonitor monitor ) throws CoreException
    {
        final RepositoryConfiguration configuration = client( repository ).getRepositoryConfiguration();
        // With no products, null is passed on and component and release options then cover all
        // products.
        final Product product = configuration.getProducts().isEmpty() ? null : configuration.getProducts().get( 0 );
        createAttributes( data, configuration, product );
        final TaskAttribute root = data.getRoot();
        for( CloudDevAttribute a : CloudDevAttribute.values() )
        {
            final TaskAttribute attribute = root.getAttribute( a.getTaskName() );
            // Relies on createAttributes having created every attribute, so the lookup is never
            // null; status and resolution stay empty because the server sets them.
            if( TaskAttribute.TYPE_SINGLE_SELECT.equals( a.getType() ) && a != CloudDevAttribute.RESOLUTION
                && a != CloudDevAttribute.STATUS && !attribute.getOptions().isEmpty() )
            {
                // Takes the first key of the options map, in the order the options were put.
                attribute.setValue( attribute.getOptions().keySet().iterator().next() );
            }
        }
        // The product defaults run after the loop, so they replace the first-option picks for
        // component and release.
        if( product != null )
        {
            if( product.getDefaultComponent() != null )
            {
                root.getAttribute( CloudDevAttribute.COMPONENT.getTaskName() ).setValue( product.getDefaultComponent().getName() );
            }
            if( product.getDefaultMilestone() != null )
            {
                root.getAttribute( CloudDevAttribute.MILESTONE.getTaskName() ).setValue( product.getDefaultMilestone().getValue() );
            }
        }
        if( repository.getUserName() != null )
        {
            // Replaces the first user login chosen by the loop as owner.
            root.getAttribute( CloudDevAttribute.OWNER.getTaskName() ).setValue( repository.getUserName() );
        }
        if( mapping != null && mapping.getSummary() != null )
        {
            root.getAttribute( CloudDevAttribute.SUMMARY.getTaskName() ).setValue( mapping.getSummary() );
        }
    }

    /**
     * Creates the task of new data, with the repository user as creator, or updates the task;
     * returns its id.
     */
    @Override
    public String postTaskData( final TaskRepository repository, final TaskData data, final IProgressMonitor monitor )
        throws CoreException
    {
        final TaskServiceClient client = client( repository );
        // An existing task is read back from the server first, so fields with no writable
        // attribute keep their server values.
        Task task = data.isNew() ? new Task() : client.retrieveTask( id( data.getTaskId() ) );
        if( task == null )
        {
            throw new CoreException( error( "No task " + data.getTaskId() + " in " + repository.getRepositoryUrl(), null ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for( CloudDevAttribute a : CloudDevAttribute.values() )
        {
            final TaskAttribute attribute = data.getRoot().getAttribute( a.getTaskName() );
            // Read-only attributes and attributes absent from the data are never copied.
            if( attribute != null && !a.isReadOnly() )
            {
                if( a.isMultiValued() )
                {
                    task.set( a.getField(), new ArrayList<String>( attribute.getValues() ) );
                }
                else
                {
                    // An empty value is sent as null, so clearing a field unsets it rather than
                    // storing "".
                    task.set( a.getField(), attribute.getValue().length() == 0 ? null : attribute.getValue() );
                }
            }
        }
        try
        {
            if( data.isNew() )
            {
                // The creator is set only on creation, after the attribute copy, from the
                // repository user.
                task.set( Task.CREATOR, repository.getUserName() );
                task = client.createTask( task );
            }
            else
            {
                task = client.updateTask( task );
            }
        }
        catch( IllegalArgumentException e )
        {
            // Only IllegalArgumentException from the client is wrapped; other runtime exceptions
            // reach the caller.
            throw new CoreException( error( e.getMessage(), e ) );
        }
        // The id comes from the task the server returned, so a new task gets the id the server
        // assigned.
        return String.valueOf( task.getId() );
    }

    // *** Task data ***

    private TaskData toTaskData( final TaskRepository repository, final RepositoryConfiguration configuration,
        final Task task )
    {
        final TaskData data = new TaskData( CONNECTOR_KIND, repository.getRepositoryUrl(), String.valueOf( task.getId() ) );
        // An unknown or null product name yields null, so component and release options then span
        // all products.
        createAttributes( data, configuration, product( configuration, (String) task.get( Task.PRODUCT ) ) );
        final TaskAttribute root = data.getRoot();
        // TASK_KEY is created besides the CloudDevAttribute attributes and holds the same numeric
        // id as the data's task id.
        root.createAttribute( TaskAttribute.TASK_KEY ).setValue( String.valueOf( task.getId() ) );
        for( CloudDevAttribute a : CloudDevAttribute.values() )
        {
            final Object value = task.get( a.getField() );
            final TaskAttribute attribute = root.getAttribute( a.getTaskName() );
            // Collection values become one string each; a null value leaves the attribute empty.
            if( value instanceof Collection )
            {
                final List<String> values = new ArrayList<String>();
                for( Object v : (Collection<?>) value )
                {
                    values.add( String.valueOf( v ) );
                }
                attribute.setValues( values );
            }
            else if( value instanceof Date )
            {
                // Formatted with the JVM's default locale and time zone, so the text differs
                // between machines.
                attribute.setValue( DateFormat.getDateTimeInstance().format( (Date) value ) );
            }
            else if( value != null )
            {
                attribute.setValue( value.toString() );
            }
        }
        return data;
    }

    /**
     * Creates every attribute, with the options the configuration gives; components and releases
     * are those of the product, or of all products when there is none.
     */
    private static void createAttributes( final TaskData data, final RepositoryConfiguration configuration,
        final Product product )
    {
        for( CloudDevAttribute a : CloudDevAttribute.values() )
        {
            // Each attribute takes its type, label and read-only flag from the enum constant.
            final TaskAttribute attribute = data.getRoot().createAttribute( a.getTaskName() );
            attribute.setType( a.getType() );
            attribute.setLabel( a.getLabel() );
            attribute.setReadOnly( a.isReadOnly() );
            for( String option : options( a, configuration, product ) )
            {
                // The option key and its label are the same string.
                attribute.putOption( option, option );
            }
        }
    }

    /**
     * Attributes without a case here get an empty list and so no options.
     */
    private static List<String> options( final CloudDevAttribute a, final RepositoryConfiguration c, final Product product )
    {
        final List<String> options = new ArrayList<String>();
        switch( a )
        {
            case PRODUCT:
                c.getProducts().forEach( p -> options.add( p.getName() ) );
                break;
            case COMPONENT:
                // Without a product every component in the configuration is offered.
                for( Component component : product == null ? c.getComponents() : c.getComponents( product ) )
                {
                    options.add( component.getName() );
                }
                break;
            case MILESTONE:
                for( Milestone milestone : product == null ? c.getMilestones() : c.getMilestones( product ) )
                {
                    options.add( milestone.getValue() );
                }
                break;
            case ITERATION:
                for( Iteration iteration : c.getIterations() )
                {
                    options.add( iteration.getValue() );
                }
                break;
            case TYPE:
                options.addAll( c.getTaskTypes() );
                break;
            case PRIORITY:
                for( Priority priority : c.getPriorities() )
                {
                    options.add( priority.getValue() );
                }
                break;
            case SEVERITY:
                for( TaskSeverity severity : c.getSeverities() )
                {
                    options.add( severity.getValue() );
                }
                break;
            case STATUS:
                for( TaskStatus status : c.getStatuses() )
                {
                    options.add( status.getValue() );
                }
                break;
            case RESOLUTION:
                for( TaskResolution resolution : c.getResolutions() )
                {
                    options.add( resolution.getValue() );
                }
                break;
            case OWNER:
            // Owner and watchers both offer the login names of all users.
            case WATCHERS:
                for( TaskUserProfile user : c.getUsers() )
                {
                    options.add( user.getLoginName() );
                }
                break;
            case TAGS:
                for( Keyword keyword : c.getKeywords() )
                {
                    options.add( keyword.getName() );
                }
                break;
            default:
                break;
        }
        return options;
    }

    /**
     * Returns the first product with that name; a null name matches none, since equals(null) is
     * false.
     */
    private static Product product( final RepositoryConfiguration configuration, final String name )
    {
        for( Product product : configuration.getProducts() )
        {
            if( product.getName().equals( name ) )
            {
                return product;
            }
        }
        return null;
    }

    // *** Queries ***

    /**
     * The criteria encoded in a query URL, or null when it holds none.
     */
    private static Criteria criteria( final String url ) throws CoreException
    {
        // A null URL or one without "/tasks/s/" means no criteria.
        if( url != null )
        {
            final Matcher matcher = CRITERIA_URL.matcher( url );
            if( matcher.matches() )
            {
                try
                {
                    // Decoded twice: "summary+%3D+%27Fix+login%27" gives "summary = 'Fix login'"
                    // on the first pass, and the second pass leaves it unchanged; a twice-encoded
                    // "%2527" becomes "%27" and then "'".
                    String text = URLDecoder.decode( matcher.group( 1 ), StandardCharsets.UTF_8 );
                    text = URLDecoder.decode( text, StandardCharsets.UTF_8 );
                    return CriteriaParser.parse( text );
                }
                catch( RuntimeException e )
                {
                    // A bad escape in either decode or a parse failure ends up here.
                    throw new CoreException( error( "Unreadable query: " + url, e ) ); //$NON-NLS-1$
                }
            }
        }
        return null;
    }

    private static PredefinedTaskQuery predefined( final IRepositoryQuery query )
    {
        // The attribute is tried before the summary, and null entries are skipped.
        for( String name : new String[] { query.getAttribute( ATTR_PREDEFINED_QUERY ), query.getSummary() } )
        {
            if( name != null )
            {
                for( PredefinedTaskQuery q : PredefinedTaskQuery.values() )
                {
                    // Matches the enum name or its toString, trimmed and ignoring case, so " mine
                    // " finds the same query as "Mine" when either form is "Mine".
                    if( q.name().equalsIgnoreCase( name.trim() ) || q.toString().equalsIgnoreCase( name.trim() ) )
                    {
                        return q;
                    }
                }
            }
        }
        return null;
    }

    // *** Helpers ***

    private static TaskServiceClient client( final TaskRepository repository ) throws CoreException
    {
        // A null repository or URL stops every public operation before any server call.
        if( repository == null || repository.getRepositoryUrl() == null )
        {
            throw new CoreException( error( "No task repository", null ) ); //$NON-NLS-1$
        }
        return TaskServiceClient.forUrl( repository.getRepositoryUrl() );
    }

    private static Integer id( final String taskId ) throws CoreException
    {
        try
        {
            // Integer.valueOf also throws NumberFormatException for null, so a null id gets the
            // same CoreException.
            return Integer.valueOf( taskId );
        }
        catch( NumberFormatException e )
        {
            throw new CoreException( error( "Not a task id: " + taskId, e ) ); //$NON-NLS-1$
        }
    }

    private static IStatus error( final String message, final Throwable e )
    {
        return new Status( IStatus.ERROR, CloudDevTasksConnectorBundle.ID, message, e );
    }
}
