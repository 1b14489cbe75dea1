package oracle.eclipse.tools.application.common.services.document;

/**
 * An abstract strategy for implementing extensible modes of locating the merge
 * point within a document.
 * 
 */
public abstract class AbstractMergePositionLocator<MERGETARGET> {

	/**
	 * Whether this strategy results in a valid MERGETARGET for merging
	 * 
	 * @return
	 */
	public abstract boolean isValid();

	/**
	 * Locates the point for merging content within a target document
	 * 
	 * @param document
	 *            the document within which to merge the content
	 * @return
	 */
	public abstract int calculateOffset( MERGETARGET document );

}
