/*
 * Composes an icon by first drawing a base image and then drawing each overlay whose key is in the
 * key set and also in the overlay map. Every image is drawn at the origin, so overlays drawn later
 * cover earlier ones. The size of the result is taken from the base image.
 */
package oracle.eclipse.tools.webtier.ui.tagdrop;

import java.util.Map;
import java.util.Set;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImageDescriptor extends CompositeImageDescriptor {
	
	private Image base;
	private Map<String, ImageDescriptor> overlays;
	private Set<String> keys;

	public OverlayImageDescriptor(Image base, Map<String, ImageDescriptor> overlays) {
		this.base = base;
		this.overlays = overlays;
	}

	public Image getBaseImage() {
		return this.base;
	}

	public void setKeys(Set<String> keys) {
		this.keys  = keys;
	}

	@Override
	protected void drawCompositeImage(int w, int h) {
		this.drawImage(this.base.getImageData(), 0,0);
		drawOverlays();
	}
	private void drawOverlays() {
		ImageDescriptor iconOverlay;
		// Overlays are drawn in the key set's iteration order. setKeys must be called before
		// drawing, because this loop reads the keys field.
		for (String key : keys) {
			if (this.overlays.containsKey(key)) {
				iconOverlay = this.overlays.get(key);
				this.drawImage(iconOverlay.getImageData(), 0, 0);				
			}
		}		
	}

	/**
	 * The size comes only from the base image, so overlays larger than it are clipped.
	 */
	protected Point getSize() {
		ImageData data = getBaseImage().getImageData();		
		return new Point(data.width, data.height);
	}

}
