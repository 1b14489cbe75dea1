/*
 * Supplies tree content for a JFace viewer from data control objects. A subclass names the
 * top-level objects through getDataControlObjects, and the other methods walk the tree through
 * each object's parent and children. Any element that is not an IDataControlObject, or one that is
 * disposed, is treated as a leaf with no parent.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.Collection;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The base class of all data control object content providers.
 *
 */
public abstract class BaseDataControlObjectContentProvider implements
		ITreeContentProvider {
	
	// -- Base class methods -------------------------------------------------
	
	/**
	 * Gets the object's data control objects
	 * @return the object's data control objects
	 */
	protected abstract Collection<? extends IDataControlObject> getDataControlObjects();

	// -- Interface methods --------------------------------------------------
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataControlObject[] getElements(Object inputElement) {
		// The subclass collection is fetched twice, once to size the array and once to fill it, so
		// it is expected to keep the same contents between the two calls.
		return getDataControlObjects().toArray(
				new IDataControlObject[getDataControlObjects().size()]);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Object getParent(Object element) {
		IDataControlObject dataControlObject;
		// The assignment inside the condition runs only after the instanceof test passes, so the
		// cast cannot fail.
		return element instanceof IDataControlObject
				&& !(dataControlObject = (IDataControlObject) element).isDisposed() ? dataControlObject
				.getParent() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof IDataControlObject) {
			IDataControlObject dataControlObject = (IDataControlObject) element;
			if (!dataControlObject.isDisposed()) return !dataControlObject.getChildren().isEmpty();
		}
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDataControlObject[] getChildren(Object parentElement) {
		if (parentElement instanceof IDataControlObject) {
			IDataControlObject parentDataControlObject = (IDataControlObject) parentElement;
			if (!parentDataControlObject.isDisposed()) {
				List<? extends IDataControlChild> children = parentDataControlObject.getChildren();
				return children.toArray(new IDataControlChild[children.size()]);
			}
		}
		// Unsupported or disposed parents get an empty array rather than null.
		return new IDataControlObject[0];
	}

}
