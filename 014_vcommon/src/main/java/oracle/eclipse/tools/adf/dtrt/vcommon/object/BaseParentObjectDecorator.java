/*
 * Decorator that keeps a lazily built child list filled by initializeChildren.
 * getModifiableChildList creates and fills the list on first use. resetChildren empties the list
 * and raises a reset flag, so the next getChildren refills the same instance. The unmodifiable
 * view wraps that instance and is reused. Dispose disposes the children and drops the list.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public abstract class BaseParentObjectDecorator<T, C extends IStructuredTypeChild<?>>
extends BaseObjectDecorator<T>
implements IStructuredTypeObject<C> {

	/**
	 * Slot in the inherited boolean flags, read with getBoolean and set with setBoolean, that
	 * marks the child list as cleared and awaiting refill.
	 */
	private static final int BOOLEAN_ARRAY_CHILDREN_RESET = assignBooleanArrayIndex();

	private List<C> children;

	private List<C> unmodifiableChildren;

	public BaseParentObjectDecorator(final T decoratedObject) {
		super(decoratedObject);
	}

	@Override
	protected void doDispose() {
		disposeChildren();
		super.doDispose();
	}

	protected final void disposeChildren() {
		if (this.children != null) {
			DTRTUtil.dispose(this.children);
			this.children.clear();
			this.children = null;
		}
	}

	/**
	 * Shouldn't be overwritten. You should consider overwriting
	 * {@link #initializeChildren(List)}
	 *
	 */
	@Override
	public final List<? extends C> getChildren() {
		// The flag is raised only by resetChildren, which requires an existing list and clears it;
		// the assertions check that.
		if (isChildrenReset()) {
			assert this.children != null;
			assert this.children.isEmpty();
			initializeChildren(this.children);
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, false);
		}
		if (this.unmodifiableChildren == null) {
			this.unmodifiableChildren = Collections.unmodifiableList(getModifiableChildList());
		}
		return this.unmodifiableChildren;
	}

	public final List<C> getModifiableChildList() {
		if (this.children == null) {
			this.children = new LinkedList<C>();
			initializeChildren(this.children);
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, false);
		}
		return this.children;
	}

	protected void initializeChildren(final List<C> children) {
		//do nothing by default
	}

	protected final boolean isChildrenReset() {
		return getBoolean(BOOLEAN_ARRAY_CHILDREN_RESET);
	}

	public final void resetChildren() {
		// A list that was never built has nothing to reset, since it is filled on first access
		// anyway.
		if (this.children != null) {
			this.children.clear();
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, true);
		}
	}

}
