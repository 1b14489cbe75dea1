package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.viewers.Viewer;

/**
 * The describable tree content provider.
 * <p>
 * The input is a describable, or a collection or array of them. Subclasses choose the top-level
 * elements in {@link #getElements(Object, List)} and fill tree elements lazily in
 * {@link #computeChildren(DescribableTreeElement)}; the children of a tree element are the ones it
 * holds. Listeners hear of every children request.
 */
public class DescribableTreeContentProvider extends NotifyingTreeContentProvider {

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getElements(Object inputElement) {
		List<? extends IDescribable> elements;
		if (inputElement instanceof Collection<?>) {
			elements = DTRTUtil.filter(IDescribable.class, (Collection<?>) inputElement);
		} else if (inputElement instanceof Object[]) {
			elements = DTRTUtil.filter(IDescribable.class, Arrays.asList((Object[]) inputElement));
		} else if (inputElement instanceof IDescribable) {
			elements = Collections.singletonList((IDescribable) inputElement);
		} else {
			elements = Collections.emptyList();
		}
		Collection<?> result = getElements(inputElement, elements);
		return result == null ? new Object[0] : result.toArray();
	}

	/**
	 * Returns the top-level elements for the input; the default keeps the describables of the
	 * object type.
	 * 
	 * @param inputElement the viewer input
	 * @param elements the describables the input holds
	 * @return the top-level elements, or null for none
	 */
	protected Collection<? extends IDescribable> getElements(Object inputElement, List<? extends IDescribable> elements) {
		List<IDescribable> result = new ArrayList<IDescribable>(elements.size());
		for (IDescribable describable : elements) {
			if (getObjectType().isInstance(describable)) {
				result.add(describable);
			}
		}
		return result;
	}

	/**
	 * The type of the objects this provider shows.
	 */
	protected Class<?> getObjectType() {
		return IDescribable.class;
	}

	public Object[] getChildren(Object parentElement) {
		notifyGetChildren(parentElement);
		if (parentElement instanceof DescribableTreeElement) {
			DescribableTreeElement element = (DescribableTreeElement) parentElement;
			if (!element.childrenWasComputed()) {
				computeChildren(element);
			}
			return element.getChildren().toArray();
		}
		return new Object[0];
	}

	/**
	 * Adds the children of a tree element whose children were not computed yet; the default adds
	 * none.
	 */
	protected void computeChildren(DescribableTreeElement parent) {
	}

	public Object getParent(Object element) {
		return element instanceof DescribableTreeElement ? ((DescribableTreeElement) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		notifyHasChildren(element);
		if (element instanceof DescribableTreeElement) {
			DescribableTreeElement treeElement = (DescribableTreeElement) element;
			// A container whose children were not computed yet shows as expandable.
			return treeElement.childrenWasComputed() ? !treeElement.getChildren().isEmpty() : treeElement.isContainer();
		}
		return false;
	}
}
