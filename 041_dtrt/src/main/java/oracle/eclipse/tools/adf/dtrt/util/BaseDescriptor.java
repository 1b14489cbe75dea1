package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Base of the descriptors: subclasses give the label and may give the tool tip text and the
 * image. Two descriptors are equal when their label, tool tip text and image key are equal.
 */
public abstract class BaseDescriptor implements IDescriptor, IDisposable {

	/**
	 * Returns the descriptor itself when it is a {@link BaseDescriptor}, otherwise a descriptor
	 * reading the given one.
	 */
	public static BaseDescriptor asBaseDescriptor(final IDescriptor descriptor) {
		if (descriptor == null || descriptor instanceof BaseDescriptor) {
			return (BaseDescriptor) descriptor;
		}
		return new BaseDescriptor() {
			@Override
			public String getLabel() {
				return descriptor.getLabel();
			}

			@Override
			public String getToolTipText() {
				return descriptor.getToolTipText();
			}

			@Override
			public ImageManager.IImageData getImageData() {
				return descriptor.getImageData();
			}
		};
	}

	@Override
	public abstract String getLabel();

	@Override
	public String getToolTipText() {
		return null;
	}

	@Override
	public ImageManager.IImageData getImageData() {
		return null;
	}

	@Override
	public void dispose() {
		// Nothing is held by default.
	}

	@Override
	public int hashCode() {
		ImageManager.IImageData imageData = getImageData();
		int result = 31 + DTRTUtil.toNotNullString(getLabel()).hashCode();
		result = 31 * result + DTRTUtil.toNotNullString(getToolTipText()).hashCode();
		return 31 * result + (imageData == null ? 0 : DTRTUtil.toNotNullString(imageData.getKey()).hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IDescriptor)) {
			return false;
		}
		IDescriptor other = (IDescriptor) obj;
		ImageManager.IImageData imageData = getImageData();
		ImageManager.IImageData otherImageData = other.getImageData();
		return DTRTUtil.equals(getLabel(), other.getLabel())
				&& DTRTUtil.equals(getToolTipText(), other.getToolTipText())
				&& (imageData == otherImageData || (imageData != null && otherImageData != null
						&& DTRTUtil.equals(imageData.getKey(), otherImageData.getKey())));
	}

	@Override
	public String toString() {
		return DTRTUtil.toNotNullString(getLabel());
	}
}
