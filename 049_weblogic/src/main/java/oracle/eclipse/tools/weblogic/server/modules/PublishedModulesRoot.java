/*
 * Is the root of the deployed-content tree for one Eclipse server. A nested RemoteData subclass
 * reads the domain's servers and clusters through the server behaviour's JMX helper and wraps each
 * in a PublishedModuleTarget whose parent is this root. Children are only listed once that fetch
 * is available, and refresh clears it for a new read.
 */
package oracle.eclipse.tools.weblogic.server.modules;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.wst.server.core.IServer;

/**
 * The top of a server's published modules: the domain's servers and clusters, fetched in the
 * background.
 */
public class PublishedModulesRoot extends PublishedModule
{
    /**
     * Reads the targets of the domain: its servers, then its clusters.
     */
    public final class PublishedModuleTargetFetcher extends RemoteData<List<PublishedModuleTarget>>
    {
        /**
         * Package-private, so only the root's own field creates the fetcher.
         */
        PublishedModuleTargetFetcher()
        {
            super( "WebLogic deployment targets" ); //$NON-NLS-1$
        }

        @Override
        protected List<PublishedModuleTarget> read() throws Exception
        {
            final List<PublishedModuleTarget> list = new ArrayList<PublishedModuleTarget>();
            // A missing behaviour or publisher leaves the list empty instead of failing the fetch.
            final WeblogicServerBehaviour behaviour = (WeblogicServerBehaviour) getServer().loadAdapter( WeblogicServerBehaviour.class, null );
            final IJ2EEDeploymentHelper helper = behaviour == null ? null : behaviour.getPublisher();
            if( helper != null )
            {
                final IWlsJMXHelper jmx = helper.getWlsJMXHelper();
                // Servers are added before clusters, and the tree keeps that order.
                for( String s : jmx.getServers() )
                {
                    list.add( new PublishedModuleTarget( s, "server", PublishedModulesRoot.this ) ); //$NON-NLS-1$
                }
                for( String c : jmx.getClusters().keySet() )
                {
                    // Only the cluster map's keys are used, as target names.
                    list.add( new PublishedModuleTarget( c, "cluster", PublishedModulesRoot.this ) ); //$NON-NLS-1$
                }
            }
            return list;
        }
    }

    public final PublishedModuleTargetFetcher fetcher = new PublishedModuleTargetFetcher();

    private final IServer server;

    public PublishedModulesRoot( final IServer server )
    {
        // The parent is the IServer itself, and the root has no type.
        super( "Published Modules", null, server ); //$NON-NLS-1$
        this.server = server;
    }

    public IServer getServer()
    {
        return this.server;
    }

    @Override
    public Object[] getChildren()
    {
        // An empty array until the targets are fetched; hasChildren still answers true so the node
        // can be expanded.
        return this.fetcher.available() ? this.fetcher.content().toArray() : new Object[ 0 ];
    }

    @Override
    public boolean hasChildren()
    {
        return true;
    }

    @Override
    public void refresh()
    {
        // Only the target list is dropped; targets already handed out keep their own fetchers.
        this.fetcher.clear();
    }
}
