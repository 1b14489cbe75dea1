package oracle.eclipse.tools.adf.debugger.ui.diagram;

import org.eclipse.draw2d.ScalableLayeredPane;

/**
 * Shows its contents scaled by the zoom factor (1 is full size); sizes and mouse locations follow
 * the scale.
 */
public class ZoomContainer extends ScalableLayeredPane {

  public void setZoom(float zoom) {
    setScale(zoom);
  }
}
