/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.parts;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/** The design view part of a DOM node. */
public class NodeEditPart extends AbstractGraphicalEditPart {
    @Override
    protected IFigure createFigure() {
        return new Figure();
    }

    @Override
    protected void createEditPolicies() {
    }

    /**
     * @param recursive also refresh the children
     */
    public void refresh(boolean recursive) {
        refresh();
        if (recursive) {
            for (Object child : getChildren()) {
                if (child instanceof NodeEditPart) {
                    ((NodeEditPart) child).refresh(true);
                }
            }
        }
    }
}
