/*
 * Variables cache bound to one project, adding to the base cache only a non-null assertion and a
 * getResource typed as IProject. FileVariablesCache uses it as the shared project-level layer and
 * restores it by this type when deserialized.
 */
package oracle.eclipse.tools.application.common.services.variables.internal;

import java.io.Serializable;

import oracle.eclipse.tools.application.common.services.variables.IProjectVariablesCache;

import org.eclipse.core.resources.IProject;

/**
 * Simple implementation of an IProjectVariables cache
 */
public class ProjectVariablesCache extends VariablesCache implements IProjectVariablesCache, Serializable
{
    private static final long serialVersionUID = 1L;
    
    public ProjectVariablesCache( IProject project )
    {
        super( project );
        assert project != null;
    }

    @Override
    public IProject getResource()
    {
        return (IProject) super.getResource();
    }
}
