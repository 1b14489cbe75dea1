/*
 * Tree content provider for the workspace's folder structure: the root's children are its open
 * projects, and a container's children are the folders below it. getChildren consults
 * isValidProject and isValidContainer for every element, so subclasses narrow the tree by
 * overriding them. getElements and hasChildren are answered through getChildren, and getParent
 * through the resource's own parent.
 */
package oracle.eclipse.tools.common.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The folders of the workspace's open projects; subclasses choose the projects.
 */
public class ContainerContentProvider implements ITreeContentProvider
{
    /** True for the projects to list; all open projects by default. */
    protected boolean isValidProject( final IProject project )
    {
        return true;
    }

    /** True for the containers to list below a project; all but hidden and derived ones by default. */
    protected boolean isValidContainer( final IContainer container )
    {
        // Names starting with a dot are skipped, as are derived folders.
        return !container.getName().startsWith( "." ) && !container.isDerived(); //$NON-NLS-1$
    }

    public Object[] getElements( final Object input )
    {
        return getChildren( input );
    }

    public Object[] getChildren( final Object parent )
    {
        final List<Object> result = new ArrayList<Object>();
        // Projects are filtered only at the root; the containers below a project go through
        // isValidContainer instead.
        if( parent instanceof IWorkspaceRoot )
        {
            for( IProject p : ( (IWorkspaceRoot) parent ).getProjects() )
            {
                if( p.isOpen() && isValidProject( p ) )
                {
                    result.add( p );
                }
            }
        }
        else if( parent instanceof IContainer && ( (IContainer) parent ).isAccessible() )
        {
            // A closed or missing container gives no children rather than an error.
            try
            {
                for( IResource r : ( (IContainer) parent ).members() )
                {
                    if( r instanceof IContainer && isValidContainer( (IContainer) r ) )
                    {
                        result.add( r );
                    }
                }
            }
            catch( CoreException e )
            {
                // nothing to show
            }
        }
        return result.toArray();
    }

    public Object getParent( final Object element )
    {
        // For a project this is the workspace root, the tree's top; non-resources have no parent.
        return element instanceof IResource ? ( (IResource) element ).getParent() : null;
    }

    public boolean hasChildren( final Object element )
    {
        // Computes the full child list to answer, so isValidContainer also decides whether a node
        // shows as expandable.
        return getChildren( element ).length > 0;
    }

    public void dispose()
    {
    }

    public void inputChanged( final Viewer viewer, final Object oldInput, final Object newInput )
    {
    }
}
