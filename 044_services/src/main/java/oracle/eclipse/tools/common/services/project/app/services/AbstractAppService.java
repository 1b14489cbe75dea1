/*
 * Base of project services that keeps the Project given to its constructor and returns it from
 * getProject.
 */
package oracle.eclipse.tools.common.services.project.app.services;

import oracle.eclipse.tools.common.services.project.Project;

public abstract class AbstractAppService implements IAppService
{
    private final Project project;

    protected AbstractAppService( final Project project )
    {
        this.project = project;
    }

    public Project getProject()
    {
        return this.project;
    }
}
