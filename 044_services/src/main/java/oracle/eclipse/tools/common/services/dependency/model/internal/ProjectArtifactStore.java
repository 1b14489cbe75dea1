/*
 * Keeps an in-memory index of the artifacts collected from one project, behind the
 * CollectionContext interface. Each artifact gets an integer id on first sight, held in two
 * inverse maps, and owner-to-child sets, per-artifact reference sets, include dependencies between
 * resources and modification stamps are recorded alongside. Collectors add artifacts and
 * references, and answer pushes the references kept here back into resource and virtual artifacts
 * so their own lists stay in step. Resetting or removing an artifact first gathers its owned
 * descendants, then strips their ids, collector tags, references and child links. Every
 * non-private method locks on the store, so all maps change under one monitor.
 */
package oracle.eclipse.tools.common.services.dependency.model.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.TypeReference;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ArtifactException;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceReference;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The artifacts and references collected from one project. Artifacts get ids; each artifact
 * remembers the collector that added it and the resource it was collected from, so that
 * collecting a resource again first removes what was collected from it.
 */
final class ProjectArtifactStore implements CollectionContext
{
    private final IProject project;
    /**
     * byId and ids are inverses: idOf writes both and remove clears both, so an id resolves only
     * while its artifact is stored.
     */
    private final Map<Integer, IArtifact> byId = new HashMap<Integer, IArtifact>();
    private final Map<IArtifact, Integer> ids = new HashMap<IArtifact, Integer>();
    /**
     * The collector id that last added each artifact; resetCollection uses it to choose which
     * children to drop.
     */
    private final Map<IArtifact, String> collectors = new HashMap<IArtifact, String>();
    /**
     * Owner to its directly owned artifacts, in insertion order; an owner gets an id when its
     * first child arrives even if it was never added itself.
     */
    private final Map<IArtifact, Set<IArtifact>> children = new HashMap<IArtifact, Set<IArtifact>>();
    /**
     * References keyed by the artifact that holds them; this map, not the artifact's own list, is
     * what answer treats as the truth.
     */
    private final Map<IArtifact, Set<IArtifactReference>> references = new HashMap<IArtifact, Set<IArtifactReference>>();
    /**
     * One ResourceArtifact per resource, created on demand by ensureResourceArtifact.
     */
    private final Map<IResource, ResourceArtifact> resources = new HashMap<IResource, ResourceArtifact>();
    /**
     * Resource depended on, mapped to the resources that include or depend on it, so a change can
     * lead back to what must be collected again.
     */
    private final Map<IResource, Set<IResource>> includeDependants = new HashMap<IResource, Set<IResource>>();
    /**
     * The resource's modification stamp at its last collection; isStale compares against it.
     */
    private final Map<IResource, Long> collectionDates = new HashMap<IResource, Long>();
    /**
     * Resources changed in the current round, replaced wholesale by setChangedResources and handed
     * out as ordered copies.
     */
    private final Set<IResource> changed = new LinkedHashSet<IResource>();
    /**
     * Ids start at 1 and only grow, so an id is not given out again after its artifact is removed.
     */
    private int nextId = 1;

    ProjectArtifactStore( final IProject project )
    {
        this.project = project;
    }

    public IProject getProject()
    {
        return this.project;
    }

    synchronized void setChangedResources( final Collection<IResource> resources )
    {
        this.changed.clear();
        this.changed.addAll( resources );
    }

    /**
     * Returns the stored id or assigns the next one; in a fresh store the first two distinct
     * artifacts get 1 and 2, and an equal repeat of the first gets 1 again.
     */
    private Integer idOf( final IArtifact artifact )
    {
        Integer id = this.ids.get( artifact );
        if( id == null )
        {
            id = Integer.valueOf( this.nextId++ );
            this.ids.put( artifact, id );
            this.byId.put( id, artifact );
        }
        return id;
    }

    /**
     * Registers the artifact, records its collector (overwriting any earlier one), links it under
     * its owner and copies each reference it already carries into the store.
     */
    public synchronized void addArtifact( final IArtifact artifact, final String artifactCollectorID )
    {
        idOf( artifact );
        this.collectors.put( artifact, artifactCollectorID );
        final IArtifact owner = artifact.getOwner();
        if( owner != null )
        {
            idOf( owner );
            Set<IArtifact> set = this.children.get( owner );
            if( set == null )
            {
                set = new LinkedHashSet<IArtifact>();
                this.children.put( owner, set );
            }
            set.add( artifact );
        }
        // Adding a reference that is already stored is harmless, because the per-artifact set
        // drops duplicates.
        for( IArtifactReference ref : artifact.getReferences() )
        {
            addRef( artifact, ref );
        }
    }

    /**
     * Every store-side reference addition ends in answer, so the artifact's own reference list is
     * refreshed from this set.
     */
    private void addRef( final IArtifact owner, final IArtifactReference ref )
    {
        Set<IArtifactReference> set = this.references.get( owner );
        if( set == null )
        {
            set = new LinkedHashSet<IArtifactReference>();
            this.references.put( owner, set );
        }
        set.add( ref );
        answer( owner );
    }

    /**
     * A resource artifact answers getReferences with the references kept here for it; a virtual
     * artifact (one a page defines) gets those added to its own.
     */
    private void answer( final IArtifact artifact )
    {
        // For a resource artifact the kept set rules: held references that are not kept are
        // removed, then every kept one is added, so an artifact with no entry here ends with none.
        if( artifact instanceof ResourceArtifact )
        {
            final ResourceArtifact ra = (ResourceArtifact) artifact;
            final Set<IArtifactReference> kept = this.references.containsKey( ra ) ? this.references.get( ra ) : Collections.<IArtifactReference> emptySet();
            // Iterates a copy because removeReference changes the list being read.
            for( IArtifactReference r : new ArrayList<IArtifactReference>( ra.getReferences() ) )
            {
                if( !kept.contains( r ) )
                {
                    ra.removeReference( r );
                }
            }
            kept.forEach( ra::addReference );
        }
        else if( artifact instanceof AbstractVirtualArtifact && this.references.containsKey( artifact ) )
        {
            // Virtual artifacts only gain references from this set; nothing is taken from them,
            // even after the store drops a reference.
            this.references.get( artifact ).forEach( ( (AbstractVirtualArtifact) artifact )::addReference );
        }
    }

    /**
     * Repeated calls with one resource return the same artifact, which gets its id when created.
     */
    public synchronized ResourceArtifact ensureResourceArtifact( final IResource resource )
    {
        ResourceArtifact ra = this.resources.get( resource );
        if( ra == null )
        {
            ra = new ResourceArtifact( resource );
            this.resources.put( resource, ra );
            idOf( ra );
        }
        return ra;
    }

    public synchronized void addReferencedArtifact( final IArtifact referantArtifact, final IArtifactReference reference,
                                                    final boolean validateOnContentChange, final byte refType )
    {
        // Only the referring artifact is given an id here; the reference's target is not
        // registered.
        idOf( referantArtifact );
        addRef( referantArtifact, reference );
    }

    public synchronized void addReferencedResource( final IArtifact referantArtifact, final IResource referredToResource,
                                                    final boolean validateOnContentChange, final ResourceLocation referenceLocation,
                                                    final byte refType, final String artifactCollectorID )
    {
        // The reference carries the location and collector id along with the target resource.
        addReferencedArtifact( referantArtifact, new ResourceReference( referantArtifact, referenceLocation, referredToResource, artifactCollectorID ),
                               validateOnContentChange, refType );
        final IResource from = resourceOf( referantArtifact );
        // Only include references whose source resolves to a resource record a dependency, so a
        // change to the included file leads back to the including file through getDependants.
        if( refType == REFERENCE_TYPE_INCLUDE && from != null )
        {
            addDependant( referredToResource, from );
        }
    }

    public synchronized void addDocumentToResourceDependancy( final IResource resourceDependedOn, final ResourceLocation referenceLocation,
                                                              final byte refType, final String artifactCollectorID )
    {
        // Without a resource in the location there is no dependant to record, so the call does
        // nothing.
        if( referenceLocation != null && referenceLocation.getResource() != null )
        {
            addDependant( resourceDependedOn, referenceLocation.getResource() );
        }
    }

    /**
     * The set drops repeated pairs, so recording the same dependency twice leaves one entry.
     */
    private void addDependant( final IResource dependedOn, final IResource dependant )
    {
        Set<IResource> set = this.includeDependants.get( dependedOn );
        if( set == null )
        {
            set = new LinkedHashSet<IResource>();
            this.includeDependants.put( dependedOn, set );
        }
        set.add( dependant );
    }

    /** The resources whose collection depends on the resource. */
    synchronized Set<IResource> getDependants( final IResource resource )
    {
        final Set<IResource> set = this.includeDependants.get( resource );
        // Returns a copy, so callers may iterate it while the store changes.
        return set == null ? Collections.<IResource> emptySet() : new LinkedHashSet<IResource>( set );
    }

    public synchronized void addTypeReference( final IArtifact src, final IProject javaProject, final String typeName,
                                               final ResourceLocation referenceLocation, final boolean addSuperDataTypes,
                                               final String artifactCollectorID )
    {
        // The locator keeps only the project name and type name, so the type is looked up again
        // through JavaCore when it is located.
        final TypeReference ref = new TypeReference( typeName, new TypeLocator( javaProject, typeName ), src );
        if( referenceLocation != null )
        {
            ref.addLocation( new oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation( referenceLocation, true,
                                                                                                                   artifactCollectorID ) );
        }
        // Type references are always stored as normal references.
        addReferencedArtifact( src, ref, true, REFERENCE_TYPE_NORMAL );
    }

    public synchronized IArtifact findArtifact( final Integer ownerId, final String type, final String name ) throws ArtifactException
    {
        // A null owner id, or one no longer stored, searches artifacts with no owner; the search
        // is a linear scan and the first match in hash-map order is returned.
        final IArtifact owner = ownerId == null ? null : this.byId.get( ownerId );
        for( IArtifact a : this.byId.values() )
        {
            if( a.getOwner() == owner || ( owner != null && owner.equals( a.getOwner() ) ) )
            {
                if( eq( a.getType(), type ) && eq( a.getName(), name ) )
                {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Null-tolerant equality used for types, names and locator fields.
     */
    private static boolean eq( final Object a, final Object b )
    {
        return a == null ? b == null : a.equals( b );
    }

    public synchronized Collection<IArtifact> findArtifactsByTypes( final Collection<String> artifactTypes ) throws ArtifactException
    {
        final List<IArtifact> result = new ArrayList<IArtifact>();
        for( IArtifact a : this.byId.values() )
        {
            if( artifactTypes.contains( a.getType() ) )
            {
                result.add( a );
            }
        }
        return result;
    }

    /**
     * Maps each stored reference to its target in reference insertion order; an artifact with no
     * references gives an empty list.
     */
    public synchronized Collection<? extends IArtifact> getArtifactReferences( final IArtifact artifact )
    {
        final List<IArtifact> result = new ArrayList<IArtifact>();
        final Set<IArtifactReference> refs = this.references.get( artifact );
        if( refs != null )
        {
            for( IArtifactReference r : refs )
            {
                result.add( r.getTargetArtifact() );
            }
        }
        return result;
    }

    public synchronized Set<Integer> getArtifactReferencesByID( final Integer artifactId )
    {
        final Set<Integer> result = new LinkedHashSet<Integer>();
        final IArtifact a = this.byId.get( artifactId );
        if( a != null )
        {
            for( IArtifact t : getArtifactReferences( a ) )
            {
                // Targets not registered in this store have no id and are left out.
                final Integer id = this.ids.get( t );
                if( id != null )
                {
                    result.add( id );
                }
            }
        }
        return result;
    }

    public synchronized Set<IResource> getChangedResources()
    {
        // A copy, in the order the resources were supplied.
        return new LinkedHashSet<IResource>( this.changed );
    }

    public synchronized Set<IArtifact> getChildren( final IArtifact parent, final String artifactType )
    {
        final Set<IArtifact> result = new LinkedHashSet<IArtifact>();
        final Set<IArtifact> set = this.children.get( parent );
        if( set != null )
        {
            for( IArtifact a : set )
            {
                // A null type returns every direct child.
                if( artifactType == null || artifactType.equals( a.getType() ) )
                {
                    result.add( a );
                }
            }
        }
        return result;
    }

    /** The references of any artifact here that point at the target. */
    synchronized Set<IArtifactReference> getReferers( final IArtifact target )
    {
        // Scans every reference set and asks each reference whether it points at the target, so
        // the cost grows with the total number of references.
        final Set<IArtifactReference> result = new LinkedHashSet<IArtifactReference>();
        for( Set<IArtifactReference> refs : this.references.values() )
        {
            for( IArtifactReference r : refs )
            {
                if( r.refersTo( target ) )
                {
                    result.add( r );
                }
            }
        }
        return result;
    }

    /**
     * An unknown id yields an empty set.
     */
    public synchronized Set<Integer> getReferringArtifactIDsByID( final Integer artifactId, final boolean forValidationOnly )
    {
        final IArtifact a = this.byId.get( artifactId );
        return a == null ? Collections.<Integer> emptySet() : getReferringArtifacts( a, forValidationOnly );
    }

    public synchronized Set<Integer> getReferringArtifacts( final IArtifact artifact, final boolean forValidationOnly )
    {
        final Set<Integer> result = new LinkedHashSet<Integer>();
        for( IArtifactReference r : getReferers( artifact ) )
        {
            // Each matching reference maps to its owner's id; owners without an id are skipped,
            // and several references from one owner count once.
            final Integer id = this.ids.get( r.getOwner() );
            if( id != null )
            {
                result.add( id );
            }
        }
        return result;
    }

    public synchronized Collection<? extends IArtifact> getReferringArtifactsByID( final Integer artifactId, final boolean forValidationOnly )
    {
        final List<IArtifact> result = new ArrayList<IArtifact>();
        for( Integer id : getReferringArtifactIDsByID( artifactId, forValidationOnly ) )
        {
            // Ids come from the ids map, so each resolves to a stored artifact.
            result.add( this.byId.get( id ) );
        }
        return result;
    }

    public synchronized boolean hasIncludeDependants( final ResourceArtifact fileArtifact )
    {
        // True when at least one resource was recorded as depending on this file.
        return !getDependants( fileArtifact.getResource() ).isEmpty();
    }

    public synchronized IArtifact loadArtifact( final Integer id ) throws ArtifactException
    {
        // An unknown or removed id fails with ArtifactException instead of returning null.
        final IArtifact a = this.byId.get( id );
        if( a == null )
        {
            throw new ArtifactException( "No artifact " + id ); //$NON-NLS-1$
        }
        return a;
    }

    public synchronized void updateArtifact( final IArtifact artifact ) throws ArtifactException
    {
        // Only artifacts that already have an id may be updated; their current references are
        // merged into the stored set and none are removed.
        if( !this.ids.containsKey( artifact ) )
        {
            throw new ArtifactException( "Unknown artifact " + artifact ); //$NON-NLS-1$
        }
        for( IArtifactReference ref : artifact.getReferences() )
        {
            addRef( artifact, ref );
        }
    }

    /**
     * Stores the resource's modification stamp, not clock time, so isStale compares like with
     * like.
     */
    public synchronized void updateCollectionDate( final IResource resource )
    {
        this.collectionDates.put( resource, Long.valueOf( resource.getModificationStamp() ) );
    }

    public synchronized void updateCollectionDate( final ResourceArtifact fileArtifact )
    {
        // The artifact gets wall-clock time, while the store records the modification stamp.
        fileArtifact.setCollectionDate( System.currentTimeMillis() );
        updateCollectionDate( fileArtifact.getResource() );
    }

    /** True when the resource changed since it was last collected. */
    synchronized boolean isStale( final IResource resource )
    {
        final Long stamp = this.collectionDates.get( resource );
        // A resource never collected counts as stale.
        return stamp == null || stamp.longValue() != resource.getModificationStamp();
    }

    /**
     * With a collector id, only children that collector added plus all their descendants, and
     * references with a location from that collector or with no locations, are dropped; with null,
     * everything owned, every reference and the resource's place in dependant sets go. The
     * artifact keeps its id.
     */
    public synchronized void resetCollection( final IArtifact artifact, final String artifactCollectorID )
    {
        final List<IArtifact> doomed = new ArrayList<IArtifact>();
        // Descendants are gathered before any removal, so the children sets are not changed while
        // they are walked.
        collectOwned( artifact, artifactCollectorID, doomed );
        for( IArtifact a : doomed )
        {
            remove( a );
        }
        final Set<IArtifactReference> refs = this.references.get( artifact );
        if( refs != null )
        {
            refs.removeIf( r -> artifactCollectorID == null || collectedBy( r, artifactCollectorID ) );
            answer( artifact );
        }
        // Dependencies are cleared only on a full reset, because the collector that recorded a
        // dependency is not stored.
        final IResource res = resourceOf( artifact );
        if( res != null && artifactCollectorID == null )
        {
            // Removes the resource as a dependant of every resource it depended on; the entry of
            // resources that depend on it is kept.
            for( Set<IResource> deps : this.includeDependants.values() )
            {
                deps.remove( res );
            }
        }
    }

    /**
     * Removes every owned descendant regardless of collector, then the artifact, and drops it from
     * the resource index when it is a resource artifact; dependencies and collection dates are
     * left in place.
     */
    public synchronized void removeArtifact( final IArtifact artifact )
    {
        final List<IArtifact> doomed = new ArrayList<IArtifact>();
        collectOwned( artifact, null, doomed );
        for( IArtifact a : doomed )
        {
            remove( a );
        }
        remove( artifact );
        if( artifact instanceof ResourceArtifact )
        {
            this.resources.remove( ( (ResourceArtifact) artifact ).getResource() );
        }
    }

    public synchronized void removeReferences( final ResourceArtifact resourceArtifact, final String artifactCollectorID )
    {
        final Set<IArtifactReference> refs = this.references.get( resourceArtifact );
        if( refs != null )
        {
            refs.removeIf( r -> artifactCollectorID == null || collectedBy( r, artifactCollectorID ) );
            answer( resourceArtifact );
        }
    }

    /**
     * A reference matches when any of its locations carries the collector id; a reference with no
     * locations matches every collector.
     */
    private static boolean collectedBy( final IArtifactReference r, final String collector )
    {
        for( oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation l : r.getLocations() )
        {
            if( collector.equals( l.getCollectorID() ) )
            {
                return true;
            }
        }
        return r.getLocations().isEmpty();
    }

    /**
     * The collector filter applies only to the direct children of the starting owner; below them
     * everything is taken, and parents come out before their children.
     */
    private void collectOwned( final IArtifact owner, final String collector, final List<IArtifact> out )
    {
        final Set<IArtifact> set = this.children.get( owner );
        if( set == null )
        {
            return;
        }
        for( IArtifact child : set )
        {
            if( collector == null || collector.equals( this.collectors.get( child ) ) )
            {
                out.add( child );
                collectOwned( child, null, out );
            }
        }
    }

    private void remove( final IArtifact a )
    {
        final Integer id = this.ids.remove( a );
        if( id != null )
        {
            this.byId.remove( id );
        }
        this.collectors.remove( a );
        this.references.remove( a );
        // Runs after the references entry is gone, so a removed resource artifact is left holding
        // no references.
        answer( a );
        this.children.remove( a );
        final IArtifact owner = a.getOwner();
        // The owner may have been removed earlier in the same pass, in which case its children
        // entry is already gone.
        if( owner != null && this.children.containsKey( owner ) )
        {
            this.children.get( owner ).remove( a );
        }
    }

    /** Forgets the resource and everything collected from it. */
    synchronized void removeResource( final IResource resource )
    {
        // Clears everything collected from the resource and then the artifact itself; the stamp
        // and the resource's own dependants entry are dropped even when no artifact was made.
        final ResourceArtifact ra = this.resources.get( resource );
        if( ra != null )
        {
            resetCollection( ra, null );
            remove( ra );
            this.resources.remove( resource );
        }
        this.collectionDates.remove( resource );
        // Only the entry of resources depending on this one goes here; its place in other
        // resources' dependant sets is cleared by the full reset above when an artifact existed.
        this.includeDependants.remove( resource );
    }

    synchronized Set<IArtifact> getOwned( final IArtifact owner )
    {
        final Set<IArtifact> set = this.children.get( owner );
        // A fresh copy, empty when the owner has no children.
        return set == null ? new LinkedHashSet<IArtifact>() : new LinkedHashSet<IArtifact>( set );
    }

    synchronized Set<IArtifact> getAll()
    {
        // Unordered snapshot of every artifact holding an id, including owners that were only
        // given ids through their children.
        return new HashSet<IArtifact>( this.byId.values() );
    }

    synchronized IArtifact getResourceArtifactIfExists( final IResource resource )
    {
        return this.resources.get( resource );
    }

    /**
     * A resource artifact yields its resource and a virtual artifact the resource of its location;
     * anything else, or a virtual artifact without a location, yields null.
     */
    private IResource resourceOf( final IArtifact artifact )
    {
        if( artifact instanceof ResourceArtifact )
        {
            return ( (ResourceArtifact) artifact ).getResource();
        }
        if( artifact instanceof IVirtualArtifact && artifact.getLocation() != null )
        {
            return artifact.getLocation().getResource();
        }
        return null;
    }

    /** Finds a Java type of the project and stands for it as an artifact. */
    private static final class TypeLocator implements oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator, java.io.Serializable
    {
        private static final long serialVersionUID = 1L;

        private final String projectName;
        private final String typeName;

        TypeLocator( final IProject project, final String typeName )
        {
            // Only names are held, so the serialized state is two strings; a null project gives a
            // locator that finds nothing.
            this.projectName = project == null ? null : project.getName();
            this.typeName = typeName;
        }

        public IArtifact locateArtifact()
        {
            if( this.projectName == null || this.typeName == null )
            {
                return null;
            }
            final IProject p = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().getProject( this.projectName );
            final IJavaProject jp = JavaCore.create( p );
            try
            {
                // Nested names written with '$' are turned into dotted form before lookup, so
                // Outer$Inner is searched as Outer.Inner; a missing or non-existing Java project
                // gives null.
                final IType type = jp != null && jp.exists() ? jp.findType( this.typeName.replace( '$', '.' ) ) : null;
                if( type == null )
                {
                    return null;
                }
                final IResource res = type.getResource();
                // The artifact keeps the name as given, '$' included, and points at the type's
                // resource when it has one.
                return new TypeArtifact( this.typeName, res == null ? null : new ResourceLocation( res, null ), null, null );
            }
            catch( JavaModelException e )
            {
                // Java model failures are treated as not found.
                return null;
            }
        }

        @Override
        public boolean equals( final Object obj )
        {
            return obj instanceof TypeLocator && eq( this.projectName, ( (TypeLocator) obj ).projectName ) && eq( this.typeName, ( (TypeLocator) obj ).typeName );
        }

        @Override
        public int hashCode()
        {
            // Hashes on the type name only, which agrees with equals because equal locators share
            // the type name.
            return this.typeName == null ? 0 : this.typeName.hashCode();
        }
    }

    /**
     * True when the first path segment starts with a dot or is bin, build or target; an empty path
     * gives an empty first segment and so false.
     */
    static boolean isSystemPath( final IPath path )
    {
        final String first = path.segmentCount() > 0 ? path.segment( 0 ) : ""; //$NON-NLS-1$
        return first.startsWith( "." ) || "bin".equals( first ) || "build".equals( first ) || "target".equals( first ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }
}
