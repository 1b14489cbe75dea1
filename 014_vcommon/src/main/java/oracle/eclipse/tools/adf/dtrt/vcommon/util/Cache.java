package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

/**
 * This is an simple implementation of a cache. <p />
 * Whether the cache accepts null values is chosen at construction time;
 * null values are stored through an internal placeholder. <p />
 * 
 * All public methods that access the stored entries are synchronized. <p />
 * 
 * It is possible to create specializations which can then add a 'sorting' behavior. A {@link MRUCache} and {@link SortedCache}
 * are already subclasses of this base class. <p />
 * 
 */
public class Cache<K, V> implements Iterable<Cache.Entry<K, V>> {

	/**
	 * This marker stands in for a null value. It is told apart by identity, so an equal String
	 * value stored by a caller is still returned as itself.
	 */
	private static final String NULL = new String("null");

	private boolean supportsNullValue;
	private int initialCapacity;

	/**
	 * Created lazily on the first set and dropped again when cleared or when the last key is
	 * removed, so null always means empty.
	 */
	private Map<K, Object> map;

	/**
	 * Create a cache which initializes it items sorted in
	 * the order they were added (it is possible to re-sort
	 * them using specific implementations) and which uses
	 * a {@link LinkedHashMap} as the primary storage.
	 * 
	 */
	public static class SortedCache<K, V> extends Cache<K, V> {

		/**
		 * This will create a cache which doesn't contain any
		 * element.
		 * 
		 * @param supportsNullValue
		 */
		public SortedCache(boolean supportsNullValue) {
			super(supportsNullValue);
		}

		/**
		 * This will create a cache which does not contain any
		 * element but which pre-allocates the minimum of the
		 * needed space.
		 * 
		 * @param supportsNullValue
		 * @param initialCapacity
		 */
		public SortedCache(boolean supportsNullValue, int initialCapacity) {
			super(supportsNullValue, initialCapacity);
		}


		@Override
		protected Map<K, Object> createMap(int initialCapacity) {
			// The parent constructors pass -1 when no capacity is given, so a negative value means
			// the map's default capacity.
			return initialCapacity >= 0 ? new LinkedHashMap<K, Object>(initialCapacity)
									: new LinkedHashMap<K, Object>();
		}

	}

	/**
	 * Create a cache which initializes it items sorted in
	 * the order they were freshly used (it is possible to re-sort
	 * them using specific implementations) and which uses
	 * an access-ordered {@link LinkedHashMap} as the primary storage.
	 * 
	 */
	public static class MRUCache<K, V> extends Cache<K, V> {

		/**
		 * This will create a cache which doesn't contain any
		 * element.
		 * 
		 * @param supportsNullValue
		 */
		public MRUCache(boolean supportsNullValue) {
			super(supportsNullValue);
		}

		/**
		 * This will create a cache which does not contain any
		 * element but which pre-allocates the minimum of the
		 * needed space.
		 * 
		 * @param supportsNullValue
		 * @param initialCapacity
		 */
		public MRUCache(boolean supportsNullValue, int initialCapacity) {
			super(supportsNullValue, initialCapacity);
		}


		@Override
		protected Map<K, Object> createMap(int initialCapacity) {
			// The true flag orders entries by access, so get and set move a key to the end and
			// iteration runs from least to most recently used.
			return initialCapacity >= 0 ? new LinkedHashMap<K, Object>(initialCapacity, 0.75f, true)
				: new LinkedHashMap<K, Object>(16, 0.75f, true);
		}

		@Override
		protected void adjustEntries(List<Entry<K, V>> entries) {
			// Reversal turns access order into most recently used first.
			Collections.reverse(entries);
		}

		@Override
		protected void adjustValues(List<V> values) {
			Collections.reverse(values);
		}

	}

	public static final class Entry<K, V> {

		private final K key;
		private final V value;

		private Entry(K key, V value) {
			this.key = key;
			this.value = value;
		}

		public K getKey() {
			return key;
		}

		public V getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			result = prime * result + ((value == null) ? 0 : value.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;

			Entry<?, ?> other = (Entry<?, ?>) obj;
			if (DTRTUtil.equals(key, other.key) && DTRTUtil.equals(value, other.value)) {
				return true;
			}

			return false;
		}

	}

	/**
	 * This will create a cache which doesn't contain any
	 * element.
	 * 
	 * @param supportsNullValue
	 */
	public Cache(boolean supportsNullValue) {
		this(supportsNullValue, -1);
	}

	/**
	 * This will create a cache which does not contain any
	 * element but which pre-allocates the minimum of the
	 * needed space.
	 * 
	 * @param supportsNullValue
	 * @param initialCapacity
	 */
	public Cache(boolean supportsNullValue, int initialCapacity) {
		this.supportsNullValue = supportsNullValue;
		this.initialCapacity = initialCapacity;
	}

	/**
	 * @return true if this cache explicitly supports values that have null
	 * 	value (or null values themselves).
	 */
	public boolean isSupportNullValue() {
		return supportsNullValue;
	}

	/**
	 * Clear the current cache (so that this cache technically will be
	 * equals to a freshly built one except for the configuration).
	 */
	public synchronized void clear() {
		if (map != null) {
			map.clear();
			map = null;
		}
	}

	public synchronized boolean isEmpty() {
		if (map == null || map.isEmpty()) return true;

		return false;
	}

	/**
	 * @return the corresponding value or null if either the value is null
	 * 			or the element doesn't exists in this cache.
	 */
	public synchronized V get(K key) {
		// A null result is ambiguous between a missing key and a stored null; use isSet to tell
		// them apart.
		return map != null ? toValue(map.get(key)) : null;
	}

	@Override
	public synchronized Iterator<Entry<K, V>> iterator() {
		if (map != null) {
			// Iteration works on a snapshot, so later changes to the cache don't affect an
			// iterator already handed out.
			List<Entry<K, V>> entries = new ArrayList<Entry<K, V>>(map.size());

			for (java.util.Map.Entry<K, ?> mapEntry : map.entrySet()) {
				entries.add(new Entry<K, V>(mapEntry.getKey(), toValue(mapEntry.getValue())));
			}

			adjustEntries(entries);
			return Collections.unmodifiableCollection(entries).iterator();
		}

		return Collections.<Entry<K, V>>emptyList().iterator();
	}

	/**
	 * This method provide a way to provide a special layout for the
	 * returned iterator (for instance a "sorting" mechanism).
	 * 
	 * @param entries
	 */
	protected void adjustEntries(List<Entry<K, V>> entries) {
	}

	/**
	 * @return the list of available values.
	 */
	public synchronized List<V> values() {
		if (map != null) {
			List<V> values = new ArrayList<V>(map.size());

			for (java.util.Map.Entry<K, ?> mapEntry : map.entrySet()) {
				values.add(toValue(mapEntry.getValue()));
			}

			adjustValues(values);
			return Collections.unmodifiableList(values);
		}
		return Collections.emptyList();
	}

	/**
	 * This method provide a way to provide a special layout for the
	 * returned value (for instance a "sorting" mechanism).
	 * 
	 * @param values
	 */
	protected void adjustValues(List<V> values) {
	}

	/**
	 * Set the value for the given key.
	 * 
	 * @return the given value
	 * @throws IllegalArgumentException if the key is null or if the value is null and this cache does not support null values.
	 */
	public synchronized V set(K key, V value) throws IllegalArgumentException {
		if (key == null) {
			throw new IllegalArgumentException("The key cannot be null");
		}

		Object object = value;
		if (object == null) {
			if (!supportsNullValue) {
				throw new IllegalArgumentException("This cache does not support null values");
			}
			// Nulls are stored as the marker so that containsKey still reports the key.
			object = NULL;
		}

		if (this.map == null) {
			Map<K, Object> map = createMap(initialCapacity);
			this.map = map;
		}

		this.map.put(key, object);

		return value;
	}

	protected Map<K, Object> createMap(int initialCapacity) {
		return initialCapacity >= 0 ? new HashMap<K, Object>(initialCapacity)
								: new HashMap<K, Object>();
	}

	/**
	 * @return true if this cache contains the corresponding key, even if there is no
	 * 	value registered for that object.
	 */
	public synchronized boolean isSet(K key) {
		// The key is true here even when its stored value is null.
		if (map != null && map.containsKey(key)) {
			return true;
		}

		return false;
	}

	/**
	 * Unset the specified key
	 * @param key
	 * @return the previous value.
	 */
	public synchronized V unset(K key) {
		if (map != null) {
			Object cached = map.remove(key);

			// Removing the last key discards the map, so the next set creates a new one with the
			// configured capacity.
			if (map.isEmpty()) {
				map = null;
			}
			return toValue(cached);
		}

		return null;
	}

	@SuppressWarnings("unchecked")
	private V toValue(Object cached) {
		return cached == NULL ? null : (V) cached;
	}

}
