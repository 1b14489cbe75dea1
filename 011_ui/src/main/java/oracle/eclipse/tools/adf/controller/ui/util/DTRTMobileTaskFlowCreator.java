/*
 * Runs the task flow creation wizard on behalf of a mobile feature context and keeps the single
 * mobile task flow found in the file it creates. setContainer and the two support calls must come
 * before create, because create builds the wizard from the stored container and flags. getTaskFlow
 * returns the proxy stored by the last successful create.
 */
package oracle.eclipse.tools.adf.controller.ui.util;

import java.util.List;

import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.controller.ui.internal.wizard.CreateTaskFlowWizard;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext.ITaskFlowCreator;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext.ITaskFlowProxy;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The DTRTMobile task flow creator
 */
public final class DTRTMobileTaskFlowCreator implements ITaskFlowCreator
{
    //
    // Public API
    //

    @Override
    public void setContainer( IContainer container )
    {
        this.container = container;
    }

    @Override
    public void supportBoundedTaskFlow()
    {
        // Sets a flag passed to the wizard constructor; the flag cannot be cleared again once set.
        this.boundedTaskFlow = true;
    }

    @Override
    public void supportUnboundedTaskFlow()
    {
        this.unboundedTaskFlow = true;
    }

    @Override
    public IStatus create( Object scope )
    {
        // A Shell is needed to parent the dialog; any other scope makes create return null.
        if( scope instanceof Shell )
        {
            final Shell shell = (Shell)scope;

            CreateTaskFlowWizard wizard =
                    new CreateTaskFlowWizard( true, this.boundedTaskFlow, this.unboundedTaskFlow );

            // The stored container is passed as the selection the wizard starts from.
            wizard.init( PlatformUI.getWorkbench(), new StructuredSelection( this.container ) );

            WizardDialog wizardDialog = new WizardDialog( shell, wizard );
            wizardDialog.setTitle( wizard.getWindowTitle() );

            if( wizardDialog.open() != Window.OK )
            {
                return Status.CANCEL_STATUS;
            }

            IFile file = wizard.getFileHandle();

            List<? extends ITaskFlowProxy> proxies =
                    TaskFlowProxy.MOBILE_TASK_FLOW_PROVIDER.getMobileTaskFlows( file );

            // A task flow is kept only when the new file yields exactly one mobile task flow; for
            // zero or several, create returns null and the earlier proxy stays.
            if( proxies.size() == 1 )
            {
                this.taskFlowProxy = proxies.get( 0 );

                return Status.OK_STATUS;
            }
        }

        return null;
    }

    @Override
    public ITaskFlowProxy getTaskFlow()
    {
        // Returns null until a create call has returned OK.
        return this.taskFlowProxy;
    }

    //
    // Implementation
    //

    private IContainer container;
    /**
     * Set only when create finds exactly one mobile task flow in the created file.
     */
    private ITaskFlowProxy taskFlowProxy;
    /**
     * These flags stay false unless the matching support method is called and are passed to the
     * wizard.
     */
    private boolean boundedTaskFlow;
    private boolean unboundedTaskFlow;

}
