/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;

/** Editor helpers. */
public final class EditorUtil {
    private EditorUtil() {
    }

    /**
     * @param input an editor input
     * @return the designer mode remembered for its file, or null
     */
    public static String getEditorInputDesignModeProperty(IEditorInput input) {
        if (input instanceof IFileEditorInput) {
            try {
                return ((IFileEditorInput) input).getFile().getPersistentProperty(HTMLEditor.DESIGN_MODE);
            } catch (CoreException e) {
                return null;
            }
        }
        return null;
    }
}
