/*
 * Answers requests for a WlsRuntimeClassLoader from facet runtimes and projects. It finds the
 * WebLogic install folder through WlsRuntimeUtil and hands out a loader cached per folder in a
 * static map, so every runtime or project on the same folder shares one loader.
 */
package oracle.eclipse.tools.weblogic.internal;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Adapts facet runtimes and projects to the class loader of their WebLogic installation, one
 * loader per installation folder.
 */
public final class WlsRuntimeAdapterFactory implements IAdapterFactory
{
    /**
     * Keyed by File, which compares path names, so two spellings of one folder get two loaders;
     * the shown code never removes an entry.
     */
    private static final Map<File, WlsRuntimeClassLoader> LOADERS = new HashMap<File, WlsRuntimeClassLoader>();

    public <T> T getAdapter( final Object adaptable, final Class<T> adapterType )
    {
        if( adapterType != WlsRuntimeClassLoader.class )
        {
            return null;
        }
        File home = null;
        if( adaptable instanceof IRuntime )
        {
            home = WlsRuntimeUtil.getWlsRuntimePath( (IRuntime) adaptable );
        }
        else if( adaptable instanceof IProject )
        {
            home = WlsRuntimeUtil.getWlsRuntimePath( (IProject) adaptable );
        }
        if( home == null )
        {
            return null;
        }
        // The lookup and the insert run under one lock, so concurrent requests for a new folder
        // create a single loader.
        synchronized( LOADERS )
        {
            WlsRuntimeClassLoader loader = LOADERS.get( home );
            if( loader == null )
            {
                loader = new WlsRuntimeClassLoader( home );
                LOADERS.put( home, loader );
            }
            return adapterType.cast( loader );
        }
    }

    public Class<?>[] getAdapterList()
    {
        return new Class<?>[] { WlsRuntimeClassLoader.class };
    }
}
