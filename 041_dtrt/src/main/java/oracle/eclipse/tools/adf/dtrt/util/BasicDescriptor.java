/*
 * Keeps a label, tool tip text and image data fixed from construction and returns them unchanged,
 * so equality and hash code come from the BaseDescriptor rules that compare label, tool tip text
 * and image key.
 */
package oracle.eclipse.tools.adf.dtrt.util;

/**
 * A descriptor holding fixed values.
 */
public class BasicDescriptor extends BaseDescriptor {

	private final String label;
	private final String toolTipText;
	private final ImageManager.IImageData imageData;

	public BasicDescriptor(String label, String toolTipText, ImageManager.IImageData imageData) {
		this.label = label;
		this.toolTipText = toolTipText;
		this.imageData = imageData;
	}

	/**
	 * Copies the current values of the given descriptor.
	 */
	public BasicDescriptor(IDescriptor descriptor) {
		// Each value is read from the given descriptor at this moment. A null descriptor gives a
		// descriptor whose label, tool tip text and image data are all null.
		this(descriptor != null ? descriptor.getLabel() : null, descriptor != null ? descriptor.getToolTipText() : null,
				descriptor != null ? descriptor.getImageData() : null);
	}

	@Override
	public String getLabel() {
		return this.label;
	}

	@Override
	public String getToolTipText() {
		return this.toolTipText;
	}

	@Override
	public ImageManager.IImageData getImageData() {
		return this.imageData;
	}
}
