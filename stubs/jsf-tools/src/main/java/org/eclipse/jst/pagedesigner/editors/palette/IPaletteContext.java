/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

import org.eclipse.core.resources.IFile;

/** The page a palette is for. */
public interface IPaletteContext {
    /** @return the page */
    IFile getFile();
}
