/*
 * Keeps one artifact store per project, filled in full on first query or refresh and then updated
 * incrementally. Collecting walks the project's visible files, runs discovery participants over
 * them, resets their artifacts, then drives each collection participant through start, per-file
 * collect and stop. The first collection also hooks a project listener on the sequential event
 * manager, whose queued commands recollect changed files, their dependants and files that
 * participants name. The stores map is shared by queries, collection and update commands and is
 * touched only under its own lock, while listeners hear each outcome as a DependencyModelEvent.
 */
package oracle.eclipse.tools.common.services.dependency.model.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.internal.DiscoveryContextImpl;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.services.resources.IResourceChange;
import oracle.eclipse.tools.common.services.resources.ISequentialResourceChangeEvent;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;
import oracle.eclipse.tools.common.services.transaction.ITransactionContext;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;

/**
 * Builds and keeps the dependency model. A project's model is collected in full the first time
 * it is asked for (or on refresh) by the participants of the collectionParticipant extension
 * point ({@code <participant id="..." class="..." technology="optional"/>}), and later kept up to
 * date from workspace changes, file by file, through the sequential event manager.
 */
public final class DependencyModelManager
{
    public static final String COLLECTION_EXTENSION_POINT = "collectionParticipant"; //$NON-NLS-1$

    /**
     * Single shared manager, so getInstance callers and the adapter factory all work on the same
     * stores and listeners.
     */
    private static final DependencyModelManager INSTANCE = new DependencyModelManager();

    /**
     * Read and written only inside synchronized(stores); queries copy the values out and work on
     * the copy after the lock is released.
     */
    private final Map<IProject, ProjectArtifactStore> stores = new HashMap<IProject, ProjectArtifactStore>();
    /**
     * Copy-on-write, so fire and update can iterate while listeners are added or removed from
     * other threads.
     */
    private final List<IDependencyModelListener> listeners = new CopyOnWriteArrayList<IDependencyModelListener>();
    private final Model model = new Model();
    /**
     * Set once by listen under the manager's monitor, so the project listener is registered at
     * most once.
     */
    private boolean listening;

    private DependencyModelManager()
    {
    }

    public static DependencyModelManager getInstance()
    {
        return INSTANCE;
    }

    public IDependencyModel getModel()
    {
        return this.model;
    }

    /** Collects every open project again. */
    public void refresh( final IProgressMonitor monitor )
    {
        // Only accessible projects are refreshed; closed ones are skipped and keep whatever store
        // they had.
        final List<IProject> projects = new ArrayList<IProject>();
        for( IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
        {
            if( p.isAccessible() )
            {
                projects.add( p );
            }
        }
        // One progress unit per project, and each collectProject gets a one-unit sub-monitor.
        ProgressMonitorUtil.beginTask( monitor, projects.size() );
        try
        {
            fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.BEFORE_REFRESH, null ) );
            for( IProject p : projects )
            {
                collectProject( p, ProgressMonitorUtil.submon( monitor, 1 ) );
            }
            fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.REFRESHED, null ) );
        }
        catch( OperationCanceledException e )
        {
            // A cancel stops the loop: finished projects hold fresh stores, the one in progress
            // holds a partial store, and later ones are untouched.
            fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.UPDATE_CANCELED, null ) );
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }

    /** Collects the project again; the notifications go out when the transaction is committed. */
    public void refresh( final IProject project, final IProgressMonitor monitor, final ITransactionContext context )
    {
        // BEFORE_REFRESH goes out at once even when a context is given; only the closing event
        // waits.
        fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.BEFORE_REFRESH, project ) );
        DependencyModelEvent.EVENT_TYPE result = DependencyModelEvent.EVENT_TYPE.REFRESHED;
        try
        {
            collectProject( project, monitor );
        }
        catch( OperationCanceledException e )
        {
            // Cancellation is absorbed here and reported only through the closing event.
            result = DependencyModelEvent.EVENT_TYPE.UPDATE_CANCELED;
        }
        final DependencyModelEvent event = new DependencyModelEvent( result, project );
        // With a context, listeners hear the outcome only when the context runs its commit
        // actions.
        if( context != null )
        {
            context.addCommitAction( new Runnable()
            {
                public void run()
                {
                    fire( event );
                }
            } );
        }
        else
        {
            fire( event );
        }
    }

    private ProjectArtifactStore store( final IProject project )
    {
        // Only the lookup is locked, so a long collection that runs participants never holds the
        // lock.
        synchronized( this.stores )
        {
            final ProjectArtifactStore s = this.stores.get( project );
            if( s != null )
            {
                return s;
            }
        }
        // The first use of a project collects it in full with no progress monitor, so a query can
        // block for a whole project collection.
        return collectProject( project, null );
    }

    private ProjectArtifactStore collectProject( final IProject project, final IProgressMonitor monitor )
    {
        // Hooked before collecting, so that changes arriving from now on can reach the store.
        listen();
        final ProjectArtifactStore s = new ProjectArtifactStore( project );
        synchronized( this.stores )
        {
            // Registered before the files are collected, replacing any older store. A participant
            // that queries the model for this project during collection therefore gets this store
            // instead of starting another collection.
            this.stores.put( project, s );
        }
        // An inaccessible project keeps an empty registered store.
        if( !project.isAccessible() )
        {
            return s;
        }
        final List<IFile> files = new ArrayList<IFile>();
        try
        {
            project.accept( new IResourceVisitor()
            {
                public boolean visit( final IResource res )
                {
                    // Returning false also skips the whole subtree, so nothing below a derived,
                    // team-private or hidden folder is collected.
                    if( res.isDerived() || res.isTeamPrivateMember() || res.isHidden() )
                    {
                        return false;
                    }
                    // Folders are always descended. Among files, a system path is dropped only
                    // when the preference asks for it.
                    if( res.getType() == IResource.FILE && !( ignoreSystemFiles( project ) && ProjectArtifactStore.isSystemPath( res.getProjectRelativePath() ) ) )
                    {
                        files.add( (IFile) res );
                    }
                    return true;
                }
            } );
        }
        catch( CoreException e )
        {
            // A failed walk is logged, and the files found before the failure are still collected.
            Activator.log( e );
        }
        collect( s, files, monitor );
        return s;
    }

    private static boolean ignoreSystemFiles( final IProject project )
    {
        final Activator a = Activator.getDefault();
        // Without a running plugin instance, system files are ignored by default.
        return a == null || a.getPreferences().getProjectPreferences( project ).isIgnoreSystemFilePreference();
    }

    private static List<ICollectionParticipant> participants( final IProject project )
    {
        final List<ICollectionParticipant> result = new ArrayList<ICollectionParticipant>();
        final Map<String, IConfigurationElement> byId = new LinkedHashMap<String, IConfigurationElement>();
        for( IConfigurationElement el : Platform.getExtensionRegistry().getConfigurationElementsFor( Activator.PLUGIN_ID, COLLECTION_EXTENSION_POINT ) )
        {
            // Elements are keyed by id, or by the element's string form when it has none. A later
            // element with the same id replaces the earlier one but keeps its place, e.g. x1, y,
            // x2 give x2 then y.
            byId.put( el.getAttribute( "id" ) == null ? el.toString() : el.getAttribute( "id" ), el ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for( IConfigurationElement el : byId.values() )
        {
            if( !ParticipantFilter.accepts( el, project, true ) )
            {
                continue;
            }
            try
            {
                // A new participant instance is created on every call, so no instance state
                // carries from one collect or update to the next.
                final Object o = el.createExecutableExtension( "class" ); //$NON-NLS-1$
                // Objects of another type are dropped without a log entry.
                if( o instanceof ICollectionParticipant )
                {
                    result.add( (ICollectionParticipant) o );
                }
            }
            catch( CoreException e )
            {
                Activator.log( e );
            }
        }
        return result;
    }

    /** Runs the participants over the files (after dropping what was collected from them), once their saved contents are discovered. */
    private void collect( final ProjectArtifactStore s, final Collection<IFile> files, final IProgressMonitor monitor )
    {
        // Discovery gets no monitor and cannot be cancelled; a cancel is noticed only later, in
        // the file loop.
        discover( s.getProject(), files );
        final List<ICollectionParticipant> parts = participants( s.getProject() );
        // The store receives its own copy of the file list before any participant starts.
        s.setChangedResources( new ArrayList<IResource>( files ) );
        // Units are one start and one stop per participant plus one per file and participant, i.e.
        // (files + 2) × participants; e.g. 10 files and 3 participants give 36. With no
        // participants the max keeps the total at 12 for 10 files.
        ProgressMonitorUtil.beginTask( monitor, ( files.size() + 2 ) * Math.max( 1, parts.size() ) );
        try
        {
            for( IFile f : files )
            {
                // All resets finish before the first startCollecting rather than being interleaved
                // with collecting.
                s.resetCollection( s.ensureResourceArtifact( f ), null );
            }
            for( ICollectionParticipant p : parts )
            {
                p.startCollecting( s, ProgressMonitorUtil.submon( monitor, 1 ) );
            }
            for( IFile f : files )
            {
                // Checked once per file, before its participants run. A cancel skips
                // stopCollecting for every participant and reaches the caller as
                // OperationCanceledException.
                if( monitor != null && monitor.isCanceled() )
                {
                    throw new OperationCanceledException();
                }
                final ResourceContext rc = new ResourceContext( s, f );
                for( ICollectionParticipant p : parts )
                {
                    try
                    {
                        p.collect( rc, ProgressMonitorUtil.submon( monitor, 1 ) );
                    }
                    catch( RuntimeException e )
                    {
                        Activator.log( e );
                    }
                }
                // Stamped even when some participant threw for this file.
                s.updateCollectionDate( f );
            }
            for( ICollectionParticipant p : parts )
            {
                p.stopCollecting( ProgressMonitorUtil.submon( monitor, 1 ) );
            }
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }

    private synchronized void listen()
    {
        // When the plugin is not started, nothing is registered and listening stays false, so a
        // later collection tries again.
        if( this.listening || Activator.getDefault() == null )
        {
            return;
        }
        this.listening = true;
        final SequentialEventManager manager = Activator.getDefault().getSequentialEventManager();
        manager.addProjectEventListener( new SequentialEventManager.IProjectEventListener()
        {
            public void resourceChanged( final IProject project, final ISequentialResourceChangeEvent event )
            {
                final ProjectArtifactStore s;
                synchronized( DependencyModelManager.this.stores )
                {
                    // Changes to projects that were never collected are ignored, because those
                    // projects are collected in full when first asked for.
                    s = DependencyModelManager.this.stores.get( project );
                }
                if( s == null )
                {
                    return;
                }
                // The work is queued as a command on the sequential event manager, on the store
                // found at event time, instead of being done in the callback.
                manager.addCommand( new SequentialEventManager.ICommand()
                {
                    public void execute( final IProgressMonitor monitor )
                    {
                        update( s, event, monitor );
                    }
                } );
            }
        } );
    }

    private void update( final ProjectArtifactStore s, final ISequentialResourceChangeEvent event, final IProgressMonitor monitor )
    {
        final IProject project = s.getProject();
        // A closed or deleted project loses its store, and each listener gets projectClosed
        // instead of an event.
        if( !project.isAccessible() )
        {
            synchronized( this.stores )
            {
                this.stores.remove( project );
            }
            for( IDependencyModelListener l : this.listeners )
            {
                l.projectClosed( project );
            }
            return;
        }
        // Insertion-ordered sets drop duplicates, so a file named by several changes is collected
        // once.
        final Set<IResource> changed = new LinkedHashSet<IResource>();
        final Set<IFile> toCollect = new LinkedHashSet<IFile>();
        for( IResourceChange c : event.getResourceChanges() )
        {
            final IResource r = c.getResource();
            changed.add( r );
            if( c.getKind() == IResourceChange.KIND.REMOVED )
            {
                // The removed resource's dependants are looked up while the store still holds it,
                // and they are queued for recollection.
                toCollect.addAll( filesOf( s.getDependants( r ) ) );
                s.removeResource( r );
            }
            else if( r instanceof IFile && !r.isDerived() && !r.isTeamPrivateMember() )
            {
                toCollect.add( (IFile) r );
                toCollect.addAll( filesOf( s.getDependants( r ) ) );
            }
        }
        for( ICollectionParticipant p : participants( project ) )
        {
            // Each participant may name more resources that depend on the whole changed set;
            // non-files among them are dropped.
            toCollect.addAll( filesOf( p.getDependentResources( project, changed, monitor ) ) );
        }
        // Drops files that no longer exist, e.g. a dependant deleted in the same event.
        toCollect.removeIf( f -> !f.exists() );
        if( toCollect.isEmpty() && changed.isEmpty() )
        {
            // Returns only when nothing changed and no participant named a file. A removal-only
            // event, e.g. deleting a file nothing depends on, still reaches collect with an empty
            // list and fires UPDATED.
            return;
        }
        try
        {
            collect( s, toCollect, monitor );
            fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.UPDATED, project ) );
        }
        catch( OperationCanceledException e )
        {
            // After a cancel, the files collected before it are updated and the rest are left
            // reset, since every reset happens before collecting.
            fire( new DependencyModelEvent( DependencyModelEvent.EVENT_TYPE.UPDATE_CANCELED, project ) );
        }
    }

    /** Runs the discovery participants (variables, references, ...) over the saved contents of the files. */
    private static void discover( final IProject project, final Collection<IFile> files )
    {
        final Set<IDiscoveryParticipant> parts = DiscoveryParticipantExtensionReader.getParticipants( project );
        // The context gets its own ordered copy of the file set.
        final DiscoveryContextImpl context = new DiscoveryContextImpl( project, new LinkedHashSet<IFile>( files ), false );
        for( IDiscoveryParticipant p : parts )
        {
            p.startDiscovery( context, null );
        }
        for( IFile f : files )
        {
            final IResourceDiscoveryContext rc = context.createContextFor( f );
            for( IDiscoveryParticipant p : parts )
            {
                try
                {
                    p.discover( rc, null );
                }
                catch( RuntimeException e )
                {
                    Activator.log( e );
                }
            }
            // Each per-file context is disposed after all participants have seen that file, even
            // when one threw.
            rc.dispose();
        }
        for( IDiscoveryParticipant p : parts )
        {
            p.stopDiscovery( null );
        }
    }

    private static Set<IFile> filesOf( final Collection<IResource> resources )
    {
        // Keeps order, drops duplicates and skips resources that are not files.
        final Set<IFile> result = new LinkedHashSet<IFile>();
        for( IResource r : resources )
        {
            if( r instanceof IFile )
            {
                result.add( (IFile) r );
            }
        }
        return result;
    }

    void fire( final DependencyModelEvent event )
    {
        for( IDependencyModelListener l : this.listeners )
        {
            try
            {
                // A RuntimeException is logged so the next listener still hears the event.
                l.modelChanged( event );
            }
            catch( RuntimeException e )
            {
                Activator.log( e );
            }
        }
    }

    private final class Model implements IDependencyModel
    {
        public ResourceArtifact ensureResourceArtifact( final IResource resource )
        {
            // the workspace root (the owner of an artifact that has no file) belongs to no project
            return resource.getProject() == null ? new ResourceArtifact( resource ) : store( resource.getProject() ).ensureResourceArtifact( resource );
        }

        public Set<IArtifact> queryArtifactsByOwner( final IArtifact owner )
        {
            // A null owner looks only at stores already built; no project is collected for it.
            if( owner == null )
            {
                // no owner: the top-level artifacts (the resources) of the collected projects
                final Set<IArtifact> result = new LinkedHashSet<IArtifact>();
                final List<ProjectArtifactStore> all;
                synchronized( DependencyModelManager.this.stores )
                {
                    all = new ArrayList<ProjectArtifactStore>( DependencyModelManager.this.stores.values() );
                }
                for( ProjectArtifactStore s : all )
                {
                    for( IArtifact a : s.getAll() )
                    {
                        if( a.getOwner() == null )
                        {
                            result.add( a );
                        }
                    }
                }
                return result;
            }
            final IProject p = owner.getProject();
            // An owner without a project yields a fresh empty set; otherwise the owner's project
            // is collected on demand.
            return p == null ? new LinkedHashSet<IArtifact>() : store( p ).getOwned( owner );
        }

        public IArtifact queryArtifactsByOwnerNameAndType( final IArtifact owner, final String name, final String type )
        {
            for( IArtifact a : queryArtifactsByOwner( owner ) )
            {
                // Returns the first match in the owner set's iteration order. The type must be
                // non-null, and a null name matches nothing.
                if( type.equals( a.getType() ) && name != null && name.equals( a.getName() ) )
                {
                    return a;
                }
            }
            return null;
        }

        public Set<IArtifact> queryArtifactsByTypes( final Collection<String> types, final IProject project )
        {
            final Set<IArtifact> result = new LinkedHashSet<IArtifact>();
            // Collects the project on demand before filtering.
            for( IArtifact a : store( project ).getAll() )
            {
                if( types.contains( a.getType() ) )
                {
                    result.add( a );
                }
            }
            return result;
        }

        public Set<IArtifactReference> queryReferers( final IArtifact target )
        {
            final Set<IArtifactReference> result = new LinkedHashSet<IArtifactReference>();
            final List<ProjectArtifactStore> all;
            if( target.getProject() != null )
            {
                // Only the target's own project is collected here; referers in other projects are
                // found only if their stores already exist.
                store( target.getProject() );
            }
            synchronized( DependencyModelManager.this.stores )
            {
                all = new ArrayList<ProjectArtifactStore>( DependencyModelManager.this.stores.values() );
            }
            for( ProjectArtifactStore s : all )
            {
                result.addAll( s.getReferers( target ) );
            }
            return result;
        }

        public void addListener( final IDependencyModelListener listener )
        {
            DependencyModelManager.this.listeners.add( listener );
        }

        public void removeListener( final IDependencyModelListener listener )
        {
            DependencyModelManager.this.listeners.remove( listener );
        }
    }

    /**
     * Adapts a workspace resource to its artifact in the dependency model (registered at
     * org.eclipse.core.runtime.adapters).
     */
    public static final class ResourceArtifactAdapterFactory implements IAdapterFactory
    {
        @SuppressWarnings( "unchecked" )
        public <T> T getAdapter( final Object adaptableObject, final Class<T> adapterType )
        {
            // The workspace root has no project and is not adapted. The type test accepts any
            // requested type that ResourceArtifact can be assigned to, e.g. IArtifact or
            // ResourceArtifact itself.
            if( adaptableObject instanceof IResource && ( (IResource) adaptableObject ).getProject() != null
                && adapterType.isAssignableFrom( ResourceArtifact.class ) )
            {
                return (T) getInstance().getModel().ensureResourceArtifact( (IResource) adaptableObject );
            }
            return null;
        }

        public Class<?>[] getAdapterList()
        {
            // Advertises only IArtifact, though getAdapter also answers for ResourceArtifact and
            // its other supertypes.
            return new Class<?>[] { IArtifact.class };
        }
    }

    /**
     * One context is made per file per collect run and shared by all participants for that file.
     */
    private static final class ResourceContext implements IResourceCollectionContext
    {
        private final CollectionContext context;
        private final IResource resource;
        /**
         * Lives only as long as this context, so a property set by one participant is seen by
         * later participants on the same file but not on the next file.
         */
        private final Map<String, Object> properties = new HashMap<String, Object>();

        ResourceContext( final CollectionContext context, final IResource resource )
        {
            this.context = context;
            this.resource = resource;
        }

        public IResource getResource()
        {
            return this.resource;
        }

        public String getContentTypeId()
        {
            // Null for non-files, for files without a content description, or when reading the
            // description fails.
            if( this.resource instanceof IFile )
            {
                try
                {
                    final IContentDescription d = ( (IFile) this.resource ).getContentDescription();
                    return d == null ? null : d.getContentType().getId();
                }
                catch( CoreException e )
                {
                    return null;
                }
            }
            return null;
        }

        public Object getProperty( final String key )
        {
            return this.properties.get( key );
        }

        public void setProperty( final String key, final Object value )
        {
            this.properties.put( key, value );
        }

        public void resetCollection( final String artifactCollectorID )
        {
            // Resets only this resource's artifact, for the given collector ID.
            this.context.resetCollection( this.context.ensureResourceArtifact( this.resource ), artifactCollectorID );
        }

        public CollectionContext getCollectionContext()
        {
            return this.context;
        }
    }

}
