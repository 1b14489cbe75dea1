/*
 * Spreads a project's load and save requests over the ITechnologyDiscoveryStore app service of
 * each of its technology extensions, skipping extensions that have none. Each returned status is
 * gathered into one MultiStatus, so one failing extension is reported without stopping the rest,
 * and the save numbers are handed on unchanged.
 */
package oracle.eclipse.tools.common.services.dependency.model.internal;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.AbstractAppService;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * The discovery store of a project: the stores of all its technology extensions.
 */
public class DiscoveryStore extends AbstractAppService implements IDiscoveryStore
{
    public DiscoveryStore( final Project project )
    {
        super( project );
    }

    public IStatus load( final int saveNumber )
    {
        // A MultiStatus takes the most severe severity of its children, so the result is OK only
        // when each extension store returned OK.
        final MultiStatus result = new MultiStatus( Activator.PLUGIN_ID, 0, "Loading discovery data", null ); //$NON-NLS-1$
        for( ITechnologyExtension ext : getProject().getTechnologyExtensions() )
        {
            final ITechnologyDiscoveryStore store = ext.getAppService( ITechnologyDiscoveryStore.class );
            if( store != null )
            {
                result.add( store.load( saveNumber ) );
            }
        }
        return result;
    }

    /**
     * With no extension stores the empty MultiStatus is returned, which counts as OK.
     */
    public IStatus store( final int saveNumber, final int prevSaveNumber )
    {
        final MultiStatus result = new MultiStatus( Activator.PLUGIN_ID, 0, "Saving discovery data", null ); //$NON-NLS-1$
        for( ITechnologyExtension ext : getProject().getTechnologyExtensions() )
        {
            final ITechnologyDiscoveryStore store = ext.getAppService( ITechnologyDiscoveryStore.class );
            if( store != null )
            {
                result.add( store.store( saveNumber, prevSaveNumber ) );
            }
        }
        return result;
    }
}
