package oracle.eclipse.tools.application.common.services.document;

/**
 * An abstract class for representing a content merge operation. This class
 * provides a length value to capture resultant merged content length.
 *
 */
public abstract class AbstractMerge {

	/**
	 * The element position length
	 * 
	 */
	private int length;

	/**
	 * Set the length.
	 * 
	 * @param length
	 */
	protected void setLength(final int length) {
		// Subclasses that allow a caller-set length must override this; the base rejects every
		// call so only internalSetLength writes the field.
		throw new UnsupportedOperationException("Length can't be set on this kind of merge"); //$NON-NLS-1$
	}

	/**
	 * Internal path that bypasses the guard in setLength; subclasses use it to record the merged
	 * length.
	 */
	protected void internalSetLength(final int length) {
		this.length = length;
	}

	/**
	 * The element offset
	 */
	private int offset;

	/**
	 * Set the offset
	 * 
	 * @param offset
	 */
	protected void setOffset( final int offset ) {
		// Always throws; subclasses that want an externally set offset must override, otherwise
		// only internalSetOffset writes it.
		throw new UnsupportedOperationException( "Length can't be set on this kind of merge" ); //$NON-NLS-1$
	}

	protected void internalSetOffset(final int offset) {
		this.offset = offset;
	}

	/**
	 * Flag indicating whether a location was found for the merge content
	 */
	private boolean defined;

    /**
     * Always throws, like the other public-facing setters; internalSetDefined is the only path
     * that changes the flag.
     */
    protected void setDefined(boolean defined) {
		throw new UnsupportedOperationException(
				"Length can't be set on this kind of merge"); //$NON-NLS-1$
	}

    protected void internalSetDefined(final boolean defined) {
		this.defined = defined;
	}

	/**
	 * Returns the inserted content length.
	 * 
	 * @return
	 */
	public int getLength() {
		// Stays 0 unless a subclass called internalSetLength or overrides this getter.
		return length;
	}

	public int getOffset() {
		return offset;
	}

	/**
	 * Whether an actual merge position was found.
	 * 
	 * @return
	 */
	public boolean isDefined() {
		return defined;
	}

	/**
	 * Merges content into a target merge document
	 * 
	 * @param mergeContent
	 *            the content to be merged
	 * @param mergeLocator
	 *            the insert location of merge content
	 */
	public abstract void merge ( String mergeContent , AbstractMergePositionLocator mergeLocator );

}
