/*
 * Feeds a tree viewer with a page definition's own children plus one extra folder element that
 * lists the data control objects the page definition uses. getElements accepts a page definition
 * or a page definition context, stores the page definition, and appends the folder, which is
 * created on first use and then reused. The folder's children are built lazily, on hasChildren or
 * fromObjectToTreeElement, by wrapping each used object and its ancestors in
 * DescribableTreeElements. Every element built here carries a data mark so the static helpers can
 * tell it apart from other tree elements and map between model objects and tree elements.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Content provider for the page definition editor. */
public final class PageDefinitionEditorContentProvider implements ITreeContentProvider {
	/** Use by object tree elements. */
	private static String TREE_ELEMENT_MARK_KEY = "PageDefinitionEditorContentProviderMark#$%"; //$NON-NLS-1$

	/** Use by object tree elements. */
	private static Object TREE_ELEMENT_MARK = PageDefinitionEditorContentProvider.class;

	/** The current page definition. */
	private IPageDefinition pageDefinition;

	/** The used data control folder. */
	private DescribableTreeElement usedDataControlFolder;

	/** Returns whether {@code element} is a tree element created by this content provider. */
	public static boolean isTreeElement( Object element ) {
		// The mark is compared by identity (==) against the class object that every element built
		// here is given.
		if ( element instanceof DescribableTreeElement ) {
			DescribableTreeElement e = (DescribableTreeElement) element;
			if ( e.getData( TREE_ELEMENT_MARK_KEY ) == TREE_ELEMENT_MARK ) {
				return true;
			}
		}
		return false;
	}

	/** Returns whether {@code element} is an used data control folder. */
	public static boolean isUsedDataControlFolder( Object element ) {
		if ( isTreeElement( element ) ) {
			DescribableTreeElement e = (DescribableTreeElement) element;
			// Among marked elements only the folder is built without a parent; each data control
			// element gets the folder or another element as its parent.
			if ( e.getParent() == null ) {
				return true;
			}
		}

		return false;
	}

	public static Object fromTreeElementToObject( PageDefinitionEditorContentProvider contentProvider,
			Object element ) {
		// Checks run in order: IObjects pass through unchanged, the folder is returned as itself
		// because its describable is not an IObject, other marked elements are unwrapped to their
		// describable, and anything else gives null.
		return element instanceof IObject ? (IObject) element
				: contentProvider != null && contentProvider.usedDataControlFolder == element
						? contentProvider.usedDataControlFolder
						: isTreeElement( element ) ? (IObject) ( (DescribableTreeElement) element ).getDescribable()
								: null;
	}

	public static Object fromObjectToTreeElement( PageDefinitionEditorContentProvider contentProvider, Object object ) {
		if ( contentProvider != null ) {
			if ( object instanceof IDataControlObject ) {
				DescribableTreeElement usedDataControlFolder = contentProvider.usedDataControlFolder;
				if ( usedDataControlFolder != null ) {
					// Folder children are built lazily, so they are computed here before the
					// search.
					contentProvider.computeUsedDataControlFolderChildren();
					return find( usedDataControlFolder.getChildren(), object );
				}
			}
			else if ( object instanceof IPageDefinitionChild || isTreeElement( object ) ) {
				// Page definition children are shown in the tree as themselves, so no wrapper
				// lookup is needed.
				return object;
			}
		}

		return null;
	}

	/**
	 * Depth-first search that matches the wrapped describable by identity, returning the first hit
	 * or null.
	 */
	private static DescribableTreeElement find( List<?> elements, Object object ) {
		for ( Object element : elements ) {
			if ( element instanceof DescribableTreeElement ) {
				DescribableTreeElement objectTreeElement = (DescribableTreeElement) element;
				if ( objectTreeElement.getDescribable() == object ) {
					return objectTreeElement;
				}

				DescribableTreeElement child = find( objectTreeElement.getChildren(), object );
				if ( child != null ) {
					return child;
				}
			}
		}

		return null;
	}

	private static List<DescribableTreeElement> computeUsedDataControlObjectElements( DescribableTreeElement parent,
			List<? extends IDataControlObject> dataControlObjects ) {
		// Each object is wrapped together with its ancestor chain, but only IDataControl wrappers
		// are returned; descendants hang beneath them. Example: for [attribute A, parent structure
		// S, parent data control D], the recursion puts D, then S, then A into the map and returns
		// [D], with D holding S and S holding A.
		if ( !dataControlObjects.isEmpty() ) {
			// The linked map keeps the order of the data control objects:
			Map<IDataControlObject, DescribableTreeElement> map;
			map = new java.util.LinkedHashMap<IDataControlObject, DescribableTreeElement>( dataControlObjects.size() );
			for ( IDataControlObject dataControlObject : dataControlObjects ) {
				createObjectTreeElement( map, parent, dataControlObject );
			}

			List<DescribableTreeElement> elements = new java.util.ArrayList<DescribableTreeElement>();
			for ( Map.Entry<IDataControlObject, DescribableTreeElement> entry : map.entrySet() ) {
				if ( entry.getKey() instanceof IDataControl ) {
					elements.add( entry.getValue() );
				}
			}

			return java.util.Collections.unmodifiableList( elements );
		}
		return java.util.Collections.emptyList();
	}

	/** Creates data control objects tree elements. */
	private static DescribableTreeElement createObjectTreeElement(
			Map<IDataControlObject, DescribableTreeElement> map, DescribableTreeElement parent,
			IDataControlObject dataControlObject ) {

		// The map memoizes wrappers, so an ancestor shared by several objects, or an object listed
		// twice, is wrapped only once.
		DescribableTreeElement element = map.get( dataControlObject );
		if ( element == null ) {
			if ( dataControlObject instanceof IDataControl ) {
				// A data control wrapper names the folder as its parent but is not added to it
				// here; the caller adds the returned list through addChildren.
				element = new DescribableTreeElement( parent, dataControlObject );
				element.setData( TREE_ELEMENT_MARK_KEY, TREE_ELEMENT_MARK );
			}
			else {
				// Recursion climbs getParent until it reaches an object already in the map or an
				// IDataControl.
				IDataControlObject parentDataControlObject = dataControlObject.getParent();
				DescribableTreeElement parentElement =
						createObjectTreeElement( map, parent, parentDataControlObject );

				assert parentElement != null;

				element = new DescribableTreeElement( parentElement, dataControlObject );
				element.setData( TREE_ELEMENT_MARK_KEY, TREE_ELEMENT_MARK );
				parentElement.addChild( element );
			}

			map.put( dataControlObject, element );
		}

		return element;
	}

	@Override
	public void dispose() {
		// The folder is disposed and dropped, so the next getElements call builds a new one.
		if ( usedDataControlFolder != null ) {
			usedDataControlFolder.dispose();
			usedDataControlFolder = null;
		}

		pageDefinition = null;
	}

	@Override
	public void inputChanged( Viewer viewer, Object oldInput, Object newInput ) {
	}

	@Override
	public Object[] getElements( Object inputElement ) {
		// Cleared first so that an unusable input leaves no page definition from an earlier input
		// for the lazy child computation.
		pageDefinition = null;

		if ( usedDataControlFolder != null ) {
			// Drops the children built for the previous input.
			usedDataControlFolder.clearChildren();
		}

		IPageDefinition pageDefinition =
				inputElement instanceof IPageDefinitionContext ? ( (IPageDefinitionContext) inputElement )
						.getPageDefinition()
						: inputElement instanceof IPageDefinition ? (IPageDefinition) inputElement : null;

		if ( DTRTObjectUtil.isAccessible( pageDefinition ) ) {
			this.pageDefinition = pageDefinition;

			// Copied into a new list so the folder can be appended without touching the page
			// definition's own children list.
			List<Object> list = new java.util.LinkedList<Object>( pageDefinition.getChildren() );

			if ( usedDataControlFolder == null ) {
				// The folder's describable uses the base equality and hash code and supplies the
				// localized folder label and the folder image.
				BaseDescribable describable = new BaseDescribable() {
					@Override
					public int hashCode() {
						return super.baseHashCode();
					}

					@Override
					public boolean equals( Object obj ) {
						return super.baseEquals( obj );
					}

					protected BaseDescriptor createDescriptor() {
						return new BasicDescriptor( Messages.dataControlsInUse, null, ImageManager.FOLDER_IMAGE_DATA );
					}
				};

				usedDataControlFolder = new DescribableTreeElement( describable );
				usedDataControlFolder.setData( TREE_ELEMENT_MARK_KEY, TREE_ELEMENT_MARK );
				usedDataControlFolder.setCategory( -1000 );
			}

			// The folder is always the last root, after the page definition's children.
			list.add( usedDataControlFolder );

			return list.toArray();
		}

		// Input that is neither kind, or that is not accessible, gives no roots.
		return DTRTUtil.EMPTY_ARRAY;
	}

	@Override
	public Object getParent( Object element ) {
		return element instanceof IPageDefinitionObject ? ( (IPageDefinitionObject) element ).getParent()
				: element instanceof DescribableTreeElement ? ( (DescribableTreeElement) element ).getParent() : null;
	}

	@Override
	public boolean hasChildren( Object element ) {
		// Page definition objects report children straight from the model.
		if ( element instanceof IPageDefinitionObject ) {
			return !( (IPageDefinitionObject) element ).getChildren().isEmpty();
		}
		else if ( element instanceof DescribableTreeElement ) {
			DescribableTreeElement describableTreeElement = (DescribableTreeElement) element;

			// Any DescribableTreeElement triggers the folder build, so the folder's first
			// expansion check fills its children.
			computeUsedDataControlFolderChildren();

			return !describableTreeElement.getChildren().isEmpty();
		}

		return false;
	}

	private void computeUsedDataControlFolderChildren() {
		// Builds only once per input: it needs a folder and a current page definition, and it
		// skips work once the folder reports its children as computed.
		if ( usedDataControlFolder != null &&
				!usedDataControlFolder.childrenWasComputed() &&
				pageDefinition != null ) {

			usedDataControlFolder.addChildren( computeUsedDataControlObjectElements( usedDataControlFolder,
					pageDefinition.getUsedDataControlObjects() ) );
		}
	}

	@Override
	public Object[] getChildren( Object parentElement ) {
		// Does not build the folder's children itself; they come from hasChildren or
		// fromObjectToTreeElement.
		return parentElement instanceof IPageDefinitionObject
				? ( (IPageDefinitionObject) parentElement ).getChildren().toArray()
				: parentElement instanceof DescribableTreeElement
						? ( (DescribableTreeElement) parentElement ).getChildren().toArray() : DTRTUtil.EMPTY_ARRAY;
	}

}
