/*
 * Lists a server's JDBC data sources. It adapts the server to WeblogicServerBehaviour, takes its
 * publisher's JMX helper and reads the Name attribute of each JDBCSystemResources child of the
 * domain MBean. The array is built once and kept; refresh clears it so the next getChildren reads
 * again, and both methods lock the root.
 */
package oracle.eclipse.tools.weblogic.server.datasource;

import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.wst.server.core.IServer;

/**
 * The JDBC data sources of a running server's domain, read over JMX on first use and cached
 * until refresh.
 */
public final class DataSourceRoot
{
    private final IServer server;
    /**
     * Null before the first getChildren and after refresh; once read it is never null, because a
     * failed read leaves an empty array.
     */
    private DataSource[] children;

    public DataSourceRoot( final IServer server )
    {
        this.server = server;
    }

    public IServer getServer()
    {
        return this.server;
    }

    public synchronized DataSource[] getChildren()
    {
        if( this.children == null )
        {
            final List<DataSource> list = new ArrayList<DataSource>();
            try
            {
                final WeblogicServerBehaviour b = (WeblogicServerBehaviour) this.server.loadAdapter( WeblogicServerBehaviour.class, null );
                // A server without the behaviour adapter or without a publisher yields an empty
                // list rather than an error.
                final IJ2EEDeploymentHelper helper = b == null ? null : b.getPublisher();
                if( helper != null )
                {
                    final IWlsJMXHelper jmx = helper.getWlsJMXHelper();
                    final ObjectName[] resources = jmx.getChildMBeans( jmx.getDomainObject(), "JDBCSystemResources" ); //$NON-NLS-1$
                    for( int i = 0; resources != null && i < resources.length; i++ )
                    {
                        list.add( new DataSource( String.valueOf( jmx.getMBeanAttribute( resources[ i ], "Name" ) ), this ) ); //$NON-NLS-1$
                    }
                }
            }
            catch( RuntimeException e )
            {
                // A runtime failure partway through is logged, and the names collected before it
                // are still cached until the next refresh.
                CorePlugin.getLevelLog().log( e );
            }
            this.children = list.toArray( new DataSource[ list.size() ] );
        }
        return this.children;
    }

    public synchronized void refresh()
    {
        this.children = null;
    }
}
