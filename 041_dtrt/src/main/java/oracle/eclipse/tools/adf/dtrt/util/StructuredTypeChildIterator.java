package oracle.eclipse.tools.adf.dtrt.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * Walks the descendants of a structured type object, breadth first. The children of an object
 * that may have repeated descendants are not walked, unless told to ignore it; an object is
 * never walked twice.
 */
public class StructuredTypeChildIterator<C extends IStructuredTypeChild<?>> implements Iterator<C> {

	private final LinkedList<IStructuredTypeChild<?>> queue = new LinkedList<IStructuredTypeChild<?>>();
	private final Set<Object> visited = new HashSet<Object>();
	private boolean ignoreMayHaveRepeatedDescendants;
	private int lastAddedCount;

	public StructuredTypeChildIterator(IStructuredTypeObject<?> object) {
		if (object != null) {
			this.visited.add(object);
			this.queue.addAll(object.getChildren());
		}
	}

	/**
	 * @param ignore
	 *            <code>true</code> to walk the children of the objects that may have repeated
	 *            descendants too.
	 */
	public StructuredTypeChildIterator<C> setIgnoreMayHaveRepeatedDescendants(boolean ignore) {
		this.ignoreMayHaveRepeatedDescendants = ignore;
		return this;
	}

	@Override
	public boolean hasNext() {
		while (!this.queue.isEmpty() && this.visited.contains(this.queue.getFirst())) {
			this.queue.removeFirst();
		}
		return !this.queue.isEmpty();
	}

	@Override
	@SuppressWarnings("unchecked")
	public C next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		IStructuredTypeChild<?> child = this.queue.removeFirst();
		this.visited.add(child);
		this.lastAddedCount = 0;
		if (this.ignoreMayHaveRepeatedDescendants || !child.mayHaveRepeatedDescendants()) {
			this.queue.addAll(child.getChildren());
			this.lastAddedCount = child.getChildren().size();
		}
		return (C) child;
	}

	/**
	 * Does not walk the descendants of the element returned last.
	 */
	public void prune() {
		for (; this.lastAddedCount > 0 && !this.queue.isEmpty(); this.lastAddedCount--) {
			this.queue.removeLast();
		}
	}
}
