/*
 * A figure whose expanded or collapsed state can be read and changed.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.IFigure;

public interface IExpandable extends IFigure {
	public boolean isExpanded();
	public void setExpanded(boolean expanded);
}
