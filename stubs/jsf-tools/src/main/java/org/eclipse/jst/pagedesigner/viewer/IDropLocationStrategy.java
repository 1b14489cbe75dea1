/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.viewer;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jst.pagedesigner.validation.caret.IPositionMediator;

/** Decides where a drop on the design view goes and shows it. */
public interface IDropLocationStrategy {
    /**
     * @param host the part under the mouse
     * @param p the mouse location
     * @param validator checks allowed positions
     * @return the position, or null for none
     */
    DesignPosition calculateDesignPosition(EditPart host, Point p, IPositionMediator validator);

    /**
     * @param host the part under the mouse
     * @param position the position
     * @param request the drop
     * @return the feedback figures shown, or null
     */
    List showTargetFeedback(EditPart host, DesignPosition position, DropRequest request);
}
