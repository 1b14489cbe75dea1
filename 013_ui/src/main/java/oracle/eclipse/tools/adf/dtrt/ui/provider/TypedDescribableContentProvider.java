/*
 * Groups ITypedDescribable objects into a two-level tree keyed by their type descriptors.
 * getElements rebuilds a map from each root, either a type descriptor or an untyped object, to its
 * sorted children. getParent, hasChildren and getChildren only read that map, so they reflect the
 * most recent getElements call. Untyped objects either become childless roots or are gathered
 * under one shared NullTypeDescriptor, depending on a flag, and subclasses can change validation
 * and both sort steps.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** The typed describable content provider. */
public class TypedDescribableContentProvider implements ITreeContentProvider {
	/**
	 * When true, untyped objects are grouped under one NullTypeDescriptor root instead of each
	 * becoming a root.
	 */
	private boolean useNullTypeDescriptor;

	/**
	 * Keys are the roots in display order; each value is the sorted child list, or null for an
	 * untyped object shown as a childless root.
	 */
	private Map<Object, List<ITypedDescribable>> elementChildrenMap;

	private Class<? extends ITypedDescribable> objectType;

	private Comparator<Object> elementComparator;

	private Comparator<? super ITypedDescribable> childObjectComparator;

	/** Descriptor for {@code null} (uncategorized) object types. */
	public static class NullTypeDescriptor extends BaseDescriptor {
		@Override
		public String getLabel() {
			return Messages.uncategorized;
		}
	}

	/** The constructor. */
	public TypedDescribableContentProvider() {
		this.objectType = ITypedDescribable.class;
	}

	/** The constructor. */
	public TypedDescribableContentProvider( Class<? extends ITypedDescribable> objectType ) {
		if ( objectType == null ) {
			// A null type would make the validity check fail for every object, so it is rejected
			// up front.
			throw new IllegalArgumentException( "Object type cannot be null" ); //$NON-NLS-1$
		}
		this.objectType = objectType;
	}

	@Override
	public void dispose() {
		if ( this.elementChildrenMap != null ) {
			this.elementChildrenMap.clear();
			this.elementChildrenMap = null;
		}
		this.elementComparator = null;
		this.childObjectComparator = null;
	}

	/** Sets whether to use a {@code null} type descriptor for null types . */
	public void setUseNullTypeDescriptor( boolean useNullTypeDescriptor ) {
		this.useNullTypeDescriptor = useNullTypeDescriptor;
	}

	/** Returns whether to use a {@code null} type descriptor for null types. */
	public boolean isUseNullTypeDescriptor() {
		return this.useNullTypeDescriptor;
	}

	/** Sets the element comparator. */
	public void setElementComparator( Comparator<Object> elementComparator ) {
		this.elementComparator = elementComparator;
	}

	/** Returns the element comparator. */
	public Comparator<Object> getElementComparator() {
		return this.elementComparator;
	}

	/** Sets the child object comparator. */
	public void setChildObjectComparator( Comparator<? super ITypedDescribable> childObjectComparator ) {
		this.childObjectComparator = childObjectComparator;
	}

	/** Returns the child object comparator. */
	public Comparator<? super ITypedDescribable> getChildObjectComparator() {
		return this.childObjectComparator;
	}

	@Override
	public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
	}

	@Override
	public final Object[] getElements( Object inputElement ) {
		initialize( inputElement );
		return this.elementChildrenMap != null ? this.elementChildrenMap.keySet().toArray() : DTRTUtil.EMPTY_ARRAY;
	}

	private void initialize( Object input ) {
		// Reset first, so input that is not a collection, an array or a typed describable gives no
		// roots.
		this.elementChildrenMap = null;

		Collection<?> inputCollection;

		if ( input instanceof Collection<?> ) {
			inputCollection = (Collection<?>) input;
		}
		else if ( input instanceof Object[] ) {
			inputCollection = java.util.Arrays.asList( (Object[]) input );
		}
		else if ( input instanceof ITypedDescribable ) {
			inputCollection = Collections.singleton( input );
		}
		else {
			inputCollection = null;
		}

		if ( inputCollection != null ) {
			List<ITypedDescribable> inputObjects = new ArrayList<ITypedDescribable>( inputCollection.size() );
			for ( Object o : inputCollection ) {
				// Null entries and objects not of the configured type are skipped.
				if ( o != null && isValidObject( this.objectType, o ) ) {
					inputObjects.add( (ITypedDescribable) o );
				}
			}

			if ( !inputObjects.isEmpty() ) {
				boolean useNullTypeDescriptor = isUseNullTypeDescriptor();

				NullTypeDescriptor nullTypeDescriptor = null;

				List<Object> elements = new ArrayList<Object>( inputObjects.size() );
				Map<Object, List<ITypedDescribable>> map =
						new HashMap<Object, List<ITypedDescribable>>( inputObjects.size() );
				for ( ITypedDescribable object : inputObjects ) {
					// Example: a (type T), b (no type) and c (type T) with the flag off give roots
					// [T, b], with T holding [a, c] and b holding null; with the flag on they give
					// roots [T, N], with N holding [b].
					IDescriptor typeDescriptor = object.getTypeDescriptor();
					if ( typeDescriptor == null ) {
						if ( useNullTypeDescriptor ) {
							if ( nullTypeDescriptor == null ) {
								// A single NullTypeDescriptor is created per rebuild, so all
								// untyped objects share one map key.
								nullTypeDescriptor = new NullTypeDescriptor();
							}

							typeDescriptor = nullTypeDescriptor;
						}
						else {
							// An untyped root maps to null, so hasChildren reports false for it;
							// the same typed object listed twice appears twice under its type.
							map.put( object, null );
							elements.add( object );

							continue;
						}
					}
					List<ITypedDescribable> list = map.get( typeDescriptor );
					if ( list == null ) {
						list = new ArrayList<ITypedDescribable>();
						map.put( typeDescriptor, list );
						elements.add( typeDescriptor );
					}
					list.add( object );
				}

				// Roots are sorted before the LinkedHashMap is filled, which fixes their display
				// order; without a comparator, first-seen order is kept.
				sortElements( elements );

				this.elementChildrenMap = new LinkedHashMap<Object, List<ITypedDescribable>>( map.size() );
				for ( Object element : elements ) {
					List<ITypedDescribable> list = map.get( element );
					if ( list != null && !list.isEmpty() ) {
						// Children are sorted with DTRTUtil.COMPARATOR, then by sortChildObjects.
						Collections.sort( list, DTRTUtil.COMPARATOR );
						sortChildObjects( element, list );
						this.elementChildrenMap.put( element, list );
					}
					else {
						this.elementChildrenMap.put( element, null );
					}
				}
			}
		}
	}

	@Override
	public final IDescriptor getParent( Object element ) {
		if ( this.elementChildrenMap != null && element instanceof ITypedDescribable ) {
			IDescriptor typeDescriptor = ( (ITypedDescribable) element ).getTypeDescriptor();
			// Untyped objects belong to the uncategorized root, if any; otherwise null is
			// returned for untyped roots, since their null type descriptor is not a key in the map.
			if ( typeDescriptor == null ) {
				for ( Object key : this.elementChildrenMap.keySet() ) {
					if ( key instanceof NullTypeDescriptor ) {
						return (IDescriptor) key;
					}
				}
			}
			else if ( this.elementChildrenMap.containsKey( typeDescriptor ) ) {
				return typeDescriptor;
			}
		}

		return null;
	}

	@Override
	public final boolean hasChildren( Object element ) {
		if ( this.elementChildrenMap != null ) {
			List<ITypedDescribable> list = this.elementChildrenMap.get( element );
			// Only type descriptor roots have a non-null list, so only they report children.
			if ( list != null ) {
				return true;
			}
		}

		return false;
	}

	@Override
	public final ITypedDescribable[] getChildren( Object parentElement ) {
		if ( this.elementChildrenMap != null ) {
			List<ITypedDescribable> list = this.elementChildrenMap.get( parentElement );
			if ( list != null ) {
				return list.toArray( new ITypedDescribable[list.size()] );
			}
		}

		// Unknown elements and childless roots get a new empty array.
		return new ITypedDescribable[0];
	}

	/**
	 * Hook for subclasses; by default any instance of the configured type is accepted.
	 */
	protected boolean isValidObject( Class<? extends ITypedDescribable> objectType, Object o ) {
		return objectType.isInstance( o );
	}

	protected void sortElements( List<Object> elements ) {
		Comparator<Object> comparator = getElementComparator();
		if ( comparator != null ) {
			Collections.sort( elements, comparator );
		}
	}

	protected void sortChildObjects( Object parent, List<ITypedDescribable> objects ) {
		Comparator<? super ITypedDescribable> comparator = getChildObjectComparator();
		if ( comparator != null ) {
			Collections.sort( objects, comparator );
		}
	}

}
