/*
 * Joins two lists into one without copying them: an index below the first list's size reads the
 * first list, and any higher index is moved down into the second.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.AbstractList;
import java.util.List;

/**
 * A read-only view of two lists one after the other.
 */
public class CompoundList<T> extends AbstractList<T> {

	private final List<? extends T> first;
	private final List<? extends T> second;

	public CompoundList(List<? extends T> first, List<? extends T> second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public T get(int index) {
		// For sizes 3 and 2, index 4 reads second.get(1). The sizes are read on every call, so
		// changes to either list show through.
		return index < this.first.size() ? this.first.get(index) : this.second.get(index - this.first.size());
	}

	@Override
	public int size() {
		return this.first.size() + this.second.size();
	}
}
