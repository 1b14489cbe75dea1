package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Tree;

/**
 * The content provider for the page definition declaration context.
 * 
 */
public class PageDefinitionContextContentProvider implements ITreeContentProvider {
	/**
	 * The category class.
	 */
	public final class Category extends BaseDescribable implements Comparable<Category> {
		/** The type of the binding object. */
		private BindingObjectType bindingObjectType;

		/** The type of children. */
		private Class<? extends IObject> type;

		/** The index for sorting. */
		private int index;

		/**
		 * Constructs an instance of <code>Category</code>.
		 * 
		 * @param bindingObjectType the type of the binding object
		 * @param type the type of children
		 * @param index the index for sorting
		 */
		Category(BindingObjectType bindingObjectType, Class<? extends IObject> type, int index) {
			this.bindingObjectType = bindingObjectType;
			this.type = type;
			this.index = index;
		}

		/**
		 * The type of children.
		 * 
		 * @return the type of children
		 */
		public Class<? extends IObject> getType() {
			return type;
		}

		/**
		 * The type of the binding object.
		 * 
		 * @return the type of the binding object
		 */
		public BindingObjectType getBindingObjectType() {
			return bindingObjectType;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see oracle.eclipse.tools.adf.dtrt.util.BaseDescribable#createDescriptor()
		 */
		@Override
		protected BaseDescriptor createDescriptor() {
			return new BaseDescriptor() {
				@Override
				public String getLabel() {
					// The label is chosen from the child type and binding kind; any other
					// combination gets an empty label.
					return (type == IPageDefinitionChild.class)
							&& IPageDefinitionChild.BindingObjectType.BINDING.isCompatible(bindingObjectType)
							? Messages.bindingCategoryLabel
							: (type == IPageDefinitionChild.class)
									&& IPageDefinitionChild.BindingObjectType.EXECUTABLE.isCompatible(bindingObjectType)
									? Messages.executableCategoryLabel
									: (type == IDataControlObject.class)
											? Messages.dataControlCategoryLabel
											: ""; //$NON-NLS-1$
				}

				@Override
				public ImageManager.IImageData getImageData() {
					return ImageManager.FOLDER_IMAGE_DATA;
				}
			};
		}

		/**
		 * Returns true if the category has children.
		 *
		 * @return true if the category has children.
		 */
		public boolean hasChildren() {
			// Reads the context through the outer provider, so the provider must already be
			// initialized with a non-null context before this is called.
			IPageDefinition pageDefinition = context.getPageDefinition();
			return (type == IPageDefinitionChild.class) && IPageDefinitionChild.BindingObjectType.BINDING.isCompatible(bindingObjectType)
					? (pageDefinition.getChildren(bindingObjectType).isEmpty() == false)
					: (type == IPageDefinitionChild.class) && IPageDefinitionChild.BindingObjectType.EXECUTABLE.isCompatible(bindingObjectType)
							? (pageDefinition.getChildren(bindingObjectType).isEmpty() == false)
							: (type == IDataControlObject.class)
									? (pageDefinition.getUsedDataControlObjects().isEmpty() == false) : false;
		}

		/**
		 * The list of children of this page definition category.
		 * 
		 * @return the list of children
		 */
		public List<?> getChildren() {
			IPageDefinition pageDefinition = context.getPageDefinition();
			return (type == IPageDefinitionChild.class) && IPageDefinitionChild.BindingObjectType.BINDING.isCompatible(bindingObjectType)
					? pageDefinition.getChildren(bindingObjectType)
					: (type == IPageDefinitionChild.class) && IPageDefinitionChild.BindingObjectType.EXECUTABLE.isCompatible(bindingObjectType)
							? pageDefinition.getChildren(bindingObjectType)
							: (type == IDataControlObject.class)
									? computeUsedDataControlObjectElements(this, pageDefinition.getUsedDataControlObjects())
									: Collections.emptyList();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		@Override
		public int compareTo(Category o) {
			// Subtraction is enough here because indexes are small positive values (1 to 3) and
			// cannot overflow.
			return index - o.index;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Mixing in the outer provider's hash makes categories of different providers hash
			// differently, even though equals ignores the outer instance.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + index;
			result = prime * result + ((type == null) ? 0 : type.hashCode());
			return result;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if ((obj instanceof Category) == false) {
				return false;
			}
			Category other = (Category)obj;
			if ((index != other.index) || (type != other.type)) {
				return false;
			}
			return true;
		}

		private PageDefinitionContextContentProvider getOuterType() {
			return PageDefinitionContextContentProvider.this;
		}
	}

	/**
	 * Returns the DescribableTreeElement for the given element in the given tree viewer if one
	 * is found.
	 *
	 * @param viewer the viewer
	 * @param object the IObject, which is currently only supported for IDataControlObjects
	 * @return the describable tree element, or null if one is not found
	 */
	public static DescribableTreeElement findObjectTreeElement(TreeViewer viewer, IObject object) {
		// We only support IDataControlObjects currently
		if ((viewer != null) && (object instanceof IDataControlObject)) {
			// First check the tree to see if it has been disposed.  If it has, then we can't find
			// the object's element.  Ignore this case.
			Tree tree = viewer.getTree();
			// Once the tree is disposed the content provider state cannot be reached, so null is
			// returned.
			if (tree.isDisposed() == false) {
				// First find the Used Data Control Object category so we can locate the element.
				// If we cannot find it, then we cannot find the element for it.
				IContentProvider contentProvider = viewer.getContentProvider();
				if (contentProvider instanceof PageDefinitionContextContentProvider) {
					List<Category> categories = ((PageDefinitionContextContentProvider)contentProvider).categories;
					if (categories != null) {
						Category dataControlObjectCategory = null;
						for (Category category : categories) {
							if (IDataControlObject.class == category.getType()) {
								dataControlObjectCategory = category;
								break;
							}
						}

						// If we found the Used Data Control Object category, then look for the child element
						// that represents the specified object
						if (dataControlObjectCategory != null) {
							// Rebuilds only the chain from the object up to its data control
							// rather than reading viewer items, so the result is a fresh element
							// that matches by describable, not an instance the viewer already
							// holds.
							List<DescribableTreeElement> objectTreeElements = computeUsedDataControlObjectElements(
									dataControlObjectCategory, Collections.singletonList((IDataControlObject)object));
							return find(objectTreeElements, object);
						}
					}
				}
			}
		}
		return null;
	}

	/*
	 * Finds the given object in the children list.
	 */
	private static DescribableTreeElement find(List<?> elements, Object object) {
		for (Object element : elements) {
			if (element instanceof DescribableTreeElement) {
				DescribableTreeElement objectTreeElement = (DescribableTreeElement)element;
				if (objectTreeElement.getDescribable() == object) {
					return objectTreeElement;
				}

				// Searches depth first: each element is checked before its descendants.
				DescribableTreeElement child = find(objectTreeElement.getChildren(), object);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	/*
	 * Creates tree elements for the given used data control objects that will be displayed by
	 * the specified parent category.
	 */
	private static List<DescribableTreeElement> computeUsedDataControlObjectElements(Category category,
			List<? extends IDataControlObject> dataControlObjects) {
		// The LinkedHashMap keeps the order in which data controls are first reached, which
		// becomes the order of the returned roots.
		if (dataControlObjects.isEmpty() == false) {
			// Cache parent data control objects and their respective tree elements so that we do not
			// create all data control elements, but rather create the ones that we need so that we
			// can minimize the total number of elements.
			Map<IDataControlObject, DescribableTreeElement> map = new LinkedHashMap<IDataControlObject, DescribableTreeElement>(dataControlObjects.size());

			// Create an element for each object and for the ancestors that connect it to its
			// Data Control.  Ancestors that already have an element are not processed again.
			for (IDataControlObject dc : dataControlObjects) {
				createObjectTreeElement(map, category, dc);
			}

			// Return only the elements of the Data Controls; all other elements are reachable
			// as their descendants.
			List<DescribableTreeElement> elements = new ArrayList<DescribableTreeElement>();
			for (Map.Entry<IDataControlObject, DescribableTreeElement> entry : map.entrySet()) {
				if (entry.getKey() instanceof IDataControl) {
					elements.add(entry.getValue());
				}
			}
			return Collections.unmodifiableList(elements);
		}
		return Collections.emptyList();
	}

	/*
	 * Creates the tree element that wraps the given data control object into the hierarchy.
	 */
	private static DescribableTreeElement createObjectTreeElement(Map<IDataControlObject, DescribableTreeElement> map,
			Category category, IDataControlObject dataControlObject) {
		// Recursion climbs the parents until it reaches an IDataControl; each ancestor is created
		// once and shared by all its descendants. A parent chain that never reaches an
		// IDataControl ends with a null parent.
		DescribableTreeElement element = map.get(dataControlObject);
		if (element == null) {
			if (dataControlObject instanceof IDataControl) {
				element = new DescribableTreeElement(category, dataControlObject);
			} else {
				IDataControlObject parent = dataControlObject.getParent();
				DescribableTreeElement parentElement = createObjectTreeElement(map, category, parent);
				assert (parentElement != null);
				element = new DescribableTreeElement(parentElement, dataControlObject);
				// Each element is linked under its parent only when first created, so a child is
				// never added twice.
				parentElement.addChild(element);
			}
			map.put(dataControlObject, element);
		}
		return element;
	}

	/** The list of categories. */
	private List<Category> categories;

	/** The context. */
	private IPageDefinitionContext context;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	@Override
	public void dispose() {
		// Clearing the list also empties any reference to it still held elsewhere, such as a
		// search running through findObjectTreeElement.
		if (categories != null) {
			categories.clear();
			categories = null;
		}
		context = null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 * java.lang.Object, java.lang.Object)
	 */
	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		initialize(newInput);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Initializes lazily in case getElements is called before inputChanged.
		if (context == null) {
			initialize(inputElement);
		}

		return (categories != null) ? categories.toArray() : DTRTUtil.EMPTY_ARRAY;
	}

	private void initialize(Object input) {
		if (input instanceof IPageDefinitionContext) {
			// The categories are created once and kept across input changes; only the context is
			// replaced.
			if (categories == null) {
				categories = new ArrayList<Category>(3);
				// getParent depends on this order: index 0 is the binding category and index 1 the
				// executable category.
				categories.add(new Category(BindingObjectType.BINDING, IPageDefinitionChild.class, 1));
				categories.add(new Category(BindingObjectType.EXECUTABLE, IPageDefinitionChild.class, 2));
				categories.add(new Category(null, IDataControlObject.class, 3));
			}
			this.context = (IPageDefinitionContext)input;
		} else {
			// A non-context input drops the categories but keeps the old context, so getElements
			// will not reinitialize for that input.
			categories = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
	 */
	@Override
	public Object getParent(Object element) {
		// Data control tree elements report their own parent, so a data control root returns its
		// Category.
		return (categories == null) ? null
				: (element instanceof IPageDefinitionChild)
						&& IPageDefinitionChild.BindingObjectType.BINDING.appliesTo((IPageDefinitionChild)element)
								? categories.get(0)
								: (element instanceof IPageDefinitionChild)
										&& IPageDefinitionChild.BindingObjectType.EXECUTABLE.appliesTo((IPageDefinitionChild)element)
										? categories.get(1)
										: (element instanceof DescribableTreeElement)
												? ((DescribableTreeElement)element).getParent() : null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
	 */
	public boolean hasChildren(Object element) {
		return (element instanceof Category) ? ((Category)element).hasChildren()
				: (element instanceof DescribableTreeElement) ? (((DescribableTreeElement)element).getChildren().isEmpty() == false)
						: false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object parentElement) {
		return (parentElement instanceof Category) ? ((Category)parentElement).getChildren().toArray()
				: (parentElement instanceof DescribableTreeElement) ? ((DescribableTreeElement)parentElement).getChildren().toArray()
						: DTRTUtil.EMPTY_ARRAY;
	}

	/**
	 * The NLS messages.
	 */
	private static class Messages extends NLS {
		public static String bindingCategoryLabel;
		public static String executableCategoryLabel;
		public static String dataControlCategoryLabel;

		static {
			NLS.initializeMessages(PageDefinitionContextContentProvider.class.getName(), Messages.class);
		}
	}
}
