/*
 * Finds the factories contributed to an extension point of this bundle and turns container paths
 * into classpath containers. Configuration elements are read once, on first use, and indexed by
 * their id attribute. A factory class is instantiated only when its id is first requested, and is
 * then cached. createContainer checks the path's first segment against the namespace, takes the
 * second segment as the factory id, and hands the whole path to that factory.
 */
package oracle.eclipse.tools.common.services.classpath;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathContainer;

/**
 * The classpath container factories of the classpathContainerFactory extension point
 * ({@code <factory id="..." description="..." class="..."/>}). Their containers live under the
 * path {@link #CONTAINER_NAMESPACE}/id.
 */
public final class OepeClasspathContainerFactoryRegistry
{
    public static final String CONTAINER_NAMESPACE = "oracle.eclipse.tools.adfessentials.libraries"; //$NON-NLS-1$
    public static final String EXTENSION_POINT = "classpathContainerFactory"; //$NON-NLS-1$

    public static final OepeClasspathContainerFactoryRegistry INSTANCE = new OepeClasspathContainerFactoryRegistry();

    /**
     * Null until elements() first runs; this map and the factory cache are both guarded by this
     * instance's lock.
     */
    private Map<String, IConfigurationElement> elements;
    private final Map<String, AbstractOepeClasspathContainerFactory> factories = new LinkedHashMap<String, AbstractOepeClasspathContainerFactory>();

    private OepeClasspathContainerFactoryRegistry()
    {
    }

    private synchronized Map<String, IConfigurationElement> elements()
    {
        if( this.elements == null )
        {
            this.elements = new LinkedHashMap<String, IConfigurationElement>();
            for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, EXTENSION_POINT ) )
            {
                final String id = el.getAttribute( "id" ); //$NON-NLS-1$
                // Elements without an id are skipped; for a repeated id the later element replaces
                // the earlier one, which keeps its place in the order.
                if( id != null )
                {
                    this.elements.put( id, el );
                }
            }
        }
        return this.elements;
    }

    /** The ids of the factories. */
    public List<String> getFactories()
    {
        // Returns a copy, so callers cannot change the index.
        return new ArrayList<String>( elements().keySet() );
    }

    public String getDescription( final String id )
    {
        final IConfigurationElement el = elements().get( id );
        return el == null ? null : el.getAttribute( "description" ); //$NON-NLS-1$
    }

    public synchronized AbstractOepeClasspathContainerFactory getFactory( final String id )
    {
        AbstractOepeClasspathContainerFactory f = this.factories.get( id );
        if( f == null )
        {
            final IConfigurationElement el = elements().get( id );
            if( el == null )
            {
                return null;
            }
            try
            {
                // A failed creation is logged and not cached, so the next call for the same id
                // tries again.
                f = (AbstractOepeClasspathContainerFactory) el.createExecutableExtension( "class" ); //$NON-NLS-1$
                this.factories.put( id, f );
            }
            catch( CoreException | ClassCastException e )
            {
                Activator.log( e );
                return null;
            }
        }
        return f;
    }

    /** The container of a path {@link #CONTAINER_NAMESPACE}/id, or null. */
    public IClasspathContainer createContainer( final IPath path )
    {
        // For example, "oracle.eclipse.tools.adfessentials.libraries/foo/extra" selects factory
        // "foo" and passes the full path on; a single-segment path or a different namespace yields
        // null.
        if( path.segmentCount() < 2 || !CONTAINER_NAMESPACE.equals( path.segment( 0 ) ) )
        {
            return null;
        }
        final AbstractOepeClasspathContainerFactory f = getFactory( path.segment( 1 ) );
        return f == null ? null : f.create( path );
    }
}
