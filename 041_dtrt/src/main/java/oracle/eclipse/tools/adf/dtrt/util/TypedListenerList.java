package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners of one type: a listener is held once, and the iteration sees the listeners
 * of the time it started, so listeners may be added or removed while they are notified.
 */
public class TypedListenerList<T> implements Iterable<T> {

	private final List<T> listeners = new CopyOnWriteArrayList<T>();

	public TypedListenerList() {
	}

	/**
	 * @return <code>true</code> if the listener was added (it was not there).
	 */
	public boolean add(T listener) {
		return listener != null && !this.listeners.contains(listener) && this.listeners.add(listener);
	}

	/**
	 * Adds the listener first, so that it is notified before the others.
	 */
	public boolean addToBeginning(T listener) {
		if (listener == null) {
			return false;
		}
		this.listeners.remove(listener);
		this.listeners.add(0, listener);
		return true;
	}

	public boolean remove(T listener) {
		return this.listeners.remove(listener);
	}

	public void clear() {
		this.listeners.clear();
	}

	public boolean isEmpty() {
		return this.listeners.isEmpty();
	}

	public int size() {
		return this.listeners.size();
	}

	/**
	 * @return a copy of the listeners.
	 */
	public List<T> getListeners() {
		return new ArrayList<T>(this.listeners);
	}

	@Override
	public Iterator<T> iterator() {
		return this.listeners.iterator();
	}
}
