/*
 * Builds the developer-service projects of a cloud connection from its profile's URL and
 * comma-separated project names, giving each project one task service under that URL. The list is
 * exposed as ProfileData, which calls read() on every access, so profile edits show at once. A
 * name-keyed cache keeps the same CloudProject object across reads while its name and task URL
 * stay unchanged. All reads and cache updates go through the synchronized projects().
 */
package oracle.eclipse.tools.cloud.dev;

import com.tasktop.c2c.server.cloud.domain.ServiceType;
import com.tasktop.c2c.server.profile.domain.project.Project;
import com.tasktop.c2c.server.profile.domain.project.ProjectService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.internal.ProfileData;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;

/**
 * The developer service of a cloud connection and its projects, as the connection's profile lists
 * them. Each project has a task service at "URL/s/PROJECT/tasks" of the profile's URL.
 */
public final class DevServiceDesc
{
    private final CloudConnection connection;
    /**
     * Cache of the last read, from name to project; each projects() call replaces its whole
     * content.
     */
    private final Map<String, CloudProject> projects = new HashMap<String, CloudProject>();
    private final RemoteData<List<CloudProject>> cloudProjects;

    public DevServiceDesc( final CloudConnection connection )
    {
        this.connection = connection;
        // ProfileData is always available and rereads on each content() call, so no fetch is ever
        // pending for this list.
        this.cloudProjects = new ProfileData<List<CloudProject>>( "Projects of " + connection.name() ) //$NON-NLS-1$
        {
            @Override
            protected List<CloudProject> read()
            {
                return projects();
            }
        };
    }

    public CloudConnection connection()
    {
        return this.connection;
    }

    public RemoteData<List<CloudProject>> cloudProjects()
    {
        return this.cloudProjects;
    }

    /**
     * The project of that name, or null.
     */
    public CloudProject project( final String name )
    {
        // Each lookup rebuilds the list from the profile, so a name that is no longer listed gives
        // null.
        for( CloudProject project : projects() )
        {
            if( project.name().equals( name ) )
            {
                return project;
            }
        }
        return null;
    }

    /**
     * The projects the profile names; a project keeps its object while its name is listed.
     */
    private synchronized List<CloudProject> projects()
    {
        final List<CloudProject> result = new ArrayList<CloudProject>();
        final String url = this.connection.profile().getUrl().text();
        final String names = this.connection.profile().getProjects().text();
        // A profile without a URL or without project names empties the cache and gives an empty
        // list.
        if( url == null || names == null )
        {
            this.projects.clear();
            return result;
        }
        final String base = url.endsWith( "/" ) ? url.substring( 0, url.length() - 1 ) : url; //$NON-NLS-1$
        final Map<String, CloudProject> kept = new HashMap<String, CloudProject>();
        // For " a, ,b,a", names are trimmed, the empty entry is skipped and the second "a" is
        // skipped through kept, giving a and b once each.
        for( String n : names.split( "," ) ) //$NON-NLS-1$
        {
            final String name = n.trim();
            if( name.length() == 0 || kept.containsKey( name ) )
            {
                continue;
            }
            final String tasksUrl = base + "/s/" + name + "/tasks"; //$NON-NLS-1$ //$NON-NLS-2$
            CloudProject project = this.projects.get( name );
            // A cached project is reused only if its first service URL equals the new task URL;
            // projects made below add the task service first. A changed profile URL therefore
            // yields new objects.
            if( project == null || !project.getProject().getProjectServices().get( 0 ).getUrl().equals( tasksUrl ) )
            {
                final Project p = new Project( name );
                p.getProjectServices().add( new ProjectService( ServiceType.TASKS, tasksUrl ) );
                project = new CloudProject( this, p );
            }
            kept.put( name, project );
            result.add( project );
        }
        // Names no longer listed drop out of the cache here.
        this.projects.clear();
        this.projects.putAll( kept );
        return result;
    }

    @Override
    public String toString()
    {
        return "Developer Service"; //$NON-NLS-1$
    }
}
