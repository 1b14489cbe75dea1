package oracle.eclipse.tools.common.services.project.technology;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * Property "hasTechnology" of resources: true when the resource's project has the technology
 * given as first argument (and, as second argument, at least that version).
 */
public class TechnologyExtensionPropertyTester extends PropertyTester
{
    public static final String PROPERTY_HAS_TECHNOLOGY = "hasTechnology"; //$NON-NLS-1$

    /** The project of a resource, or of something that adapts to a resource; else null. */
    public static IProject getProject( final Object receiver )
    {
        IResource res = null;
        if( receiver instanceof IResource )
        {
            res = (IResource) receiver;
        }
        else if( receiver instanceof IAdaptable )
        {
            res = ( (IAdaptable) receiver ).getAdapter( IResource.class );
        }
        return res == null ? null : res.getProject();
    }

    public boolean test( final Object receiver, final String property, final Object[] args, final Object expectedValue )
    {
        if( !PROPERTY_HAS_TECHNOLOGY.equals( property ) || args == null || args.length == 0 )
        {
            return false;
        }
        final IProject project = getProject( receiver );
        if( project == null || !project.isAccessible() )
        {
            return false;
        }
        final Project p = project.getAdapter( Project.class );
        final boolean has = p != null && p.hasTechnology( String.valueOf( args[ 0 ] ), args.length > 1 ? String.valueOf( args[ 1 ] ) : null );
        return expectedValue == null ? has : expectedValue.equals( Boolean.valueOf( has ) );
    }
}
