/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.viewer;

import org.eclipse.gef.EditPart;

/** A position in the design view: a container part and an offset. */
public class DesignPosition {
    private final EditPart containerPart;
    private final int offset;

    /**
     * @param containerPart the container
     * @param offset the offset
     */
    public DesignPosition(EditPart containerPart, int offset) {
        this.containerPart = containerPart;
        this.offset = offset;
    }

    /** @return the container */
    public EditPart getContainerPart() {
        return containerPart;
    }

    /** @return the offset */
    public int getOffset() {
        return offset;
    }
}
