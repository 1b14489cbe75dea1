/*
 * Drop customizer that refuses every drop: both runCustomizer forms return the cancel status, and
 * no customization data is offered. DataControlElementFactory returns it for sources it does not
 * handle.
 */
package oracle.eclipse.tools.adf.view.ui.wpe;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.IDropCustomizer;

public class CancelDropCustomizer
 implements
         IDropCustomizer
{
    @Override
    public IStatus runCustomizer() 
    {
        return Status.CANCEL_STATUS;
    }

    @Override
    public IStatus runCustomizer(IFile file, IDOMPosition domPosition) 
    {
        // The file and position are ignored, so both overloads always yield the same cancel
        // status.
        return runCustomizer();
    }

    @Override
    public IAdaptable getDropCustomizationData() 
    {
        return null;
    }
}
