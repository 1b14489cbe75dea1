package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Base of the describable elements: the descriptor is created on first use by
 * {@link #createDescriptor()} and kept until {@link #dispose()}.
 */
public abstract class BaseDescribable implements IDescribable, IDisposable {

	private BaseDescriptor descriptor;
	private boolean disposed;

	protected BaseDescribable() {
	}

	/**
	 * @return the descriptor of this element, may be <code>null</code>.
	 */
	protected abstract BaseDescriptor createDescriptor();

	@Override
	public IDescriptor getDescriptor() {
		if (this.descriptor == null && !isDisposed()) {
			this.descriptor = createDescriptor();
		}
		return this.descriptor;
	}

	@Override
	public void dispose() {
		if (this.descriptor != null) {
			this.descriptor.dispose();
			this.descriptor = null;
		}
		this.disposed = true;
	}

	/**
	 * @return the identifier of the element, <code>null</code> by default.
	 */
	public String getId() {
		return null;
	}

	public boolean isDisposed() {
		return this.disposed;
	}

	/**
	 * @return the identity hash code, for subclasses overriding {@link #hashCode()}.
	 */
	protected final int objectHashCode() {
		return super.hashCode();
	}

	/**
	 * Hash code from the class and the descriptor.
	 */
	protected final int baseHashCode() {
		IDescriptor d = getDescriptor();
		return 31 * getClass().hashCode() + (d == null ? 0 : d.hashCode());
	}

	/**
	 * @return <code>true</code> when the object is this one, or is of the same class with an equal
	 *         descriptor.
	 */
	protected final boolean baseEquals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		return DTRTUtil.equals(getDescriptor(), ((BaseDescribable) obj).getDescriptor());
	}

	@Override
	public String toString() {
		return DTRTUtil.toNotNullString(DTRTUtil.getLabel(this));
	}
}
