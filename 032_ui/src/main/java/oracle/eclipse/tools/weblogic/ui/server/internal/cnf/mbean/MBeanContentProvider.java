/*
 * Builds a navigator tree of MBean data under running WebLogic servers. getElements picks the
 * visible servers whose runtime is WebLogic, except some legacy runtime types. getChildren turns a
 * started server into one root node, turns that root into its children, and turns other nodes into
 * the results of a remote fetch. While a fetch runs, a placeholder is shown; when the fetch ends,
 * a listener refreshes that node on the UI thread, so the next getChildren call finds either data
 * or a failure marker. That refresh uses the viewer stored by inputChanged.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.mbean;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.fetch.FetchFailedNode;
import oracle.eclipse.tools.weblogic.fetch.FetchingRemoteDataNode;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.ui.internal.viewers.BaseContentProvider;

public class MBeanContentProvider extends BaseContentProvider implements ITreeContentProvider
{

    /**
     * Set by inputChanged and read only by the fetch listener, which refreshes a node once its
     * data has arrived.
     */
    private CommonViewer viewer;

    public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
    {
        this.viewer = (CommonViewer) viewer;
    }

    public Object[] getChildren( Object parentElement )
    {
        // top-level node is server (IServer) 
        if( parentElement instanceof IServer )
        {
            IServer server = (IServer) parentElement;
            if( server.getServerState() == IServer.STATE_STARTED )
            {
                // A null adapter means no root is returned, so the server shows no children.
                WeblogicServer wlsServer = (WeblogicServer) server.loadAdapter( WeblogicServer.class, new NullProgressMonitor() );
                if( wlsServer != null ) // make sure the server has valid runtime and types
                {
                    // Create the root node.
                    MBeanRoot root = new MBeanRoot( server, "MBean Hierarchy" );
                    // Return the root for fetching
                    return new MBeanNode[] { root };
                }
            }

        }

        // From root to its children
        if( parentElement instanceof MBeanRoot )
        {
            // The root is tested before the general MBeanNode case, so its children come from the
            // root itself and are not fetched.
            MBeanNode root = (MBeanNode) parentElement;
            return root.getChildren();
        }

        if( parentElement instanceof MBeanNode )
        {
            final MBeanNode root = (MBeanNode) parentElement;
            final RemoteData<List<MBeanNode>> fetcher = root.getFetcher();

            if( fetcher.fetchFailed() )
            {
                return new Object[] { FetchFailedNode.INSTANCE };
            }
            else if( fetcher.available() )
            {
                return fetcher.content().toArray();
            }

            // The listener detaches itself on its first event, so it runs once for this fetch. The
            // refresh goes through asyncExec because viewer work must happen on the UI thread. The
            // refresh calls getChildren again, which then takes the failed or available branch.
            fetcher.attach( new Listener()
            {
                @Override
                public void handle( Event event )
                {
                    fetcher.detach( this );
                    Display.getDefault().asyncExec( new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            viewer.refresh( root );
                        }
                    } );
                }
            } );

            fetcher.fetch( true, null );
            // The placeholder is shown until the refresh replaces it with the fetched children or
            // the failure node.
            return new Object[] { FetchingRemoteDataNode.INSTANCE };
        }

        return null;
    }

    public Object getParent( Object element )
    {
        if( element instanceof MBeanRoot )
        {
            // The root's parent is its server, which matches getChildren placing the root directly
            // under the IServer.
            return ( (MBeanNode) element ).getServer();
        }
        else if( element instanceof MBeanNode )
        {
            return ( (MBeanNode) element ).getParent();
        }

        return null;
    }

    public boolean hasChildren( Object element )
    {
        // Every server and node reports children without any fetch, so expanders appear early. A
        // server that is not started then gets null from getChildren.
        if( element instanceof IServer )
        {
            return true;
        }
        else if( element instanceof MBeanNode )
        {
            return true;
        }
        else if( element instanceof FetchingRemoteDataNode )
        {
            return false;
        }
        else
        {
            return false;
        }

    }

    public Object[] getElements( Object element )
    {
        List<IServer> list = new ArrayList<IServer>();

        IServer[] servers = ServerCore.getServers();
        if( servers != null )
        {
            int size = servers.length;
            for( int i = 0; i < size; i++ )
            {
                // The cast assumes each registered server is a Server, so its private flag can be
                // read.
                if( !( (Server) servers[i] ).isPrivate() && WlsRuntimeUtil.isWlsRuntime( servers[i].getRuntime() ) )
                {
                    String rtTypeId = servers[i].getRuntime().getRuntimeType().getId();
                    // A server is dropped only if its runtime type id both starts with
                    // "com.bea.weblogic" and ends with ".legacy". For example,
                    // "com.bea.weblogic.x.legacy" is excluded, while "com.bea.weblogic.x" is kept.
                    if( !rtTypeId.startsWith( "com.bea.weblogic" ) || !rtTypeId.endsWith( ".legacy" ) )
                    {
                        list.add( servers[i] );
                    }
                }
            }
        }
        return list.toArray();
    }
}
