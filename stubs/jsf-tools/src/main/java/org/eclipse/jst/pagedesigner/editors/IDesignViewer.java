/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors;

import org.eclipse.gef.GraphicalViewer;

/** The design view of the web page editor. */
public interface IDesignViewer {
    /** @return its viewer */
    GraphicalViewer getGraphicViewer();
}
