package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IResource;

/**
 * Describes a workspace resource: its name (or full path) and its workbench image.
 */
public class DescribableResource extends BaseDescribableDecorator<IResource> {

	private final boolean fullPathLabel;

	public DescribableResource(IResource resource) {
		this(resource, false);
	}

	/**
	 * @param fullPathLabel
	 *            <code>true</code> to label the resource with its full path.
	 */
	public DescribableResource(IResource resource, boolean fullPathLabel) {
		super(resource);
		this.fullPathLabel = fullPathLabel;
	}

	/**
	 * @return the full path of the resource.
	 */
	public static String toString(IResource resource) {
		return resource != null ? resource.getFullPath().toString() : null;
	}

	@Override
	public void setLabel(String label) {
		super.setLabel(label);
	}

	@Override
	protected String getLabel() {
		String label = super.getLabel();
		IResource resource = getDecoratedObject();
		if (label != null || resource == null) {
			return label;
		}
		return this.fullPathLabel ? toString(resource) : resource.getName();
	}

	@Override
	protected String getToolTipText() {
		return toString(getDecoratedObject());
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		return getDecoratedObject() != null ? ImageManager.getInstance().getWorkbenchImageData(getDecoratedObject()) : null;
	}

	@Override
	public int hashCode() {
		return baseDecoratorHashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return baseDecoratorEquals(obj);
	}
}
