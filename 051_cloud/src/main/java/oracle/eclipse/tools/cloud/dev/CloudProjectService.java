/*
 * Pairs a cloud project with one of its server-side project services, and labels that pair by the
 * service's type.
 */
package oracle.eclipse.tools.cloud.dev;

import com.tasktop.c2c.server.profile.domain.project.ProjectService;

/**
 * A service of a cloud project.
 */
public class CloudProjectService
{
    private final CloudProject project;
    private final ProjectService service;

    CloudProjectService( final CloudProject project, final ProjectService service )
    {
        this.project = project;
        this.service = service;
    }

    public CloudProject getCloudProject()
    {
        return this.project;
    }

    public ProjectService getProjectService()
    {
        return this.service;
    }

    @Override
    public String toString()
    {
        // The enum name keeps its first letter and has the rest lowercased, so TASKS becomes
        // "Tasks", the label the cloud view shows.
        final String type = this.service.getServiceType().name();
        return type.charAt( 0 ) + type.substring( 1 ).toLowerCase();
    }
}
