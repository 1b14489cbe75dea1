package oracle.eclipse.tools.adf.dtrt.util;

/**
 * The user visible description of an element.
 */
public interface IDescriptor {

	String getLabel();

	String getToolTipText();

	ImageManager.IImageData getImageData();
}
