package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.sapphire.util.IdentityHashSet;

/**
 * Provides {@link IStructure} objects.
 */
public final class StructureProvider implements IDisposable {
	
	private IDTRTManager manager;
	
	/**
	 * Keyed by a NamedDefinitionKey wrapper built per lookup, so two distinct StructureDefinition
	 * instances map to the same entry when their keys are equal.
	 */
	private Map<NamedDefinitionKey, StructureDefinitionStructure> structureCache;
	
	/**
	 * Keyed by the object's URI, so data survives the object itself being disposed and recreated;
	 * it is cleared only by reset().
	 */
	private Map<URI, NamedDefinitionStructureObjectData> namedDefinitionStructureObjectDataCache;
	
	/**
	 * Maps a referenced structure to the set of structures that reference it, the reverse of the
	 * natural direction, so disposing a structure can find its dependants.
	 */
	private Map<IStructure, Set<IStructure>> referenceMap;
	
	private boolean structureLoadingNotificationEnabled = true;

	/**
	 * Records that a load happened while notification was off, so that a single notification is
	 * sent when it is turned back on.
	 */
	private boolean notifyStructureLoadingWhenEnabled;
	
	/**
	 * Creates a <code>StructureProvider</code>.
	 * 
	 * @param manager the <code>IDTRTManager</code> instance
	 */
	public StructureProvider(IDTRTManager manager) {

		if (manager == null) {
			throw new IllegalArgumentException("manager cannot be null"); //$NON-NLS-1$
		}
		
		this.manager = manager;
	}
	
	@Override
	public void dispose() {
		// The manager is cleared before reset(), so any later call that reaches getManager()
		// fails.
		this.manager = null;
		reset();
	}

	IDTRTManager getManager() {
		return this.manager;
	}
	
	/**
	 * Disposes the cached objects of this {@link StructureProvider} and returns it to a state similar to when it was
	 * newly created. It is the callers responsibility to call any other methods that may be required to operate on a
	 * virgin StructureProvider.
	 */
	public void reset() {
		
		// Each cache is disposed, cleared and then nulled; the caches are created lazily again on
		// next use.
		if (this.structureCache != null) {
			DTRTUtil.dispose(this.structureCache.values());
			this.structureCache.clear();
			this.structureCache = null;
		}
		
		if (this.namedDefinitionStructureObjectDataCache != null) {
			DTRTUtil.dispose(this.namedDefinitionStructureObjectDataCache.values());
			this.namedDefinitionStructureObjectDataCache.clear();
			this.namedDefinitionStructureObjectDataCache = null;
		}
		
		if (this.referenceMap != null) {
			this.referenceMap.clear();
			this.referenceMap = null;
		}
	}
	
	/**
	 * Resets this <code>StructureProvider</code> with respect to the argument type. Essentially, any cached 
	 * {@link IStructure} instances that are created from the argument type or from one of its members, and
	 * the structures referencing them, will be disposed and removed.
	 * 
	 * @param type the reference type
	 */
	public void reset(IType type) {
		
		// Nothing can match when no structure is cached.
		if (this.structureCache == null || type == null) {
			return;
		}
		
		// Identity based set of the structures to dispose.
		Set<IStructure> toDispose = new IdentityHashSet<IStructure>();
		
		// Matches a structure built from the type itself or from any member of it, such as a
		// method or field.
		for (IStructure structureObj : this.structureCache.values()) {
			if (DTRTObjectUtil.isNotDisposed(structureObj)) {

			    StructureDefinitionStructure structure = (StructureDefinitionStructure) structureObj;
				IJavaElement javaElement = structure.getJavaElement();

				if (javaElement instanceof IMember && 
						(JDTUtil.equals(type, javaElement) || JDTUtil.isMemberOf(type, (IMember) javaElement))) {
					toDispose.add(structure);
				}
			}
		}
		
		if (!toDispose.isEmpty()) {
			
			if (this.referenceMap != null) {
				boolean restart;

				// Repeats until no new referencing structure is added, so a chain like A
				// referenced by B referenced by C disposes all three; referenceMap.remove stops
				// any entry being followed twice.
				do {
					restart = false;
					// Iterates a copy because toDispose grows inside the loop.
					for (Iterator<IStructure> iterator = new ArrayList<IStructure>(toDispose).iterator();
																		iterator.hasNext(); ) {
						IStructure structure = iterator.next();
						Set<IStructure> referencingStructures = this.referenceMap.remove(structure);
						if (referencingStructures != null && !referencingStructures.isEmpty()) {
							if (toDispose.addAll(referencingStructures)) {
								restart = true;
							}
						}
					}
				} while (restart);
				
				// The map is nulled when empty so the null checks elsewhere stay the single test
				// for "no references".
				if (this.referenceMap.isEmpty()) {
					this.referenceMap = null;
				}
			}
			
			// The disposed structures stay as keys in structureCache; getCachedStructure treats
			// them as stale and drops them on next access.
			DTRTUtil.dispose(toDispose);
		}
	}
	
	/**
	 * Resets this <code>StructureProvider</code> with respect to the argument URI. Essentially, any cached 
	 * {@link IStructure} instances whose {@link BeanStructure} has the argument URI or that have no
	 * <code>BeanStructure</code>, and the structures referencing them, will be disposed and removed.
	 * 
	 * @param beanStructureURI the reference URI 
	 */
	public void reset(URI beanStructureURI) {
		
		if (this.structureCache == null || beanStructureURI == null) {
			return;
		}
		
		// Identity based set of the structures to dispose.
		Set<IStructure> toDispose = new IdentityHashSet<IStructure>();
		
		for (IStructure structureObj : this.structureCache.values()) {
			if (DTRTObjectUtil.isNotDisposed(structureObj)) {

			    StructureDefinitionStructure structure = (StructureDefinitionStructure) structureObj;
				
			    BeanStructure beanStructure = StructureUtil.getBeanStructure(structure);
			    
				// A structure without a BeanStructure is always disposed, whatever URI is passed.
				if (beanStructure == null || beanStructureURI.equals(getManager().getElementURI(beanStructure))) {
					toDispose.add(structure);
				}
			}
		}
		
		if (!toDispose.isEmpty()) {
			
			if (this.referenceMap != null) {
				boolean restart;

				do {
					restart = false;
					for (Iterator<IStructure> iterator = new ArrayList<IStructure>(toDispose).iterator();
																		iterator.hasNext(); ) {
						IStructure structure = iterator.next();
						Set<IStructure> referencingStructures = this.referenceMap.remove(structure);
						if (referencingStructures != null && !referencingStructures.isEmpty()) {
							if (toDispose.addAll(referencingStructures)) {
								restart = true;
							}
						}
					}
				} while (restart);
				
				if (this.referenceMap.isEmpty()) {
					this.referenceMap = null;
				}
			}
			
			DTRTUtil.dispose(toDispose);
		}
	}
	
	/**
	 * Returns all {@link IStructure} instances that are currently in the cache.
	 * 
	 * @return a <code>List<IStructure></code> instance; never <code>null</code>
	 */
	public Collection<? extends IStructure> getStructures() {

		if (this.structureCache != null) {

			Set<IStructure> structures = new HashSet<IStructure>(this.structureCache.size());
			
			// Copies the keys because getCachedStructure may remove stale entries, or null the
			// whole map, while looping.
			for (NamedDefinitionKey key : new ArrayList<NamedDefinitionKey>(this.structureCache.keySet())) {
				IStructure structure = getCachedStructure(key);
				if (structure != null) {
					structures.add(structure);
				}
			}

			return DTRTUtil.toUnmodifiablePrunedList(structures);
		}

		return Collections.<IStructure>emptyList();
	}
	
	/**
	 * Returns an {@link IStructure} for the argument {@link StructureDefinition} using the following search order: 
	 * 
	 * <ol>
	 * <li>a previously cached object</li>
	 * <li>a new object</li>
	 * </ol>
	 * 
	 * <p>The {@link IStructure} created will include the structure children. Each 
	 * {@link IStructure} maintained in this <code>StructureProvider</code> is stale aware. If a given
	 * structure is stale, then it will be replaced by an up to date {@link IStructure}.</p>
	 */
	public IStructure getStructure(StructureDefinition structureDefinition) {
		
		if (structureDefinition != null) {
			StructureDefinitionStructure structure = getCachedStructure(structureDefinition);
			if (structure == null) {
				// The structure is put into the cache before initialize() runs inside
				// cacheStructure, so lookups made during initialization find it instead of
				// building another.
				structure = cacheStructure(structureDefinition, new StructureDefinitionStructure(this, structureDefinition));
			}
			return structure;
		}
		
		return null;
	}
	
	public IStructureChild getStructureChild(NamedDefinition namedDefinition) {
		
		if (namedDefinition != null) {
			
			StructureDefinition structureDefinition = StructureUtil.findParentStructureDefinition(namedDefinition);
			
			if (structureDefinition != null) {
				
				StructureDefinitionStructure parentStructure = getCachedStructure(structureDefinition);
				
				if (parentStructure == null) {
					parentStructure = (StructureDefinitionStructure) getStructure(structureDefinition);
				}
				
				if (parentStructure != null) {
					// The parent's children are matched against the definition; null when none
					// corresponds.
					return StructureUtil.findCorrespondingStructureChild(parentStructure.getChildren(), namedDefinition);
				}
			}
		}
		
		return null;
	}

	/**
	 * Returns the cached {@link #getStructure(StructureDefinition) StructureDefinitionStructure} for the argument
	 * <code>StructureDefinition</code>.
	 *  
	 * @param structureDefinition the <code>StructureDefinition</code>
	 * @return the <code>StructureDefinitionStructure</code> instance or null if no instance has yet been cached for
	 * 			the specified <code>StructureDefinition</code>
	 */
	StructureDefinitionStructure getCachedStructure(StructureDefinition structureDefinition) {
		// A fresh key per call relies on NamedDefinitionKey equality matching the key stored by
		// cacheStructure.
		return this.structureCache != null ? getCachedStructure(new NamedDefinitionKey(structureDefinition)) : null;
	}
	
	private StructureDefinitionStructure getCachedStructure(NamedDefinitionKey key) {
		
		if (this.structureCache != null) {
			
			StructureDefinitionStructure structure = this.structureCache.get(key);
			
			// A stale entry is evicted on lookup, so the caller builds a new structure; the
			// evicted one is disposed here and its reference entry dropped.
			if (structure != null && isStale(structure)) {
				if (!structure.isDisposed()) {
					DTRTUtil.dispose(Collections.singleton(structure));
				}
				if (this.referenceMap != null) {
					this.referenceMap.remove(structure);
					if (this.referenceMap.isEmpty()) {
						this.referenceMap = null;
					}
				}
				structure = null;
				this.structureCache.remove(key);
				if (this.structureCache.isEmpty()) {
					this.structureCache = null;
				}
			}
			
			return structure;
		}
		
		return null;
	}

	private StructureDefinitionStructure cacheStructure(StructureDefinition structureDefinition, StructureDefinitionStructure structure) {
		
		assert structure != null;
		assert !structure.isDisposed();
		
		if (this.structureCache == null) {
			this.structureCache = new HashMap<NamedDefinitionKey, StructureDefinitionStructure>();
		}
		
		this.structureCache.put(new NamedDefinitionKey(structureDefinition), structure);
		structure.initialize();
		// Notification comes after initialization so the manager sees a fully built structure.
		notifyStructureLoading();
		
		return structure;
	}
	
	void setStructureLoadingNotificationEnabled(boolean enabled) {
		if (enabled != this.structureLoadingNotificationEnabled) {
		    this.structureLoadingNotificationEnabled = enabled;
		    // A pending notification fires only on the change from off to on, and at most once
		    // however many loads were deferred.
		    if (enabled && this.notifyStructureLoadingWhenEnabled) {
		    	this.notifyStructureLoadingWhenEnabled = false;
		    	notifyStructureLoading();
		    }
		}
	}

	/**
	 * Returns whether or not 
	 * {@link IDTRTManager#handleStructureLoading()} should be invoked whenever an
	 * <code>IStructure</code> instance is loaded.
	 * 
	 * @return boolean true if loading notification is enabled; false, otherwise
	 * @see #setStructureLoadingNotificationEnabled(boolean)
	 */
	public boolean isStructureLoadingNotificationEnabled() {
		return this.structureLoadingNotificationEnabled;
	}
	
	private void notifyStructureLoading() {

		if (isStructureLoadingNotificationEnabled()) {
			getManager().handleStructureLoading();
		}
		else {
			this.notifyStructureLoadingWhenEnabled = true;
		}
	}
	
	private boolean isStale(StructureDefinitionStructure structure) {
		
		// Disposed counts as stale, which is how structures disposed by reset(IType) or reset(URI)
		// get dropped from the cache.
		if (!DTRTObjectUtil.isNotDisposed(structure)) {
    		return true;
    	}

		BeanStructure beanStructure = StructureUtil.getBeanStructure(structure);
		if (beanStructure != null) {
			return getManager().isStale(beanStructure);
		}
		
    	// Structures with no BeanStructure never go stale on their own; only reset(URI) removes
    	// them.
    	return false;
    }
	
	NamedDefinitionStructureObjectData getNameDefinitionStructureObjectData(
									NamedDefinitionStructureObject<?> namedDefinitionStructureObject) {

		if (namedDefinitionStructureObject == null || namedDefinitionStructureObject.isDisposed()) {
			return null;
		}
			
		if (this.namedDefinitionStructureObjectDataCache == null) {
			this.namedDefinitionStructureObjectDataCache = new HashMap<URI, NamedDefinitionStructureObjectData>();
		}
		
		NamedDefinitionStructureObjectData data = 
				this.namedDefinitionStructureObjectDataCache.get(namedDefinitionStructureObject.getURI());
		
		if (data == null) {
			// The subtype of data is fixed when the entry is first created for a URI; later
			// requests for the same URI get the same object.
			data = namedDefinitionStructureObject instanceof AttributeDefinitionStructureChild ? 
					new AttributeDefinitionStructureChildData() : new NamedDefinitionStructureObjectData();
			this.namedDefinitionStructureObjectDataCache.put(namedDefinitionStructureObject.getURI(), data);
		}
		
		return data;
	}
	
	/**
	 * Records the relationship between the referencing {@link IStructure} and the referenced
	 * {@link IStructure} such that a traversal of relations can be made.
	 * 
	 * <p>If either of the specified {@link IStructure} arguments are <code>null</code> or disposed
	 * this method fails silently.</p>
	 * 
	 * @param referencingStructure the referencing <code>IStructure</code> instance
	 * @param referencedStructure the <code>IStructure</code> referenced by the referencing
	 * 				structure.
	 */
	public void handleReferencedStructure(IStructure referencingStructure, IStructure referencedStructure) {
		
		// Self references are ignored, so a structure never ends up in its own referencing set.
		if (DTRTObjectUtil.isNotDisposed(referencingStructure) &&
				DTRTObjectUtil.isNotDisposed(referencedStructure) &&
				!DTRTUtil.equals(referencingStructure, referencedStructure)) {
			
			if (this.referenceMap == null) {
				this.referenceMap = new HashMap<IStructure, Set<IStructure>>();
			}
			
			Set<IStructure> referencingStructures = this.referenceMap.get(referencedStructure);
			if (referencingStructures == null) {
				// Identity based, so distinct structures that are equal still count as separate
				// referrers.
				referencingStructures = new IdentityHashSet<IStructure>();
				this.referenceMap.put(referencedStructure, referencingStructures);
			}
			
			referencingStructures.add(referencingStructure);
		}
	}

	Set<? extends IStructure> getAllReferencingStructures(IStructure referencedStructure) {

		if (this.referenceMap != null && !this.referenceMap.isEmpty()) {
			
			Set<IStructure> referencingStructures = new HashSet<IStructure>();
			
			doGetAllReferencingStructures(referencingStructures, referencedStructure);
			
			if (!referencingStructures.isEmpty()) {
				return Collections.unmodifiableSet(referencingStructures);
			}
		}
		
		return Collections.emptySet();
	}
	
	/**
	 * The set doubles as a visited set, so cycles in the reference graph do not recurse forever.
	 */
	private void doGetAllReferencingStructures(Set<IStructure> set, IStructure referencedStructure) {

		if (DTRTObjectUtil.isNotDisposed(referencedStructure)) {
			
			Set<IStructure> referencingStructures = this.referenceMap.get(referencedStructure);
			if (referencingStructures != null) {
				for (Iterator<IStructure> it = referencingStructures.iterator(); it.hasNext(); ) {
					IStructure referencingStructure = it.next();
					if (DTRTObjectUtil.isNotDisposed(referencingStructure)) {
						if (!set.contains(referencingStructure)) {
							set.add(referencingStructure);
							doGetAllReferencingStructures(set, referencingStructure);
						}
					}
					else {
						// Disposed referrers are pruned from the map as a side effect of this
						// query.
						it.remove();
					}
				}
			}
		}
	}
		
	boolean references(IStructure referencingStructure, IStructure referencedStructure) {
		return references(new HashSet<IStructure>(), referencingStructure, referencedStructure);
	}
	
	private boolean references(Set<IStructure> s, IStructure referencingStructure, IStructure referencedStructure) {
		
		if (DTRTObjectUtil.isNotDisposed(referencingStructure) &&
				DTRTObjectUtil.isNotDisposed(referencedStructure)) {
			
			// s.add returning false means this referenced structure was already visited, which
			// ends cycles.
			if (this.referenceMap != null && !this.referenceMap.isEmpty() && s.add(referencedStructure)) {

				Set<IStructure> referencingStructures = this.referenceMap.get(referencedStructure);
				
				if (referencingStructures != null) {
					
					// A direct reference; otherwise the search continues transitively through each
					// referrer, e.g. C references B and B references A, so references(C, A) is
					// true.
					if (referencingStructures.contains(referencingStructure)) {
						return true;
					}

					// Follows the chain: referencingStructure may reference one of the structures referencing referencedStructure.
					for (IStructure structure : referencingStructures) {
						if (references(s, referencingStructure, structure)) {
							return true;
						}
					}
					
				}
			}
		}
		
		return false;
	}
	
}
