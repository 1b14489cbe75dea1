/*
 * Represents one workspace project for the services: it lazily discovers which declared
 * technologies are active, keeps their extensions in declaration order, and answers service
 * lookups from adapter factories or those extensions. The first getTechnologyExtensions call runs
 * discovery through the nested Provider, which creates a discoverer per declaration, starts it and
 * activates an extension when it reports active; later discoverer events activate or deactivate
 * extensions. The extensions map has its own lock, while provider and discovering are guarded by
 * the Project's monitor. ProjectAdapterFactory creates Projects, forwards events to
 * fireResourceChanged and calls dispose.
 */
package oracle.eclipse.tools.common.services.project;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyDiscoveryProvider;
import oracle.eclipse.tools.common.services.project.technology.DefaultTechnologyDiscoverer;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDiscoveryEvent;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyExtensionIdentifier;
import oracle.eclipse.tools.common.services.project.technology.TechnologyRegistry;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.framework.Bundle;

/**
 * A workspace project as the application services see it: the technologies active in it and
 * the project services they offer. Obtained with {@code iproject.getAdapter(Project.class)}.
 */
public class Project extends PlatformObject implements IProjectSharedEventManager
{
    private final IProject project;
    /**
     * Copy-on-write, so a listener may add or remove listeners while fireResourceChanged iterates.
     */
    private final List<IProjectSharedEventListener> sharedListeners = new CopyOnWriteArrayList<IProjectSharedEventListener>();
    /**
     * Listeners registered with the workspace through this project, remembered so dispose can
     * unregister them all.
     */
    private final List<IResourceChangeListener> resourceListeners = new CopyOnWriteArrayList<IResourceChangeListener>();
    /**
     * Active extensions keyed by technology id; activate rebuilds it so iteration follows the
     * order of the declarations. Guarded by its own lock.
     */
    private final Map<ITechnologyExtensionIdentifier, ITechnologyExtension> extensions = new LinkedHashMap<ITechnologyExtensionIdentifier, ITechnologyExtension>();
    /**
     * The provider of the current discovery; null before the first discovery and after dispose.
     */
    private Provider provider;
    /**
     * The thread running discovery, or null when none runs; waiters in ensureDiscovered are woken
     * when it is cleared.
     */
    private Thread discovering;

    Project( final IProject project )
    {
        this.project = project;
    }

    public IProject getEclipseProject()
    {
        return this.project;
    }

    /**
     * The project service of the type: from the adapter factories registered for Project, else
     * from the first technology extension that has one; null when none has.
     */
    public <T extends IAppService> T getAppService( final Class<T> serviceType )
    {
        // The platform adapter manager may load the bundle of a registered factory; a null or
        // wrong-typed result fails isInstance and falls through to the extensions.
        final Object fromFactory = Platform.getAdapterManager().loadAdapter( this, serviceType.getName() );
        if( serviceType.isInstance( fromFactory ) )
        {
            return serviceType.cast( fromFactory );
        }
        // Extensions are asked in the order of getTechnologyExtensions, so the earliest one with a
        // service wins.
        for( ITechnologyExtension ext : getTechnologyExtensions() )
        {
            final T service = ext.getAppService( serviceType );
            if( service != null )
            {
                return service;
            }
        }
        return null;
    }

    /** The active technology extensions, by ascending priority. */
    public Set<ITechnologyExtension> getTechnologyExtensions()
    {
        // Starts discovery on first use, or waits for one running on another thread.
        ensureDiscovered();
        synchronized( this.extensions )
        {
            // Copied under the lock, so callers iterate a snapshot that later activations or
            // deactivations do not change.
            return Collections.unmodifiableSet( new LinkedHashSet<ITechnologyExtension>( this.extensions.values() ) );
        }
    }

    /** The active technology extension with the id, or null. */
    public ITechnologyExtension getTechnologyExtensionById( final String id )
    {
        for( ITechnologyExtension ext : getTechnologyExtensions() )
        {
            if( ext.getId().equals( id ) )
            {
                return ext;
            }
        }
        return null;
    }

    /** True when the technology is active, in at least the given version when one is given. */
    public boolean hasTechnology( final String id, final String minVersion )
    {
        for( ITechnologyExtension ext : getTechnologyExtensions() )
        {
            // A null minVersion accepts any version; otherwise an active "2.1" against minVersion
            // "2" compares as 2.1 against 2.0 and passes.
            if( ext.getId().equals( id ) && ( minVersion == null || compareVersions( ext.getVersion(), minVersion ) >= 0 ) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares dot-separated numeric parts left to right, a missing part counting as 0: "1.10"
     * against "1.9" gives 1 since 10 > 9, and "2" against "2.0" gives 0. A null first version is
     * lower than any non-null one.
     */
    static int compareVersions( final String a, final String b )
    {
        if( a == null )
        {
            return b == null ? 0 : -1;
        }
        final String[] pa = a.split( "\\." ); //$NON-NLS-1$
        final String[] pb = b.split( "\\." ); //$NON-NLS-1$
        for( int i = 0; i < Math.max( pa.length, pb.length ); i++ )
        {
            final int x = i < pa.length ? parse( pa[ i ] ) : 0;
            final int y = i < pb.length ? parse( pb[ i ] ) : 0;
            if( x != y )
            {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse( final String s )
    {
        try
        {
            // Keeps a part's leading digits by cutting from the first non-digit: "3-beta" gives 3;
            // a part starting with a non-digit becomes empty, fails to parse and counts as 0.
            return Integer.parseInt( s.replaceAll( "\\D.*$", "" ) ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch( NumberFormatException e )
        {
            return 0;
        }
    }

    public void addSharedEventListener( final IProjectSharedEventListener listener )
    {
        this.sharedListeners.add( listener );
    }

    public void removeSharedEventListener( final IProjectSharedEventListener listener )
    {
        this.sharedListeners.remove( listener );
    }

    /** Listens to workspace changes for as long as this project is open. */
    public void addResourceChangeListener( final IResourceChangeListener listener )
    {
        // Only listeners added to the list are registered with the workspace, for post-change
        // events only.
        if( this.resourceListeners.add( listener ) )
        {
            ResourcesPlugin.getWorkspace().addResourceChangeListener( listener, IResourceChangeEvent.POST_CHANGE );
        }
    }

    public void removeResourceChangeListener( final IResourceChangeListener listener )
    {
        this.resourceListeners.remove( listener );
        ResourcesPlugin.getWorkspace().removeResourceChangeListener( listener );
    }

    /** Hands one workspace event's changes in this project to the shared listeners. */
    void fireResourceChanged( final ISequentialResourceChangeEvent event )
    {
        for( IProjectSharedEventListener l : this.sharedListeners )
        {
            // A failing listener is logged so the remaining listeners still get the event.
            try
            {
                l.resourceChanged( event );
            }
            catch( RuntimeException e )
            {
                Activator.log( e );
            }
        }
    }

    /**
     * Discovers the technologies once; other threads wait until the discovering one is done, so none
     * sees a part of them, unless they hold a scheduling rule (as inside a workspace operation) that
     * the discovering thread may wait for, or the discovery takes longer than a few seconds.
     */
    private void ensureDiscovered()
    {
        final Provider p;
        synchronized( this )
        {
            final long end = System.currentTimeMillis() + 5000;
            // Waits only while another thread is discovering; the discovering thread itself
            // passes, so a nested call from an extension it creates does not deadlock. A thread
            // holding a scheduling rule does not wait, since the discovering thread may need that
            // rule, and no thread waits past the five-second deadline.
            while( this.discovering != null && this.discovering != Thread.currentThread() && Job.getJobManager().currentRule() == null
                && System.currentTimeMillis() < end )
            {
                try
                {
                    // At least 1 ms, because wait(0) would wait with no time limit.
                    wait( Math.max( 1, end - System.currentTimeMillis() ) );
                }
                catch( InterruptedException e )
                {
                    // The interrupt flag is restored and the caller gets the extensions found so
                    // far.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            // Returns when discovery is done or still running elsewhere (after a timeout, under a
            // rule, or on a nested call), so callers see the extensions active so far.
            if( this.provider != null || this.discovering != null )
            {
                return;
            }
            p = this.provider = new Provider( this );
            // Marked before leaving the lock so concurrent callers wait rather than start a second
            // discovery.
            this.discovering = Thread.currentThread();
        }
        try
        {
            // Runs outside the monitor, since discoverers and extension constructors may call back
            // into this project from other threads.
            p.discoverAll();
        }
        finally
        {
            final boolean disposed;
            synchronized( this )
            {
                // dispose sets provider to null while discovery runs, leaving this provider for
                // this thread to stop.
                disposed = this.provider != p;
                if( !disposed )
                {
                    this.discovering = null;
                    notifyAll();
                }
            }
            if( disposed )
            {
                try
                {
                    // Stops this provider's discoverers and closes any extension made after
                    // dispose cleared the map; discovering stays set meanwhile, so other callers
                    // wait instead of starting a new discovery during the close.
                    stopAndClose( p );
                }
                finally
                {
                    synchronized( this )
                    {
                        this.discovering = null;
                        notifyAll();
                    }
                }
            }
        }
    }

    /** Stops the provider's discoverers, where there is a provider, and closes the technology extensions. */
    private void stopAndClose( final Provider p )
    {
        if( p != null )
        {
            for( AbstractTechnologyDiscoverer d : p.getDiscoverers() )
            {
                d.stop();
            }
        }
        final List<ITechnologyExtension> exts;
        synchronized( this.extensions )
        {
            // Copies and clears under the lock, then closes outside it so an extension's close
            // cannot hold up other users of the map.
            exts = new ArrayList<ITechnologyExtension>( this.extensions.values() );
            this.extensions.clear();
        }
        for( ITechnologyExtension ext : exts )
        {
            ext.close();
        }
    }

    /** Closes the technology extensions and stops the discoverers. */
    void dispose()
    {
        final Provider p;
        synchronized( this )
        {
            // While another thread discovers, its provider is left to that thread's finally block;
            // the extensions made so far are still closed below.
            p = this.discovering == null ? this.provider : null;
            // A null provider tells the discovering thread that the project was disposed.
            this.provider = null;
        }
        stopAndClose( p );
        // Removes from the workspace every listener added through addResourceChangeListener.
        for( IResourceChangeListener l : this.resourceListeners )
        {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener( l );
        }
        this.resourceListeners.clear();
    }

    @Override
    public String toString()
    {
        return "Project(" + this.project.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Creates a discoverer per declared technology and the extensions of the active ones.
     */
    private static final class Provider extends AbstractTechnologyDiscoveryProvider
    {
        private final Map<ITechnologyExtensionIdentifier, IConfigurationElement> declarations = new LinkedHashMap<ITechnologyExtensionIdentifier, IConfigurationElement>();

        Provider( final Project project )
        {
            super( project );
        }

        void discoverAll()
        {
            // all declarations are known before a discoverer starts: a started one may report a
            // change at once, from the thread of a workspace event, and activate reads them all
            final Map<ITechnologyExtensionIdentifier, AbstractTechnologyDiscoverer> created = new LinkedHashMap<ITechnologyExtensionIdentifier, AbstractTechnologyDiscoverer>();
            // Declarations whose discoverer cannot be created are kept out of declarations, so
            // technologyChanged ignores their later events.
            for( IConfigurationElement el : TechnologyRegistry.getDeclarations() )
            {
                final ITechnologyExtensionIdentifier id = new TechnologyExtensionIdentifier( el );
                final AbstractTechnologyDiscoverer discoverer = createDiscoverer( el, id );
                if( discoverer == null )
                {
                    continue;
                }
                this.declarations.put( id, el );
                created.put( id, discoverer );
            }
            for( Map.Entry<ITechnologyExtensionIdentifier, AbstractTechnologyDiscoverer> d : created.entrySet() )
            {
                final ITechnologyExtensionIdentifier id = d.getKey();
                final AbstractTechnologyDiscoverer discoverer = d.getValue();
                addDiscoverer( discoverer );
                try
                {
                    // started before the check, so that a change after it (the facet settings of a
                    // project being opened, read in) is reported to the discoverer; the check then
                    // sees any change before it
                    discoverer.start();
                    if( discoverer.isActive() )
                    {
                        activate( id, discoverer );
                    }
                }
                catch( RuntimeException e )
                {
                    // A discoverer that fails to start or to answer is logged and the remaining
                    // ones are still processed.
                    Activator.log( e );
                }
            }
        }

        private AbstractTechnologyDiscoverer createDiscoverer( final IConfigurationElement el, final ITechnologyExtensionIdentifier id )
        {
            // Without a discoverer attribute the technology gets a DefaultTechnologyDiscoverer.
            final String cl = el.getAttribute( "discoverer" ); //$NON-NLS-1$
            if( cl == null )
            {
                return new DefaultTechnologyDiscoverer( this, id );
            }
            try
            {
                // The class is loaded from the bundle that contributed the declaration and needs a
                // public constructor taking the provider and the id; any failure is logged and the
                // technology is skipped.
                final Bundle bundle = Platform.getBundle( el.getContributor().getName() );
                final Constructor<?> ctor = bundle.loadClass( cl ).getConstructor( AbstractTechnologyDiscoveryProvider.class, ITechnologyExtensionIdentifier.class );
                return (AbstractTechnologyDiscoverer) ctor.newInstance( this, id );
            }
            catch( Exception e )
            {
                Activator.log( "Cannot create technology discoverer " + cl, e ); //$NON-NLS-1$
                return null;
            }
        }

        private void activate( final ITechnologyExtensionIdentifier id, final AbstractTechnologyDiscoverer discoverer )
        {
            final Project project = getProject();
            synchronized( project.extensions )
            {
                // Early check before creating anything; activating an already active technology
                // does nothing.
                if( project.extensions.containsKey( id ) )
                {
                    return;
                }
            }
            final IConfigurationElement el = this.declarations.get( id );
            final String cl = el.getAttribute( "class" ); //$NON-NLS-1$
            final ITechnologyDescriptor descriptor = new ITechnologyDescriptor()
            {
                public ITechnologyExtensionIdentifier getTechnologyIdentifier()
                {
                    return id;
                }

                public AbstractTechnologyDiscoverer getDiscovererInstance()
                {
                    return discoverer;
                }
            };
            try
            {
                final Bundle bundle = Platform.getBundle( el.getContributor().getName() );
                // The extension class needs a public constructor taking the Project and the
                // descriptor; it runs outside the map's lock since it may call back into the
                // project.
                final Constructor<?> ctor = bundle.loadClass( cl ).getConstructor( Project.class, ITechnologyDescriptor.class );
                final ITechnologyExtension ext = (ITechnologyExtension) ctor.newInstance( project, descriptor );
                final boolean madeMeanwhile;
                synchronized( project.extensions )
                {
                    // by another thread: the discovery and a change its discoverer reported
                    madeMeanwhile = project.extensions.containsKey( id );
                    // keep the priority order of the declarations
                    final Map<ITechnologyExtensionIdentifier, ITechnologyExtension> ordered = new LinkedHashMap<ITechnologyExtensionIdentifier, ITechnologyExtension>();
                    // Rebuilds the map in declaration order: with declarations A, B, C and active
                    // A and C, activating B yields A, B, C rather than A, C, B.
                    for( ITechnologyExtensionIdentifier known : this.declarations.keySet() )
                    {
                        if( known.equals( id ) && !madeMeanwhile )
                        {
                            ordered.put( id, ext );
                        }
                        else if( project.extensions.containsKey( known ) )
                        {
                            ordered.put( known, project.extensions.get( known ) );
                        }
                    }
                    project.extensions.clear();
                    project.extensions.putAll( ordered );
                }
                if( madeMeanwhile )
                {
                    // The extension another thread made first stays active; this one is closed
                    // outside the lock.
                    ext.close();
                }
            }
            catch( Exception e )
            {
                // A failure leaves the technology inactive; a later event may try to activate it
                // again.
                Activator.log( "Cannot create technology extension " + cl, e ); //$NON-NLS-1$
            }
        }

        private void deactivate( final ITechnologyExtensionIdentifier id )
        {
            final Project project = getProject();
            final ITechnologyExtension ext;
            synchronized( project.extensions )
            {
                // Removed under the lock and closed outside it; nothing happens when the
                // technology was not active.
                ext = project.extensions.remove( id );
            }
            if( ext != null )
            {
                ext.close();
            }
        }

        @Override
        public void technologyChanged( final ITechnologyDiscoveryEvent event )
        {
            final ITechnologyExtensionIdentifier id = event.getTechnology();
            // Events for technologies not in the declarations are ignored.
            if( !this.declarations.containsKey( id ) )
            {
                return;
            }
            final AbstractTechnologyDiscoverer discoverer = (AbstractTechnologyDiscoverer) event.getDiscoverer();
            switch( event.getType() )
            {
                case ADDED:
                    activate( id, discoverer );
                    break;
                case REMOVED:
                    deactivate( id );
                    break;
                default:
                    // Other event types re-ask the discoverer and bring the extension in line with
                    // its answer.
                    if( discoverer.isActive() )
                    {
                        activate( id, discoverer );
                    }
                    else
                    {
                        deactivate( id );
                    }
            }
        }
    }
}
