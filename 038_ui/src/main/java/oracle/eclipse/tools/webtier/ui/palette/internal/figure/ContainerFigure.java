package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ToolbarLayout;

/**
 * A figure that lays its children out in a row and paints its background only while filled.
 */
public class ContainerFigure extends Figure {
	public ContainerFigure() {
		ToolbarLayout layout = new ToolbarLayout(true);
		layout.setSpacing(2);
		setLayoutManager(layout);
	}

	public void setFill(boolean fill) {
		setOpaque(fill);
	}

	public boolean isFill() {
		return isOpaque();
	}
}
