package oracle.eclipse.tools.adf.dtrt.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map forgetting the entries used the least recently once it is full.
 */
public class LRUMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final int maximumSize;

	/**
	 * @param initialCapacity
	 *            the initial capacity.
	 * @param maximumSize
	 *            the number of entries kept.
	 * @param loadFactorPercent
	 *            the load factor, in percent.
	 */
	public LRUMap(int initialCapacity, int maximumSize, int loadFactorPercent) {
		super(initialCapacity, loadFactorPercent / 100f, true);
		this.maximumSize = maximumSize;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return size() > this.maximumSize;
	}
}
