/*
 * Shows a URI to the user: the label and tool tip fall back to the URI text, and the image is
 * always the external browser icon.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.net.URI;

/**
 * Describes a URI.
 */
public class DescribableURI extends BaseDescribableDecorator<URI> {

	public DescribableURI(URI uri) {
		super(uri);
	}

	@Override
	protected String getLabel() {
		String label = super.getLabel();
		// A label set on the decorator wins; with no label and no URI, null is returned.
		return label != null || getDecoratedObject() == null ? label : getDecoratedObject().toString();
	}

	@Override
	protected String getToolTipText() {
		return getDecoratedObject() != null ? getDecoratedObject().toString() : null;
	}

	@Override
	protected ImageManager.IImageData getImageData() {
		return DTRTBundleIcon.EXTERNAL_BROWSER;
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
