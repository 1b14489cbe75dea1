/*
 * Marks a figure that exposes a separate child figure used for drawing connections.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal.figure;

import org.eclipse.draw2d.IFigure;

public interface IConnectedFigure extends IFigure {
	public IFigure getConnectionFigure();
}
