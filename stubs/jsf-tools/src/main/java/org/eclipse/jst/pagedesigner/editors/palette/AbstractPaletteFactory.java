/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors.palette;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;

/**
 * Makes the palette of the web page editor; contributed to org.eclipse.jst.pagedesigner.paletteFactory
 * (&lt;paletteFactory class="..."/&gt;). Each method may answer null for the editor's default.
 */
public abstract class AbstractPaletteFactory {
    /**
     * @param editorInput the page
     * @return the palette root, or null
     */
    public PaletteRoot createPaletteRoot(IEditorInput editorInput) {
        return null;
    }

    /**
     * @param provider the viewer provider
     * @return the palette page, or null
     */
    public PaletteViewerPage createPaletteViewerPage(PaletteViewerProvider provider) {
        return null;
    }

    /**
     * @param domain the edit domain
     * @return the viewer provider, or null
     */
    public PaletteViewerProvider createPaletteViewerProvider(EditDomain domain) {
        return null;
    }

    /**
     * @param parent the parent control
     * @return a palette viewer, or null
     */
    public PaletteViewer createPaletteViewer(Composite parent) {
        return null;
    }

}
