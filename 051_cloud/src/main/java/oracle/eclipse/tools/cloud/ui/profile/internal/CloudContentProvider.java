/*
 * Feeds the cloud view's tree. Root gives the connections, a connection its services, a
 * DevServiceDesc its projects, and a CloudProject its services. Services and projects come as
 * RemoteData. Data not yet available starts a fetch and shows a placeholder. When the fetch
 * listener fires, the parent is refreshed on the display thread; getChildren then runs again and
 * finds the data available or failed. The viewer saved by inputChanged is what links a fetch to
 * that refresh.
 */
package oracle.eclipse.tools.cloud.ui.profile.internal;

import java.util.List;

import oracle.eclipse.tools.cloud.CloudConnection;
import oracle.eclipse.tools.cloud.OracleCloudTools;
import oracle.eclipse.tools.cloud.dev.CloudProject;
import oracle.eclipse.tools.cloud.dev.DevServiceDesc;
import oracle.eclipse.tools.cloud.ui.profile.CloudProfileView;
import oracle.eclipse.tools.weblogic.fetch.FetchFailedNode;
import oracle.eclipse.tools.weblogic.fetch.FetchingRemoteDataNode;
import oracle.eclipse.tools.weblogic.fetch.RemoteData;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.sapphire.Event;
import org.eclipse.sapphire.Listener;
import org.eclipse.swt.widgets.Display;

/**
 * The connections, their services, the projects of developer services and the services of
 * projects. Data still being fetched shows as a placeholder until the fetch ends.
 */
public final class CloudContentProvider implements ITreeContentProvider
{
    /**
     * Set by inputChanged and cleared by dispose, so a fetch that ends after disposal refreshes
     * nothing.
     */
    private StructuredViewer viewer;

    @Override
    public Object[] getElements( final Object input )
    {
        return getChildren( input );
    }

    @Override
    public Object[] getChildren( final Object parent )
    {
        if( parent instanceof CloudProfileView.Root )
        {
            return OracleCloudTools.connections().toArray();
        }
        if( parent instanceof CloudConnection )
        {
            return remote( parent, ( (CloudConnection) parent ).services() );
        }
        if( parent instanceof DevServiceDesc )
        {
            // The projects come from ProfileData, which is always available, so this call returns
            // them directly.
            return remote( parent, ( (DevServiceDesc) parent ).cloudProjects() );
        }
        if( parent instanceof CloudProject )
        {
            return ( (CloudProject) parent ).getServices().toArray();
        }
        return new Object[ 0 ];
    }

    private Object[] remote( final Object parent, final RemoteData<? extends List<?>> data )
    {
        // Available data with null content shows no children.
        if( data.available() )
        {
            final List<?> content = data.content();
            return content == null ? new Object[ 0 ] : content.toArray();
        }
        // A failed fetch shows the failure node and returns before fetching, so expanding again
        // does not start another fetch.
        if( data.fetchFailed() )
        {
            return new Object[] { FetchFailedNode.INSTANCE };
        }
        data.fetch( false, new Listener()
        {
            @Override
            public void handle( final Event event )
            {
                // The viewer is read when the fetch ends, not when it started.
                final StructuredViewer v = CloudContentProvider.this.viewer;
                if( v != null )
                {
                    // The refresh is posted to the display thread, as SWT requires for widget
                    // access. It checks disposal because the view may close before the refresh
                    // runs.
                    Display.getDefault().asyncExec( () -> {
                        if( !v.getControl().isDisposed() )
                        {
                            v.refresh( parent );
                        }
                    } );
                }
            }
        } );
        return new Object[] { FetchingRemoteDataNode.INSTANCE };
    }

    @Override
    public Object getParent( final Object element )
    {
        if( element instanceof CloudConnection )
        {
            return CloudProfileView.Root.INSTANCE;
        }
        if( element instanceof DevServiceDesc )
        {
            return ( (DevServiceDesc) element ).connection();
        }
        if( element instanceof CloudProject )
        {
            // Services and placeholder nodes are not matched below and get null as their parent.
            return ( (CloudProject) element ).getDevService();
        }
        return null;
    }

    @Override
    public boolean hasChildren( final Object element )
    {
        // True for these four types without computing children, so no fetch starts here; a node
        // that turns out empty simply shows nothing when expanded.
        return element instanceof CloudProfileView.Root || element instanceof CloudConnection
            || element instanceof DevServiceDesc || element instanceof CloudProject;
    }

    @Override
    public void inputChanged( final Viewer v, final Object oldInput, final Object newInput )
    {
        // A viewer that is not a StructuredViewer is stored as null, which turns off the
        // fetch-driven refresh.
        this.viewer = v instanceof StructuredViewer ? (StructuredViewer) v : null;
    }

    @Override
    public void dispose()
    {
        this.viewer = null;
    }
}
