package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A list owned by an object, which gives its users an unmodifiable view of it.
 */
public class ObjectList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private transient List<T> view;

	public ObjectList() {
		super();
	}

	public ObjectList(int initialCapacity) {
		super(initialCapacity);
	}

	public ObjectList(Collection<? extends T> collection) {
		super(collection != null ? collection : Collections.<T> emptyList());
	}

	/**
	 * @return the unmodifiable view, which follows the changes of the list.
	 */
	public List<T> getUnmodifiableView() {
		if (this.view == null) {
			this.view = Collections.unmodifiableList(this);
		}
		return this.view;
	}
}
