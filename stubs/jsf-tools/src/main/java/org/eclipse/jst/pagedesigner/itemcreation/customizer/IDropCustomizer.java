/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;

/** Runs before a tag is dropped (a wizard, say) and may cancel the drop or supply customization data. */
public interface IDropCustomizer {
    /** @return OK to go on, CANCEL to stop */
    IStatus runCustomizer();

    /**
     * @param file the page
     * @param position where the tag goes
     * @return OK to go on, CANCEL to stop
     */
    IStatus runCustomizer(IFile file, IDOMPosition position);

    /** @return the customization data (adaptable to ICustomizationData), or null */
    IAdaptable getDropCustomizationData();
}
