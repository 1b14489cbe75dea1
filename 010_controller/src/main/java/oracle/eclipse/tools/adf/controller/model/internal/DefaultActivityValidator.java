/*
 * Reports an error when a bounded or bounded mobile task flow has no default activity value. All
 * other types, including unbounded ones, always validate as OK.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class DefaultActivityValidator extends ValidationService
{
    /**
     * Loads the localized message text into the static field below from the message resources
     * registered under this validator's class name.
     */
    private static final class Resources extends NLS
    {
        static
        {
            initializeMessages( DefaultActivityValidator.class.getName(), Resources.class );
        }

        public static String noDefaulActivityMsg;
    }
    
    @Override
    protected Status compute() 
    {
        final Value<?> value = context( Value.class );
        final ITaskFlowFile root = value.element().nearest( ITaskFlowFile.class );
        final TaskFlowType type = root.getTaskFlowType().content();
        if( type == TaskFlowType.Bounded || type == TaskFlowType.BoundedMobile )
        { 
            // Only a missing value counts as an error. Whether the value names an existing
            // activity is not checked here.
            if (value.text() == null) 
            {
                return Status.createErrorStatus( Resources.noDefaulActivityMsg );
            }
        }
        return Status.createOkStatus();
    }
}
