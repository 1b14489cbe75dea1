package oracle.eclipse.tools.common.services.dependency.model.internal;

import oracle.eclipse.tools.common.services.project.app.services.IAppService;

import org.eclipse.core.runtime.IStatus;

/**
 * Saves and restores what discovery found in a project, with the workspace save numbers.
 */
public interface IDiscoveryStore extends IAppService
{
    IStatus load( int saveNumber );

    IStatus store( int saveNumber, int prevSaveNumber );
}
