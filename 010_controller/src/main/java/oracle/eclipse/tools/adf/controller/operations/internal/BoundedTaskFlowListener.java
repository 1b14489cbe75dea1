package oracle.eclipse.tools.adf.controller.operations.internal;

import oracle.eclipse.tools.adf.controller.operations.ICreateTaskFlowOp;
import oracle.eclipse.tools.adf.controller.util.UniqueTaskFlowName;

import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * <p>
 * This class ensures that when the task flow type changes from bounded to
 * unbounded or vice versa the associated task flow file name changes
 * appropriately.
 * </p>
 *
 */
public class BoundedTaskFlowListener extends FilteredListener< PropertyContentEvent >
{

    @Override
    protected void handleTypedEvent( PropertyContentEvent event )
    {
        // The listener is attached to the BoundedTaskFlow property, so the element is always an
        // ICreateTaskFlowOp.
        ICreateTaskFlowOp operation = (ICreateTaskFlowOp) event.property().element();

        final String fileName = operation.getFile().text();

        // Only names still looking like a generated default are replaced, so a name the user typed
        // survives the toggle. The adfc-config prefix is replaced only when switching to bounded.
        if( fileName.startsWith( "task-flow-definition" ) || operation.getBoundedTaskFlow().content() != null && fileName.startsWith( "adfc-config" ) )
        {
            final String uniqueName = UniqueTaskFlowName.generateUniqueName( operation );

            operation.setFile( uniqueName );
        }
    }

}
