/*
 * Wraps a project of a developer service and, in the constructor, builds a wrapper for each of its
 * project services, choosing TaskService for task services. It reaches the connection's profile
 * through the developer service.
 */
package oracle.eclipse.tools.cloud.dev;

import com.tasktop.c2c.server.cloud.domain.ServiceType;
import com.tasktop.c2c.server.profile.domain.project.Project;
import com.tasktop.c2c.server.profile.domain.project.ProjectService;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.cloud.profile.ICloudProfile;

/**
 * A project of a developer service, with its services; the task service is a {@link TaskService}.
 */
public final class CloudProject
{
    private final DevServiceDesc service;
    private final Project project;
    /**
     * Filled only in the constructor, in the order the project lists its services; getServices
     * returns this list itself.
     */
    private final List<CloudProjectService> services = new ArrayList<CloudProjectService>();

    CloudProject( final DevServiceDesc service, final Project project )
    {
        this.service = service;
        this.project = project;
        for( ProjectService ps : project.getProjectServices() )
        {
            // The choice depends on the service type alone: services of types TASKS and another
            // give a TaskService followed by a CloudProjectService.
            this.services.add( ps.getServiceType() == ServiceType.TASKS ? new TaskService( this, ps )
                : new CloudProjectService( this, ps ) );
        }
    }

    public String name()
    {
        return this.project.getName();
    }

    public Project getProject()
    {
        return this.project;
    }

    public DevServiceDesc getDevService()
    {
        return this.service;
    }

    /**
     * The profile of the connection the project is reached through.
     */
    public ICloudProfile getProfile()
    {
        // Goes through DevServiceDesc.connection() to the CloudConnection's profile, so projects
        // reached through one connection share its profile.
        return this.service.connection().profile();
    }

    public List<CloudProjectService> getServices()
    {
        return this.services;
    }

    @Override
    public String toString()
    {
        return name();
    }
}
