package oracle.eclipse.tools.adf.debugger.ui.diagram;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionPoint;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * A connection anchor fixed at a chosen point of its owner's bounds, rather than computed from the
 * direction of the other end.
 */
class FixedAnchor extends AbstractConnectionAnchor
{
  /**
   * A relative point on the Figure, in half widths and half heights from the
   * top left corner: 0 indicates top or left, 1 indicates center, and 2
   * indicates bottom or right.
   */
  Point point;

  /**
   * Constructs a FixedAnchor attached to the given Owner Figure.
   * @param owner the Figure to which this instance is attached
   */
  public FixedAnchor(IFigure owner) {
    // The point must be set before getLocation is called, because it starts out null.
    super(owner);
  }
  
  /**
   * @see org.eclipse.draw2d.ConnectionAnchor#getLocation(Point)
   */
  public Point getLocation(Point loc) {
    Rectangle rect = getOwner().getBounds();
    // Integer maths on half sizes: for width 250, point.x of 1 gives x+125 and 2 gives x+250.
    int x = rect.x + point.x * rect.width / 2;
    int y = rect.y + point.y * rect.height / 2;
    Point p = new PrecisionPoint(x, y);
    // Converts the owner-relative point into absolute coordinates, as connection routing expects.
    getOwner().translateToAbsolute((Translatable)p);
    return p;
  }
}
