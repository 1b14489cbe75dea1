package oracle.eclipse.tools.adf.dtrt.util;

/**
 * An element that can be shown to the user: its descriptor gives the label, the tool tip text and
 * the image.
 */
public interface IDescribable {

	/**
	 * @return the descriptor of this element, may be <code>null</code>.
	 */
	IDescriptor getDescriptor();
}
