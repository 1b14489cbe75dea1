package oracle.eclipse.tools.application.common.services.documentservices;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

/**
 * A data store for data found us ranges within a documents. A range store is
 * capable of maintaining a localization value for each range and of returning
 * the corresponding value for a given offset in a document.
 * <P> 
 * The range store was design layer to support an arbitrary data type for the
 * value. The class is threadsafe. 
 */
public class LocalizationRangeStore<T> implements Serializable {

	/**
	 * Constructs an instance
	 * 
	 * @param overrideConstant
	 *            a constant which provides a override that can be applied to all
	 *            values in the store
	 * @param localizationType
	 *            an enumerated value indicating the type of localization
	 *            maintained in the range store
	 */
	public LocalizationRangeStore(T overrideConstant,
			IDocumentLocalizationContext.LocalizationChange.Type localizationType) {
		// The override value is kept apart from the ranges and is never consulted by
		// getRangeValue.
		_overrideConstant = overrideConstant;
		_localizationType = localizationType;
	}

	/**
	 * Adds a range with it's corresponding value to the store
	 * 
	 * @param range
	 * @param value
	 */
	public void addRangeValue(Range range, Range definitionRange, T value) {
		// Every mutation runs under the write lock, and listeners are notified only after it is
		// released, so a listener can read the store without blocking.
		acquireWriteLock();
		try {
			_data.add(new RangeKeyedValue<T>(range, definitionRange, value));
		} finally {
			releaseWriteLock();
		}
		// Fires even when an equal entry was already present and the set did not change.
		fireEvent(new RangeStoreChangeEvent(new IDocumentLocalizationContext.LocalizationChange(_localizationType,
				Collections.singletonList(range), Collections.<Range> emptyList())));
	}

	/**
	 * Updates the given range store with the values from the provided set.
	 * 
	 * @param the
	 *            new list of values and ranges
	 */
	public void update(Set<RangeKeyedValue<T>> values) {
		// The event is built after the lock is released, from the delta computed while the lock
		// was held.
		boolean needToFireEvent = false;
		RangeStoreChangeDelta<T> delta = null;
		acquireWriteLock();
		try {
			// The contents are replaced only if the new set differs. For example, old {A,B} and
			// new {B,C} gives added [C] and removed [A].
			delta = isDifferent(values);
			if (!delta.isEmpty()) {
				_data.clear();
				_data.addAll(values);
				needToFireEvent = true;
			}
		} finally {
			releaseWriteLock();
		}
		if (needToFireEvent) {
			fireEvent(new RangeStoreChangeEvent(new IDocumentLocalizationContext.LocalizationChange(_localizationType,
					delta.getAddedRanges(), delta.getRemovedRanges())));
		}
	}

	/**
	 * Computes the delta between the existing values and the values in the
	 * set.
	 */
	private RangeStoreChangeDelta<T> isDifferent(Set<RangeKeyedValue<T>> values) {
		// Entries are compared by range and value only; the definition range plays no part, so an
		// entry whose only change is its definition range is not seen as different.
		RangeStoreChangeDelta<T> delta = new RangeStoreChangeDelta<T>();
		for (RangeKeyedValue<T> keyedValue : values) {
			if (!_data.contains(keyedValue)) {
				delta.addAddedValue(keyedValue);
			}
		}
		for (RangeKeyedValue<T> keyedValue : _data) {
			if (!values.contains(keyedValue)) {
				delta.addRemovedValue(keyedValue);
			}
		}
		return delta;
	}

	/**
	 * Return the value associated to the given offset from the document. When
	 * several ranges contain the offset, the one starting closest to the
	 * offset wins.
	 * 
	 * @param offset
	 * @return the value, can be null if no value has been set for the given
	 *         offset
	 */
	public T getRangeValue(int offset) {
		// The best match is the containing range whose start lies closest to the offset. For
		// offset 50, a range starting at 40 beats one starting at 10. When two start at the same
		// place, the first one met in HashSet order wins.
		acquireReadLock();
		try {
			RangeKeyedValue<T> bestPossValues = null;
			for (RangeKeyedValue<T> possValue : _data) {
				if (possValue.getRange().contains(offset)) {
					if (bestPossValues == null) {
						bestPossValues = possValue;
					} else {
						long newOffset = possValue.getRange().getOffset();
						long curBestOffset = bestPossValues.getRange().getOffset();
						if (offset - newOffset < offset - curBestOffset) {
							bestPossValues = possValue;
						}
					}
				}
			}

			if (bestPossValues != null) {
				return bestPossValues.getValue();
			} else {
				return null;
			}
		} finally {
			releaseReadLock();
		}
	}

	/**
	 * Returns a read-only snapshot of the underlying data set.
	 */
	public Set<RangeKeyedValue<T>> getRanges() {
		// The snapshot is taken under the read lock and does not reflect later changes.
		acquireReadLock();
		try {
			return Collections.unmodifiableSet(new HashSet<RangeKeyedValue<T>>(_data));
		} finally {
			releaseReadLock();
		}
	}

	public T getOverrideValue() {
		return _overrideConstant;
	}

	public void setOverrideValue(T oc) {
		// Changing the override value fires no event.
		_overrideConstant = oc;
	}

	/**
	 * Removes matches that occur within a given range.
	 */
	public void clear(Range range) {
		// An entry is removed when the given range contains its start offset, even if the entry
		// extends past the end of the range.
		RangeStoreChangeDelta<T> delta = new RangeStoreChangeDelta<T>();
		acquireWriteLock();
		try {
			for (Iterator<RangeKeyedValue<T>> testRangeIt = _data.iterator(); testRangeIt.hasNext();) {
				RangeKeyedValue<T> testRange = testRangeIt.next();
				if (range.contains(testRange.getRange().getOffset())) {
					testRangeIt.remove();
					delta.addRemovedValue(testRange);
				}
			}
		} finally {
			releaseWriteLock();
		}
		// Fires even when nothing was removed, with both lists empty.
		fireEvent(new RangeStoreChangeEvent(new IDocumentLocalizationContext.LocalizationChange(_localizationType,
				delta.getAddedRanges(), delta.getRemovedRanges())));
	}

	/**
	 * Removes all matches from the store.
	 */
	public void clear() {
		RangeStoreChangeDelta<T> delta = new RangeStoreChangeDelta<T>();
		acquireWriteLock();
		try {
			for (Iterator<RangeKeyedValue<T>> testRangeIt = _data.iterator(); testRangeIt.hasNext();) {
				RangeKeyedValue<T> testRange = testRangeIt.next();
				testRangeIt.remove();
				delta.addRemovedValue(testRange);
			}
		} finally {
			releaseWriteLock();
		}
		fireEvent(new RangeStoreChangeEvent(new IDocumentLocalizationContext.LocalizationChange(_localizationType,
				delta.getAddedRanges(), delta.getRemovedRanges())));
	}

	/**
	 * Returns the number of values stored in the store
	 * 
	 * @return an int no less than 0
	 */
	public int size() {
		int size;
		acquireReadLock();
		try {
			size = _data.size();
		} finally {
			releaseReadLock();
		}
		return size;
	}

	/**
	 * Waits up to 60 seconds in total for the read lock and retries after an interrupt. If the
	 * thread was interrupted, its interrupt flag is restored on exit. Throws IllegalStateException
	 * on timeout.
	 */
	private void acquireReadLock() throws IllegalStateException {
		final int sleepTime = 60000;
		boolean interrupted = false;
		long endTime = System.currentTimeMillis() + sleepTime;
		try {
			do {
				try {
					if (_lock.readLock().tryLock(sleepTime, TimeUnit.MILLISECONDS)) {
						return;
					}
				} catch (InterruptedException ex) {
					interrupted = true;
				}
			} while (System.currentTimeMillis() < endTime);
			throw new IllegalStateException("Unable to acquire read lock");
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}

	}

	private void releaseReadLock() {
		_lock.readLock().unlock();
	}

	/**
	 * Same bounded wait as acquireReadLock, applied to the exclusive write lock.
	 */
	private void acquireWriteLock() throws IllegalStateException {
		final int sleepTime = 60000;
		boolean interrupted = false;
		long endTime = System.currentTimeMillis() + sleepTime;
		try {
			do {
				try {
					if (_lock.writeLock().tryLock(sleepTime, TimeUnit.MILLISECONDS)) {
						return;
					}
				} catch (InterruptedException ex) {
					interrupted = true;
				}
			} while (System.currentTimeMillis() < endTime);
			throw new IllegalStateException("Unable to acquire write lock");
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void releaseWriteLock() throws IllegalStateException {
		_lock.writeLock().unlock();
	}

	public void addListener(IRangeStoreListener listener) {
		// A listener is registered at most once. The copy-on-write list lets fireEvent iterate
		// while listeners are being added or removed.
		_listeners.addIfAbsent(listener);
	}

	public void removeListener(IRangeStoreListener listener) {
		_listeners.remove(listener);
	}

	/**
	 * Listeners are called on the caller's thread, in registration order. An exception from one
	 * listener stops delivery to the listeners after it.
	 */
	protected final void fireEvent(RangeStoreChangeEvent event) {
		for (IRangeStoreListener listener : _listeners) {
			listener.changeOccurred(event);
		}
	}

	/**
	 * The transient fields come back null after default deserialization, so they are rebuilt
	 * before the entries that writeObject wrote are read back in.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalAccessException {
		// have the VM read as much as it can
		in.defaultReadObject();
		SerializationUtil su = SerializationUtil.forInput(in);
		// the transient fields are final, so they have to be restored reflectively
		su.setFinalField(this, "_lock", ReadWriteLock.class, new ReentrantReadWriteLock(true));
		// A stored element that is not a RangeKeyedValue aborts deserialization.
		su.setFinalField(this, "_data", HashSet.class, new HashSet<RangeKeyedValue<T>>());
		su.setFinalField(this, "_listeners", CopyOnWriteArrayList.class, new CopyOnWriteArrayList<IRangeStoreListener>());
		// read in the data in and add them
		int countData = in.readInt();
		for (int i = 0; i < countData; i++) {
			Object data = in.readObject();
			if (data instanceof RangeKeyedValue) {
				_data.add((RangeKeyedValue) data);
			} else {
				throw new IllegalStateException("Data is of incorrect type.");
			}
		}
	}

	/**
	 * The entries are written after the default fields as a count followed by each entry, taken
	 * under the read lock so the count matches the entries written. readObject must read them in
	 * the same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// have the VM write out the content of the object
		out.defaultWriteObject();
		acquireReadLock();
		try {
			int countData = _data.size();
			out.writeInt(countData);
			for (RangeKeyedValue<T> data : _data) {
				out.writeObject(data);
			}
		} finally {
			releaseReadLock();
		}
	}

	// fields
	private static final long serialVersionUID = 1L;
	/**
	 * Matches the 60000 ms literal used inside the lock acquisition methods.
	 */
	private static final int LOCK_MAX_WAIT_TIME_IN_MILLIS = 60000;
	private final transient Set<RangeKeyedValue<T>> _data = new HashSet<RangeKeyedValue<T>>();
	private T _overrideConstant;
	private final transient ReadWriteLock _lock = new ReentrantReadWriteLock(true);
	private final transient CopyOnWriteArrayList<IRangeStoreListener> _listeners = new CopyOnWriteArrayList<IRangeStoreListener>();
	private final IDocumentLocalizationContext.LocalizationChange.Type _localizationType;

	/**
	 * An interface designed to be use by thread who have interested in changes
	 * to the localization store. Methods are invoked when a change occurs to
	 * store's underlying data.
	 */
	public interface IRangeStoreListener {
		public void changeOccurred(RangeStoreChangeEvent event);
	}

	/**
	 * Simple class which encapsulate the change within a range store
	 */
	public static class RangeStoreChangeEvent {

		/**
		 * @param change
		 *            an object of type LocalizationChange which indicates the
		 *            change in state, no null
		 */
		public RangeStoreChangeEvent(IDocumentLocalizationContext.LocalizationChange change) {
			_change = change;
		}

		public final IDocumentLocalizationContext.LocalizationChange getChange() {
			return _change;
		}

		//fields
		private final IDocumentLocalizationContext.LocalizationChange _change;
	}

	/**
	 * Simple class which allows the separation of the changes captured within
	 * the store.
	 */
	public static final class RangeStoreChangeDelta<T> {

		/**
		 * Determines if the delta is empty.
		 * 
		 * @return true if empty
		 */
		public boolean isEmpty() {
			if (_addedValues.isEmpty() && _removedValues.isEmpty()) {
				return true;
			}
			return false;
		}

		/**
		 * Returns the list of added values
		 * 
		 * @return a list of added values, possibly empty. The list is not to be
		 *         modified.
		 */
		public final List<RangeKeyedValue<T>> getAddedValues() {
			return Collections.unmodifiableList(_addedValues);
		}

		/**
		 * Returns the list of removed values
		 * 
		 * @return a list of removed values, possibly empty. The list is not to
		 *         be modified.
		 */
		public final List<RangeKeyedValue<T>> getRemovedValues() {
			return Collections.unmodifiableList(_removedValues);
		}

		/**
		 * Adds value for a range which was added
		 * 
		 * @param value
		 *            an object of type RangeKeyedValue<T> which specifies the
		 *            value and the range, no null
		 */
		private void addAddedValue(RangeKeyedValue<T> value) {
			_addedValues.add(value);
		}

		/**
		 * Adds value for a range which was removed
		 * 
		 * @param value
		 *            an object of type RangeKeyedValue<T> which specifies the
		 *            removed value and the range, no null
		 */
		private void addRemovedValue(RangeKeyedValue<T> value) {
			_removedValues.add(value);
		}

		/**
		 * Creates the list of ranges for added values
		 * 
		 * @return a list of Range objects
		 */
		public List<Range> getAddedRanges() {
			return createRangeList(_addedValues);
		}

		/**
		 * Creates the list of ranges for removed values
		 * 
		 * @return a list of Range objects
		 */
		public List<Range> getRemovedRanges() {
			return createRangeList(_removedValues);
		}

		private List<Range> createRangeList(List<RangeKeyedValue<T>> fromThis) {
			List<Range> ranges = new ArrayList<Range>();
			for (RangeKeyedValue<T> value : fromThis) {
				ranges.add(value.getRange());
			}
			return Collections.unmodifiableList(ranges);
		}

		// fields
		private final List<RangeKeyedValue<T>> _addedValues = new ArrayList<RangeKeyedValue<T>>();
		private final List<RangeKeyedValue<T>> _removedValues = new ArrayList<RangeKeyedValue<T>>();
	}

	/**
	 * A Range associated to a value. This allows the range to provide its
	 * definition location in addition to its span within the DOM/code.
	 */
	public static class RangeKeyedValue<T> implements Serializable {

		/**
		 * 
		 * @param range
		 * @param value
		 *            a value assocated with the range
		 */
		public RangeKeyedValue(Range range, Range definitionRange, T value) {
			// Range is mandatory because equals and hashCode depend on it; the value and the
			// definition range may both be null.
			if (range == null) {
				throw new NullPointerException("Range can't be null");
			}
			_range = range;
			_value = value;
			_definitionRange = definitionRange;
		}

		/**
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			}
			if (other instanceof RangeKeyedValue) {
				// Two entries are equal when their ranges and values are equal, with null equal
				// only to null. The definition range is ignored here and in hashCode.
				if (_range.equals(((RangeKeyedValue) other)._range)) {
					T value2 = ((RangeKeyedValue<T>) other)._value;
					if (_value != null && value2 != null) {
						return _value.equals(value2);
					} else if (_value == null && value2 == null) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			int hashCode = _range.hashCode();
			if (_value != null) {
				hashCode ^= _value.hashCode();
			}
			return hashCode;
		}

		/**
		 * Returns the range
		 * 
		 * @return a Range object, can't be null
		 */
		public final Range getRange() {
			return _range;
		}

		/**
		 * Returns the definition range for the value, this has the potential to
		 * be null
		 */
		public final Range getDefinitionRange() {
			return _definitionRange;
		}

		/**
		 * Returns the value associated with the range
		 * 
		 * @return an object of type T which is associated with the range. This
		 *         objects has the potential to be null
		 */
		public final T getValue() {
			return _value;
		}

		/**
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return "Range: " + getRange().toString() + " value: "
					+ _value;
		}

		// fields
		private static final long serialVersionUID = 1L;

		private final Range _range;

		private final T _value;

		private final Range _definitionRange;
	}
}
