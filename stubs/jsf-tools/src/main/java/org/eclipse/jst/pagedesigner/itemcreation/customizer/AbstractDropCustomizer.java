/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.itemcreation.customizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;

/** A customizer that changes nothing. */
public class AbstractDropCustomizer implements IDropCustomizer {
    public IStatus runCustomizer() {
        return Status.OK_STATUS;
    }

    public IStatus runCustomizer(IFile file, IDOMPosition position) {
        return runCustomizer();
    }

    public IAdaptable getDropCustomizationData() {
        return null;
    }
}
