package oracle.eclipse.tools.adf.dtrt.ui.provider;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

/**
 * The describable folder.
 * <p>
 * A describable implementation that models a folder.
 */
public final class DescribableFolder extends BaseDescribable {

	// -- Initializing the instance ------------------------------------------

	public DescribableFolder(String label) {
		// Tool tip text stays null with this constructor.
		this.label = label;
	}

	public DescribableFolder(String label, String toolTipText) {
		this.label = label;
		this.toolTipText = toolTipText;
	}
	
	// -- Private instance fields --------------------------------------------

	private String label;

	private String toolTipText;
	
	// -- Base class methods -------------------------------------------------

	/**
	 * {@inheritDoc}
	 * <p>
	 * Creates a new descriptor with the label, the tool tip text and the image
	 * that describes the folder.
	 */
	@Override
	protected BaseDescriptor createDescriptor() {
		// Reads the fields on each call, so the label and tool tip always reflect the current
		// values.
		return new BaseDescriptor() {

			@Override
			public String getLabel() {
				return label;
			}

			@Override
			public String getToolTipText() {
				return toolTipText;
			}

			@Override
			public ImageManager.IImageData getImageData() {
				// Every folder shows the workbench's shared folder icon.
				return ImageManager.getInstance().getWorkbenchSharedImageData(
						"IMG_OBJ_FOLDER");
			}

		};
	}
	
	// -- Overriden methods --------------------------------------------------

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// Equality and hashing are delegated to the base class helpers so folders compare
		// consistently in viewer lookups.
		return super.baseHashCode();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		return super.baseEquals(obj);
	}

}
