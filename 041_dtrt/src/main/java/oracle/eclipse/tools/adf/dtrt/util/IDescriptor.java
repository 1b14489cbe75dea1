package oracle.eclipse.tools.adf.dtrt.util;

/**
 * The user visible description of an element.
 */
public interface IDescriptor {

	String getLabel();

	String getToolTipText();

	ImageManager.IImageData getImageData();

	/**
	 * @return the image (toolkit specific) of the image data.
	 */
	default Object getImage() {
		return getImageData() != null ? ImageManager.getInstance().getImage(getImageData()) : null;
	}
}
