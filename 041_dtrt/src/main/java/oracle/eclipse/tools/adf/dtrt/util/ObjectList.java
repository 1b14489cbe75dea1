package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A list owned by an object, which gives its users an unmodifiable view of it.
 */
public class ObjectList<T> implements Iterable<T> {

	private final List<T> list;
	private final List<T> view;

	public ObjectList() {
		this.list = new ArrayList<T>();
		this.view = Collections.unmodifiableList(this.list);
	}

	public ObjectList(Collection<? extends T> collection) {
		this.list = collection != null ? new ArrayList<T>(collection) : new ArrayList<T>();
		this.view = Collections.unmodifiableList(this.list);
	}

	public boolean add(T element) {
		return this.list.add(element);
	}

	public boolean addAll(Collection<? extends T> collection) {
		return this.list.addAll(collection);
	}

	public boolean remove(Object element) {
		return this.list.remove(element);
	}

	public boolean contains(Object element) {
		return this.list.contains(element);
	}

	public void clear() {
		this.list.clear();
	}

	public boolean isEmpty() {
		return this.list.isEmpty();
	}

	public int size() {
		return this.list.size();
	}

	/**
	 * @return the unmodifiable view, which follows the changes of the list.
	 */
	public List<T> getUnmodifiableView() {
		return this.view;
	}

	@Override
	public Iterator<T> iterator() {
		return this.view.iterator();
	}
}
