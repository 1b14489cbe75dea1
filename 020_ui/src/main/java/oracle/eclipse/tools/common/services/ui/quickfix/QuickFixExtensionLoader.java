/*
 * Reads the quickFixFactory extension point of the common services UI plug-in and creates each
 * contributed factory from its class attribute, without sorting them.
 */
package oracle.eclipse.tools.common.services.ui.quickfix;

import oracle.eclipse.tools.common.services.ui.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.internal.pde.AbstractSimpleClassExtensionRegistryReader;

public class QuickFixExtensionLoader extends AbstractSimpleClassExtensionRegistryReader<AbstractQuickFixFactory>
{

    protected QuickFixExtensionLoader()
    {
        super("oracle.eclipse.tools.common.services.ui", "quickFixFactory", "factory", "class", NO_SORT); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    /**
     * A contribution whose class cannot be created is logged as an error under the plug-in id.
     */
    @Override
    protected void handleLoadFailure(CoreException ce)
    {
        Activator.getDefault().getLog().log(
                new Status(IStatus.ERROR, "oracle.eclipse.tools.common.services.ui", //$NON-NLS-1$
                        "Loading quick fix factory extension points", ce)); //$NON-NLS-1$
    }

}
