package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays the children out left to right, wrapping into a new row when the width is used up.
 * <p>
 * With <code>pack</code> false every child gets the width of the widest one, and with
 * <code>verticalPack</code> false also the height of the tallest one. A <code>spacing</code> of
 * -1 lets <code>horizontalSpacing</code> and <code>verticalSpacing</code> apply; any other value
 * is used for both. With <code>wrapChildrenOfDefaultSizedComposited</code> a composite child that
 * is wider than the row is given the row's width, so its content wraps.
 */
public class EnhancedRowLayout extends Layout {

	public boolean pack = true;

	public boolean verticalPack = true;

	public int spacing = 3;

	public int horizontalSpacing = 3;

	public int verticalSpacing = 3;

	public boolean wrapChildrenOfDefaultSizedComposited;

	@Override
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Point size = layout(composite, wHint, false);
		return new Point(wHint == SWT.DEFAULT ? size.x : wHint, hHint == SWT.DEFAULT ? size.y : hHint);
	}

	@Override
	protected void layout(Composite composite, boolean flushCache) {
		layout(composite, composite.getClientArea().width, true);
	}

	private Point layout(Composite composite, int width, boolean move) {
		Control[] children = composite.getChildren();
		Point[] sizes = new Point[children.length];
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < children.length; i++) {
			if (!children[i].getVisible()) {
				continue;
			}
			Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT);
			if (wrapChildrenOfDefaultSizedComposited && children[i] instanceof Composite && width != SWT.DEFAULT
					&& size.x > width) {
				size = children[i].computeSize(width, SWT.DEFAULT);
			}
			sizes[i] = size;
			maxWidth = Math.max(maxWidth, size.x);
			maxHeight = Math.max(maxHeight, size.y);
		}
		int hSpace = spacing < 0 ? horizontalSpacing : spacing;
		int vSpace = spacing < 0 ? verticalSpacing : spacing;
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		int extentX = 0;
		for (int i = 0; i < children.length; i++) {
			if (sizes[i] == null) {
				continue;
			}
			int w = pack ? sizes[i].x : maxWidth;
			int h = verticalPack ? sizes[i].y : maxHeight;
			if (x > 0 && width != SWT.DEFAULT && x + w > width) {
				x = 0;
				y += rowHeight + vSpace;
				rowHeight = 0;
			}
			if (move) {
				Rectangle area = composite.getClientArea();
				children[i].setBounds(area.x + x, area.y + y, w, h);
			}
			x += w + hSpace;
			extentX = Math.max(extentX, x - hSpace);
			rowHeight = Math.max(rowHeight, h);
		}
		return new Point(extentX, y + rowHeight);
	}
}
