/*
 * Notified of dependency model changes and of projects dropped when closed.
 */
package oracle.eclipse.tools.common.services.dependency.model;

import org.eclipse.core.resources.IProject;

public interface IDependencyModelListener
{
    void modelChanged( DependencyModelEvent event );

    void projectClosed( IProject project );
}
