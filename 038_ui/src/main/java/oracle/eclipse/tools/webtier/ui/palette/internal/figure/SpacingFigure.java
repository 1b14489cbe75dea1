package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * An invisible, unfilled figure with an empty preferred size,
 * used as a spacer.
 */
public class SpacingFigure extends RectangleFigure {
	/**
	 * A zero preferred size lets layouts place this figure without it taking any room.
	 */
	public SpacingFigure() {
		setFill(false);
		setPreferredSize(new Dimension(0,0));
	}
}
