package oracle.eclipse.tools.weblogic.server.internal;

import java.net.URL;

import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.core.util.WebResource;

/**
 * Turns a web resource run on a WebLogic server into its URL, and any other artifact of a web
 * module into the module's URL.
 */
public class WeblogicServerLaunchableAdapterDelegate extends LaunchableAdapterDelegate
{
    @Override
    public Object getLaunchable( final IServer server, final IModuleArtifact artifact ) throws CoreException
    {
        final WeblogicServer wls = (WeblogicServer) server.loadAdapter( WeblogicServer.class, null );
        if( wls == null || artifact == null || artifact.getModule() == null )
        {
            return null;
        }
        final IWebModule web = (IWebModule) artifact.getModule().loadAdapter( IWebModule.class, null );
        // any other artifact of a web module (a JAX-RS resource, say) runs as the module's URL
        if( web == null && !( artifact instanceof WebResource ) )
        {
            return null;
        }
        String path = web == null || web.getContextRoot() == null ? "" : "/" + web.getContextRoot(); //$NON-NLS-1$ //$NON-NLS-2$
        final org.eclipse.core.runtime.IPath p = artifact instanceof WebResource ? ( (WebResource) artifact ).getPath() : null;
        if( p != null && p.segmentCount() > 0 )
        {
            path += "/" + p.makeRelative().toPortableString(); //$NON-NLS-1$
        }
        try
        {
            return new HttpLaunchable( new URL( wls.getContentUrl() + ( path.length() == 0 ? "/" : path ) ) ); //$NON-NLS-1$
        }
        catch( java.net.MalformedURLException e )
        {
            throw new CoreException( CorePlugin.createErrorStatus( e.getMessage(), e ) );
        }
    }
}
