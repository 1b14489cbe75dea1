/*
 * Applies an EditQueryOp to Mylyn's task list. When the op carries an existing query,
 * QueryConverter rewrites that query in place and, if it is a RepositoryQuery, the task list is
 * told its content changed. Otherwise a new RepositoryQuery is made for the op's repository,
 * filled the same way and added. The returned status is OK on both paths.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal;

import java.util.UUID;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.EditQueryOp;

import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.core.TaskContainerDelta;
import org.eclipse.mylyn.internal.tasks.core.TaskList;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;

/**
 * Saves the edited query: a new one is added to the task list on the chosen repository, an
 * existing one is updated in place.
 */
@SuppressWarnings( "restriction" )
public final class EditQueryOpMethods
{
    private EditQueryOpMethods()
    {
    }

    public static Status execute( final EditQueryOp op, final ProgressMonitor monitor )
    {
        // Read up front but used only when a new query is made.
        final TaskRepository repository = op.getTaskRepository().content();
        final IRepositoryQuery existing = op.getTaskRepositoryQuery().content();
        final TaskList taskList = TasksUiPlugin.getTaskList();

        if( existing != null )
        {
            // Sets the existing query's summary, then either its URL or its built-in query
            // attribute, from the op.
            QueryConverter.convertToMylynQuery( op, existing );

            // notifyChanged takes only a RepositoryQuery; any other IRepositoryQuery is changed
            // without a notice.
            if( existing instanceof RepositoryQuery )
            {
                taskList.notifyChanged( (RepositoryQuery) existing, TaskContainerDelta.Kind.CONTENT );
            }
        }
        else
        {
            // The handle is a random UUID, so each new query gets a distinct handle even when
            // summaries repeat.
            final RepositoryQuery query = new RepositoryQuery( repository.getConnectorKind(), UUID.randomUUID().toString() );
            // Ties the query to the chosen repository before its terms are written.
            query.setRepositoryUrl( repository.getRepositoryUrl() );
            QueryConverter.convertToMylynQuery( op, query );
            // Added only after it is filled, so the task list receives the query complete.
            taskList.addQuery( query );
        }

        return Status.createOkStatus();
    }
}
