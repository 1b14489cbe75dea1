/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.viewer;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.jst.pagedesigner.validation.caret.IPositionMediator;

/** Drops at the end of the part under the mouse, if allowed. */
public class DefaultDropLocationStrategy implements IDropLocationStrategy {
    private final EditPartViewer viewer;

    /** @param viewer the design viewer */
    public DefaultDropLocationStrategy(EditPartViewer viewer) {
        this.viewer = viewer;
    }

    /** @return the viewer */
    protected EditPartViewer getViewer() {
        return viewer;
    }

    public DesignPosition calculateDesignPosition(EditPart host, Point p, IPositionMediator validator) {
        if (host == null || validator != null && !validator.isEditable(host)) {
            return null;
        }
        return new DesignPosition(host.getChildren().size());
    }

    public List showTargetFeedback(EditPart host, DesignPosition position, DropRequest request) {
        return null;
    }
}
