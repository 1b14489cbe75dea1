/*
 * Gives decorated, labelled objects a URI that a subclass computes lazily. getURI caches the
 * computeURI result until dispose clears it, and returns null once disposed. Ordering uses labels,
 * while the hash and equality helpers add the URI to the base checks.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

public abstract class BaseObject<T> extends BaseDescribableDecorator<T> implements IObject {
	protected BaseObject(T decoratedObject) {
		super(decoratedObject);
	}

	protected BaseObject(T decoratedObject, String label) {
		super(decoratedObject, label);
	}

	protected abstract URI computeURI();

	@Override
	public void dispose() {
		this.uri = null;
		super.dispose();
	}

	public final URI getURI() {
		if (!isDisposed()) {
			if (this.uri == null) {
				// Runs only on the first call after creation or dispose; a null result throws
				// rather than being cached.
				this.uri = computeURI();

				if (this.uri == null) {
					throw new IllegalStateException("The URI of an object cannot be null.");
				}
			}

			return this.uri;
		}

		return null;
	}

	/**
	 * @see #getLabel()
	 */
	protected String getToolTipText() {
		return getLabel();
	}

	@Override
	public final int compareTo(IObject o) {
		// Compares labels only, so the URI plays no part in ordering.
		return DTRTUtil.compare(DTRTUtil.getLabel(this), DTRTUtil.getLabel(o));
	}

	protected final int baseObjectHashCode() {
		int result = baseHashCode();
		// A disposed object's null URI adds 0 here.
		result = 31 * result + (getURI() == null ? 0 : getURI().hashCode());
		return result;
	}

	protected final boolean baseObjectEquals(Object obj) {
		if (super.baseEquals(obj)) {
			if (DTRTUtil.equals(getURI(), ((BaseObject<?>) obj).getURI())) {
				return true;
			}
		}

		return false;
	}

	private URI uri;
}
