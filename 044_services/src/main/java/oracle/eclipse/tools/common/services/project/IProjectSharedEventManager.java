package oracle.eclipse.tools.common.services.project;

import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;

/**
 * Hands the workspace events that concern a project to the listeners registered with it
 * ({@link Project#addSharedEventListener(IProjectSharedEventListener)}).
 */
public interface IProjectSharedEventManager
{
    interface IProjectSharedEventListener
    {
        /** The changes of one workspace event within the project. */
        void resourceChanged( ISequentialResourceChangeEvent event );

        /** The project became faceted or stopped being faceted. */
        void facetedProjectStatusChanged( boolean projectIsFaceted );
    }

    void addSharedEventListener( IProjectSharedEventListener listener );

    void removeSharedEventListener( IProjectSharedEventListener listener );
}
