/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

import org.eclipse.gef.ui.palette.PaletteViewer;

/** The palette viewer of the web page editor. */
public class DesignerPaletteViewer extends PaletteViewer {
    /** Sets the viewer up after its control exists; nothing by default. */
    public void init() {
    }
}
