/*
 * Provides the scheme names a scheme reference may choose, gathered from the caching schemes of
 * the root cache configuration. Initialization attaches a listener to every caching scheme name so
 * the list refreshes on renames, and dispose detaches that same listener instance. Inside a
 * caching scheme, the names are narrowed to other schemes of the same element type. Cache mappings
 * also get a profile-based name expression.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICacheMapping;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICachingScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IClassScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ICoherenceCacheConfig;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IFlashjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.ILocalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IOverflowScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IPagedExternalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IRamjournalScheme;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.IReadWriteBackingMapScheme;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.PropertyContentEvent;

@SuppressWarnings("restriction")
public class SchemeRefValuesProvider extends PossibleValuesService {

	private Listener listener;

	/* (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleValuesService#initPossibleValuesService()
	 */
	@Override
	protected void initPossibleValuesService() {
		// Any content event on a watched name calls refresh, which makes the service recompute its
		// values.
		this.listener = new FilteredListener<PropertyContentEvent>() {

			@Override
			protected void handleTypedEvent(PropertyContentEvent event) {
				refresh();
			}
		};

		ICoherenceCacheConfig root = this.context(ICoherenceCacheConfig.class);

		// refresh whenever any caching scheme name changes
		root.attach(this.listener, "/CachingSchemes/SchemeName");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.sapphire.Service#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();

		ICoherenceCacheConfig root = this.context(ICoherenceCacheConfig.class);

		root.detach(this.listener, "/CachingSchemes/SchemeName");
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.sapphire.PossibleValuesService#compute(java.util.Set)
	 */
	@Override
	protected void compute(Set<String> values) {
		// root() climbs from the context element to the document root. Values are produced only
		// when that root is a cache config; otherwise the set stays empty.
		Element element = context(Element.class);
		Element root = element.root();

		if(root instanceof ICoherenceCacheConfig){
			ICoherenceCacheConfig cacheConfig = (ICoherenceCacheConfig)root;

			// nearest returns the element itself or its closest ancestor of that type. Null here
			// means the reference is outside any caching scheme, which turns off the self and type
			// filters below.
			ICachingScheme parentCachingScheme = element.nearest(ICachingScheme.class);
			ElementType parentType = getElementType(parentCachingScheme);

			for(ICachingScheme cachingScheme : cacheConfig.getCachingSchemes()) {
				String schemeName = cachingScheme.getSchemeName().text();
				// A scheme without a name cannot be referenced, so null or blank names are skipped
				// in both branches.
				if(schemeName == null || schemeName.length() <= 0) {
					continue;
				}

				// Worked example: schemes "a" and "b" are local and "c" is distributed. A
				// reference inside "a" yields only "b", since "a" is itself and "c" has another
				// type. A reference outside any scheme yields all three.
				if(parentCachingScheme != null && parentType != null) {
					// prevent self-reference
					if(schemeName.equals(parentCachingScheme.getSchemeName().text())) {
						continue;
					}

					// only add elements with same type
					if(!cachingScheme.type().equals(parentType)) {
						continue;
					}

					values.add(schemeName);
				}
				else {
					values.add(schemeName);
				}
			}

			// <cache-mapping> also offers the profile based scheme name expression
			if(element instanceof ICacheMapping) {
				values.add("${coherence.profile near}-${coherence.client direct}");
			}
		}
	}

	/**
	 * Returns the caching scheme element type.
	 *
	 * @param scheme the scheme
	 * @return the element type
	 */
	private ElementType getElementType(ICachingScheme scheme) {
		// Checks the listed scheme types in a fixed order through nearest, which also walks
		// ancestors, so the first type matching the scheme or one of its parents wins. A scheme
		// matching none falls back to its own type(), and a null scheme gives null.
		if(scheme != null) {
			IClassScheme classScheme = scheme.nearest(IClassScheme.class);
			if(classScheme != null) {
				return IClassScheme.TYPE;
			}
			IExternalScheme externalScheme = scheme.nearest(IExternalScheme.class);
			if(externalScheme != null) {
				return IExternalScheme.TYPE;
			}
			IFlashjournalScheme flashjournalScheme = scheme.nearest(IFlashjournalScheme.class);
			if(flashjournalScheme != null) {
				return IFlashjournalScheme.TYPE;
			}
			ILocalScheme localScheme = scheme.nearest(ILocalScheme.class);
			if(localScheme != null) {
				return ILocalScheme.TYPE;
			}
			IOverflowScheme overflowScheme = scheme.nearest(IOverflowScheme.class);
			if(overflowScheme != null) {
				return IOverflowScheme.TYPE;
			}
			IPagedExternalScheme pageExternalScheme = scheme.nearest(IPagedExternalScheme.class);
			if(pageExternalScheme != null) {
				return IPagedExternalScheme.TYPE;
			}
			IRamjournalScheme ramjournalScheme = scheme.nearest(IRamjournalScheme.class);
			if(ramjournalScheme != null) {
				return IRamjournalScheme.TYPE;
			}
			IReadWriteBackingMapScheme readWriteBackingMapScheme = scheme.nearest(IReadWriteBackingMapScheme.class);
			if(readWriteBackingMapScheme != null) {
				return IReadWriteBackingMapScheme.TYPE;
			}
			return scheme.type();
		}
		return null;
	}
}
