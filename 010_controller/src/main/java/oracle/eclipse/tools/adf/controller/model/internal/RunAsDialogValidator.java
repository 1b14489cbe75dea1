/*
 * Flags a task flow call whose static reference points to a task flow that uses page fragments.
 * compute acts only once the handled element has content. It then resolves the referenced file
 * through TaskFlowUtil, loads that task flow with TaskFlowFactory and checks its
 * isUsePageFragments flag. The error message names the referenced document through the Resources
 * bundle. Any exception along the way is logged and turned into an error status instead of
 * propagating.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IStaticTaskFlowReference;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowCallComponent;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowReference;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Used for checking if the task flow referenced to a remote app runs as a dialog to be launched from a parent task flow
 */
public class RunAsDialogValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        try
        {
            final ElementHandle<?> handle = context( ElementHandle.class );

            if( handle.content() != null )
            {
                ITaskFlowCallComponent tfCall = context( ITaskFlowCallComponent.class );
                ITaskFlowReference tfRef = tfCall.getTaskFlowReference().content();

                // A null or non-static reference fails this instanceof test and validates as OK.
                if( tfRef instanceof IStaticTaskFlowReference )
                {
                    IFile file = TaskFlowUtil.getReferencedTaskFlowFile( tfCall );
                    // A reference whose file can't be resolved also ends as OK rather than as an
                    // error.
                    if( file != null )
                    {
                        // The referenced task flow is loaded from its file again on each compute.
                        ITaskFlow referedTaskFlow = TaskFlowFactory.createTaskFlow( file );

                        if( referedTaskFlow.isUsePageFragments().content() )
                        {
                            String msg = NLS.bind( Resources.invalidRunAsDialogMsg,
                                                   ( ( (IStaticTaskFlowReference) tfRef )
                                                        .getDocument()
                                                        .content() )
                                                        .toString() );

                            return Status.createErrorStatus( msg );
                        }
                    }
                }
            }
        }
        catch( Exception e )
        {
            // The failure is both logged and reported as an error on the property, built from the
            // exception itself.
            LoggingService.logException( ADFControllerPlugin.getDefault(), e );
            return Status.createErrorStatus( e );
        }

        return Status.createOkStatus();
    }

    /**
     * Message resources used by this class
     */
    private static final class Resources extends NLS
    {
        public static String invalidRunAsDialogMsg;

        static
        {
            // Fills invalidRunAsDialogMsg from the message file named after this class when
            // Resources is first used.
            initializeMessages( RunAsDialogValidator.class.getName(), Resources.class );
        }
    }
}
