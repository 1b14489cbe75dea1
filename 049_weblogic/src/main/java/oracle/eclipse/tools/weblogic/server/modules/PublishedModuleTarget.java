/*
 * Stands for one server or cluster of a domain in the tree of deployed content. Its applications
 * come from a RemoteData fetcher that asks the server behaviour's JMX helper for the deployments
 * on this target. getChildren combines the fetched list, filtered by the four show flags, with the
 * shared-library node. refresh clears both this fetcher and the shared-library cache, so the next
 * getChildren reads again.
 */
package oracle.eclipse.tools.weblogic.server.modules;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.fetch.RemoteData;
import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerBehaviour;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IServer;

/**
 * A server or cluster of the domain and the applications deployed to it, which are fetched in
 * the background and filtered by kind.
 */
public class PublishedModuleTarget extends PublishedModule
{
    /**
     * One shared-library node per target; it appears among the children only while
     * showSharedLibraries is set.
     */
    public final SharedLibraryRoot shareLibRoot;

    /**
     * Shared libraries start hidden, while EJB, web and EAR modules start shown.
     */
    private boolean showSharedLibraries = false;
    private boolean showEjbModules = true;
    private boolean showWebModules = true;
    private boolean showEarModules = true;

    private final RemoteData<List<PublishedModule>> fetcher;

    public PublishedModuleTarget( final String name, final String type, final PublishedModulesRoot root )
    {
        super( name, type, root );
        this.shareLibRoot = new SharedLibraryRoot( this );
        this.fetcher = new RemoteData<List<PublishedModule>>( "Modules on " + name ) //$NON-NLS-1$
        {
            @Override
            protected List<PublishedModule> read() throws Exception
            {
                final List<PublishedModule> list = new ArrayList<PublishedModule>();
                final IJ2EEDeploymentHelper helper = getWeblogicServerBehavior().getPublisher();
                // Without a publisher the read yields an empty list rather than failing.
                if( helper != null )
                {
                    // getAppDeployment returns deployment name to type for this target's name, and
                    // each entry becomes a JavaEEModule whose type is lower-cased (or "ear" when
                    // null).
                    for( Map.Entry<String, String> e : helper.getWlsJMXHelper().getAppDeployment( getName() ).entrySet() )
                    {
                        list.add( new JavaEEModule( e.getKey(), e.getValue(), PublishedModuleTarget.this ) );
                    }
                }
                return list;
            }
        };
    }

    public RemoteData<List<PublishedModule>> getFetcher()
    {
        return this.fetcher;
    }

    public IServer getServer()
    {
        // The cast holds because the constructor only takes a PublishedModulesRoot as parent.
        return ( (PublishedModulesRoot) getParent() ).getServer();
    }

    public WeblogicServerBehaviour getWeblogicServerBehavior()
    {
        return (WeblogicServerBehaviour) getServer().loadAdapter( WeblogicServerBehaviour.class, null );
    }

    @Override
    public Object[] getChildren()
    {
        final List<Object> result = new ArrayList<Object>();
        // Before the fetch finishes, only the shared-library node (if shown) is returned.
        if( this.fetcher.available() )
        {
            for( PublishedModule m : this.fetcher.content() )
            {
                final String t = m.getType();
                // Only the types "ear", "ejb" and "war" can be filtered out; others such as "lib"
                // or "gar" always show. Example: with showWebModules false, a deployment reported
                // as "WAR" is lower-cased to "war" and skipped.
                if( ( this.showEarModules || !"ear".equals( t ) ) && ( this.showEjbModules || !"ejb".equals( t ) ) //$NON-NLS-1$ //$NON-NLS-2$
                    && ( this.showWebModules || !"war".equals( t ) ) ) //$NON-NLS-1$
                {
                    result.add( m );
                }
            }
        }
        if( this.showSharedLibraries )
        {
            result.add( this.shareLibRoot );
        }
        return result.toArray();
    }

    @Override
    public boolean hasChildren()
    {
        // Always true so the tree offers to expand a target before its modules are fetched.
        return true;
    }

    /**
     * Undeploys the module from the server and drops it from the modules read.
     */
    public void removeChildModule( final PublishedModule module )
    {
        try
        {
            // The undeploy runs first; if it throws, the error is logged and the node stays in the
            // cached list.
            getWeblogicServerBehavior().undeploy( module.getName(), new NullProgressMonitor() );
        }
        catch( CoreException e )
        {
            WlsCorePlugin.logException( e );
            return;
        }
        if( this.fetcher.available() )
        {
            // Dropping the node from the cached list hides it at once without a new fetch.
            this.fetcher.content().remove( module );
        }
    }

    @Override
    public void refresh()
    {
        // dispose clears only the fetcher, while refresh also clears the shared-library node's
        // state.
        this.fetcher.clear();
        this.shareLibRoot.refresh();
    }

    public void dispose()
    {
        this.fetcher.clear();
    }

    @Override
    public boolean isReadOnly()
    {
        // The target itself can never be undeployed, whatever its children allow.
        return true;
    }

    public boolean isShowSharedLibraries()
    {
        return this.showSharedLibraries;
    }

    public void setShowSharedLibraries( final boolean show )
    {
        this.showSharedLibraries = show;
    }

    public boolean isShowEjbModules()
    {
        return this.showEjbModules;
    }

    public void setShowEjbModules( final boolean show )
    {
        this.showEjbModules = show;
    }

    public boolean isShowWebModules()
    {
        return this.showWebModules;
    }

    public void setShowWebModules( final boolean show )
    {
        this.showWebModules = show;
    }

    public boolean isShowEarModules()
    {
        return this.showEarModules;
    }

    public void setShowEarModules( final boolean show )
    {
        this.showEarModules = show;
    }
}
