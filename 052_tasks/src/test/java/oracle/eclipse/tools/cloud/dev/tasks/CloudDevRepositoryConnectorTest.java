/*
 * Runs a full round trip against the task service at the repository URL: a new task is
 * initialized, given a summary, posted and read back by its id, then found through a built-in
 * query named by the query summary and through criteria URLs. The expected counts assume the
 * service holds no other matching tasks for the user.
 */
package oracle.eclipse.tools.cloud.dev.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.mylyn.commons.net.AuthenticationCredentials;
import org.eclipse.mylyn.commons.net.AuthenticationType;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.core.data.TaskData;
import org.eclipse.mylyn.tasks.core.data.TaskDataCollector;
import org.junit.jupiter.api.Test;

class CloudDevRepositoryConnectorTest
{
    private final CloudDevRepositoryConnector connector = new CloudDevRepositoryConnector();

    /**
     * Collects every task data the connector accepts and fails the test unless the returned status
     * is OK.
     */
    private List<TaskData> run( final TaskRepository repository, final RepositoryQuery query )
    {
        final List<TaskData> found = new ArrayList<TaskData>();
        assertTrue( this.connector.performQuery( repository, query, new TaskDataCollector()
        {
            @Override
            public void accept( final TaskData data )
            {
                found.add( data );
            }
        }, null ).isOK() );
        return found;
    }

    @Test
    void createsReadsAndFindsTasks() throws Exception
    {
        final TaskRepository repository = new TaskRepository( "CloudDev", "http://localhost/s/test-connector/tasks" );
        // The user name "jane" becomes the creator and default owner of the posted task.
        repository.setCredentials( AuthenticationType.REPOSITORY, new AuthenticationCredentials( "jane", "pw" ), true );

        final TaskData data = new TaskData( "CloudDev", repository.getRepositoryUrl(), null );
        // Null mapping and monitor are accepted; the summary is set afterwards instead.
        this.connector.initializeTaskData( repository, data, null, null );
        data.getRoot().getAttribute( CloudDevAttribute.SUMMARY.getTaskName() ).setValue( "Fix login" );
        final String id = this.connector.postTaskData( repository, data, null );

        final TaskData back = this.connector.getTaskData( repository, id, null );
        assertEquals( "Fix login", back.getRoot().getAttribute( CloudDevAttribute.SUMMARY.getTaskName() ).getValue() );
        assertEquals( "jane", back.getRoot().getAttribute( CloudDevAttribute.OWNER.getTaskName() ).getValue() );
        // Expects "Default" to be the first product in the server configuration, picked by
        // initializeTaskData.
        assertEquals( "Default", back.getRoot().getAttribute( CloudDevAttribute.PRODUCT.getTaskName() ).getValue() );

        final RepositoryQuery query = new RepositoryQuery( "CloudDev", "q" );
        query.setRepositoryUrl( repository.getRepositoryUrl() );
        // With no URL set, the summary "Mine" selects a built-in query.
        query.setSummary( "Mine" );
        assertEquals( 1, run( repository, query ).size() );

        // The URL now holds criteria, "summary = 'Other'" once decoded, which take precedence over
        // the summary "Mine".
        query.setUrl( "http://localhost/#projects/test-connector/tasks/s/summary+%3D+%27Other%27" );
        assertEquals( 0, run( repository, query ).size() );
        query.setUrl( "http://localhost/#projects/test-connector/tasks/s/summary+%3D+%27Fix+login%27" );
        assertEquals( 1, run( repository, query ).size() );
    }
}
