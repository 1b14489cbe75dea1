/*
 * Tree node content whose outlined area gets a two-pixel right margin and also serves as the
 * figure connections attach to.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;

public class TreeNodeContentFigure extends ExpandableGraphNodeContentFigure {
	protected void createOutlinedArea(IFigure parent) {
		super.createOutlinedArea(parent);
		this.outlinedArea.setBorder(new MarginBorder(0, 0, 0, 2));
	}

	public IFigure getConnectionFigure() {
		return this.outlinedArea;
	}
}
