package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content provider whose input is a collection (or an array) of the elements to show.
 */
public final class CollectionContentProvider implements IStructuredContentProvider {

	private static final CollectionContentProvider DEFAULT = new CollectionContentProvider();

	/**
	 * The shared instance; it holds no state.
	 */
	public static CollectionContentProvider getDefault() {
		return DEFAULT;
	}

	private CollectionContentProvider() {
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Collection<?>) {
			return ((Collection<?>) inputElement).toArray();
		}
		return inputElement instanceof Object[] ? (Object[]) inputElement : new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
