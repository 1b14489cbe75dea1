/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.validation.caret;

import org.eclipse.gef.EditPart;

/** Decides where a caret or drop may go. */
public interface IPositionMediator {
    /**
     * @param part an edit part
     * @return true if a position inside it is allowed
     */
    boolean isEditable(EditPart part);
}
