/*
 * Base for decorators of data control objects that builds the child list lazily, hands out a
 * cached read-only view of it, and disposes the children when the object is disposed or reset.
 * Subclasses fill the list by overriding initializeChildren, which runs only when the list is
 * first created with init set to true.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

abstract class DataControlObject<T> extends BaseObjectDecorator<T> implements
		IDataControlObject {

	public DataControlObject(T decoratedObject) {
		super(decoratedObject);
	}

	@Override
	protected void doDispose() {
		resetChildren();
		super.doDispose();
	}

	/**
	 * Disposes the children and drops both the list and the cached view, so the next getChildren
	 * call rebuilds the children through initializeChildren.
	 */
	protected final void resetChildren() {
		if (this.children != null) {
			DTRTUtil.dispose(this.children);
			this.children.clear();
			this.children = null;
		}
		this.unmodifiableChildren = null;
	}

	private List<IDataControlChild> children;
	private List<IDataControlChild> unmodifiableChildren;

	/**
	 * Two instances of one data control (the page definition's and the application's), and their
	 * children, are equal: they decorate the same object under equal parents.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj == this || obj != null && obj.getClass() == getClass() && getDecoratedObject() != null
				&& getDecoratedObject() == ((DataControlObject<?>) obj).getDecoratedObject()
				&& DTRTUtil.equals(getParent(), ((DataControlObject<?>) obj).getParent());
	}

	@Override
	public int hashCode() {
		// Hashes on the identity of the decorated object, which matches equals comparing decorated
		// objects with ==. Parents are left out, so instances under different parents can share a
		// hash without being equal.
		return System.identityHashCode(getDecoratedObject());
	}

	public final boolean mayHaveRepeatedDescendants() {
		return true;
	}

	@Override
	public final List<? extends IDataControlChild> getChildren() {
		if (unmodifiableChildren == null) {
			// The view wraps the live list, so children added through getModifiableChildList show
			// up in it.
			unmodifiableChildren = Collections
					.unmodifiableList(getModifiableChildList(true));
		}
		return unmodifiableChildren;
	}

	/**
	 * With init false, an empty list is created and kept. A later call with init true then finds
	 * that list already present and does not run initializeChildren.
	 */
	public final List<IDataControlChild> getModifiableChildList(boolean init) {
		if (children == null) {
			children = new LinkedList<IDataControlChild>();
			if (init) {
				initializeChildren(children);
			}
		}
		return children;
	}

	/**
	 * Template method to register all children
	 * 
	 * @param children
	 */
	protected void initializeChildren(List<IDataControlChild> children) {
	}

}
