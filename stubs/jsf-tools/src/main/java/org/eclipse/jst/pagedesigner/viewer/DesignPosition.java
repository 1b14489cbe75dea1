/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.viewer;

/** A position in the design view: an offset among a container part's children. */
public class DesignPosition {
    private final int offset;

    /** @param offset the offset */
    public DesignPosition(int offset) {
        this.offset = offset;
    }

    /** @return the offset */
    public int getOffset() {
        return offset;
    }
}
