/*
 * Feeds a tree viewer with the folders a WSDL file can be placed in. Given the workspace, it lists
 * open projects, or only the selected one if a project was passed in. Given a project or folder,
 * it lists its folders, skipping derived ones and any whose name starts with a dot. Files never
 * appear.
 */
package oracle.eclipse.tools.common.services.ui.webservice;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.ui.Activator;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public final class WsdlLocatorContentProvider implements ITreeContentProvider
{
    /**
     * Null means no filter, so every open project is shown.
     */
    private final IProject selectedProject;

    public WsdlLocatorContentProvider ()
    {
        this (null);
    }

    public WsdlLocatorContentProvider (final IProject selectedProject)
    {
        this.selectedProject = selectedProject;
    }

    public void dispose ()
    {
    }

    public void inputChanged (final Viewer viewer, final Object oldInput, final Object newInput)
    {
    }

    public Object[] getElements (final Object inputElement)
    {
        return getChildren (inputElement);
    }

    public Object getParent (final Object element)
    {
        return (element instanceof IResource) ? ((IResource) element).getParent () : null;
    }
    
    public boolean hasChildren (final Object element)
    {
        // Builds the full child list just to test its length, so for a folder this reads its
        // members on every call.
        if (getChildren(element).length > 0)
            return true;
        else 
            return false;
            
    }

    public Object[] getChildren (final Object element)
    {
        if (element instanceof IWorkspace)
        {
            return getChildrenFromWorkspace ((IWorkspace) element);
        }
        else if (element instanceof IContainer)
        {
            return getChildrenFromContainer ((IContainer) element);
        }
        else
        {
            // Anything that is neither the workspace nor a container, null included, has no
            // children.
            return new Object [0];
        }
    }

    //***** helpers

    private Object[] getChildrenFromWorkspace (final IWorkspace workspace)
    {
        final IProject [] allProjects = workspace.getRoot().getProjects();
        final List<IProject> wsProjects = new ArrayList<IProject>();

        for (IProject nextProject : allProjects) 
        {
            // Closed projects are dropped since their members cannot be read. Example: with A open
            // and B closed, filter null gives [A] and filter B gives [].
            if (nextProject.isOpen() && isSelectedProject (nextProject))         
                wsProjects.add(nextProject);
        }
        
        return wsProjects.toArray();
    }

    private Object[] getChildrenFromContainer (final IContainer container)
    {
        // Closed projects and missing folders yield no children rather than an error.
        if (!container.isAccessible()) {
            return new Object[0];
        }

        final List<Object> children = new ArrayList<Object>();
        IResource[] members;

        try {
            members = container.members();
        } catch (CoreException ce) {
            // A failed member read is logged and then shown as an empty folder.
            LoggingService.logException(Activator.getDefault(), ce);
            return new Object[0];
        }

        for (IResource nextResource : members) 
        {
            if (!nextResource.isDerived ())
            {
                if (nextResource.getName().startsWith(".")) //$NON-NLS-1$
                    continue;

                final int resourceType = nextResource.getType ();
                
                // Only folders pass this test, so files are never shown.
                if (resourceType == IResource.FOLDER)
        			children.add(nextResource);
            }
        }
        
        return children.toArray ();
    }

    private boolean isSelectedProject (final IProject project)
    {
        if (selectedProject == null)
            return true;

        // Compared with equals, so a different handle to the same project still matches.
        if (selectedProject.equals (project))
            return true;

        return false;
    }
}
