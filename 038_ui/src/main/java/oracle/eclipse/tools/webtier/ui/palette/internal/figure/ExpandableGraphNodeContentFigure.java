package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A tree node: an outlined row made of an expand/collapse interactor and an icon area, above an
 * indented inner content area that holds the child nodes while the node is expanded.
 */
public class ExpandableGraphNodeContentFigure extends Figure {
	/**
	 * The +/- box of a tree node.
	 */
	public static class Interactor extends Figure implements IExpandable {
		private boolean expanded;

		public Interactor() {
			setPreferredSize(new Dimension(11, 11));
		}

		public boolean isExpanded() {
			return expanded;
		}

		public void setExpanded(boolean expanded) {
			this.expanded = expanded;
			repaint();
		}

		@Override
		protected void paintFigure(Graphics graphics) {
			Rectangle r = getBounds().getCopy();
			r.width = r.height = Math.min(Math.min(r.width, r.height), 9) - 1;
			r.y = getBounds().y + (getBounds().height - r.height) / 2;
			graphics.setForegroundColor(ColorConstants.gray);
			graphics.drawRectangle(r);
			graphics.setForegroundColor(ColorConstants.black);
			int midY = r.y + r.height / 2;
			int midX = r.x + r.width / 2;
			graphics.drawLine(r.x + 2, midY, r.right() - 2, midY);
			if (!expanded) {
				graphics.drawLine(midX, r.y + 2, midX, r.bottom() - 2);
			}
		}
	}

	protected IFigure outlinedArea;

	protected IFigure iconArea;

	protected IFigure innerContentArea;

	protected Interactor interactor;

	public ExpandableGraphNodeContentFigure() {
		setLayoutManager(new ToolbarLayout(false));
		createOutlinedArea(this);
		innerContentArea = new Figure();
		innerContentArea.setLayoutManager(new ToolbarLayout(false));
		innerContentArea.setBorder(new MarginBorder(0, 12, 0, 0));
		innerContentArea.setVisible(false);
		add(innerContentArea);
	}

	/**
	 * Creates the row holding the interactor and the icon area and adds it to the parent.
	 */
	protected void createOutlinedArea(IFigure parent) {
		outlinedArea = new Figure();
		ToolbarLayout layout = new ToolbarLayout(true);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_CENTER);
		outlinedArea.setLayoutManager(layout);
		interactor = new Interactor();
		interactor.setVisible(false);
		outlinedArea.add(interactor);
		iconArea = new ContainerFigure();
		outlinedArea.add(iconArea);
		parent.add(outlinedArea);
	}

	public IFigure getOutlinedArea() {
		return outlinedArea;
	}

	public IFigure getIconArea() {
		return iconArea;
	}

	public IFigure getInnerContentArea() {
		return innerContentArea;
	}

	public Interactor getInteractor() {
		return interactor;
	}
}
