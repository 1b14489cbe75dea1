/*
 * Derives the text true or false for a variable by searching every module descriptor of every
 * module override in the enclosing plan for a variable assignment with the variable's exact name.
 * Initialization wires one listener to the variable's name and to the assignment names under the
 * plan. It keeps the plan and that listener so dispose can detach the plan side later.
 */
package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.DerivedValueService;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PropertyContentEvent;

/**
 * A variable is assigned when some module descriptor of its plan has an assignment by its name.
 */
public final class VariableAssignedService extends DerivedValueService
{
    /**
     * Null when the variable sits in no plan; dispose then skips the detach.
     */
    private IWeblogicDeploymentPlan attachedPlan;
    private Listener planListener;

    /** Computes again when the variable's name or the plan's assignment names change. */
    @Override
    protected void initDerivedValueService()
    {
        final Listener listener = new FilteredListener<PropertyContentEvent>()
        {
            @Override
            protected void handleTypedEvent( final PropertyContentEvent event )
            {
                refresh();
            }
        };
        final IVariable variable = context( IVariable.class );
        variable.attach( listener, IVariable.PROP_NAME.name() );
        final IWeblogicDeploymentPlan plan = variable.nearest( IWeblogicDeploymentPlan.class );
        if( plan != null )
        {
            // This path must match the one given to detach in dispose character for character, or
            // the listener stays attached to the plan.
            plan.attach( listener, "ModuleOverride/ModuleDescriptors/VariableAssignments/Name" ); //$NON-NLS-1$
            this.attachedPlan = plan;
            this.planListener = listener;
        }
    }

    @Override
    public void dispose()
    {
        // A plan that is already disposed is not touched again.
        if( this.attachedPlan != null && ! this.attachedPlan.disposed() )
        {
            this.attachedPlan.detach( this.planListener, "ModuleOverride/ModuleDescriptors/VariableAssignments/Name" ); //$NON-NLS-1$
        }
        this.attachedPlan = null;
        this.planListener = null;
        super.dispose();
    }

    @Override
    protected String compute()
    {
        final IVariable variable = context( IVariable.class );
        final IWeblogicDeploymentPlan plan = variable.nearest( IWeblogicDeploymentPlan.class );
        final String name = variable.getName().text();
        // A variable with no name, or one outside any plan, is never assigned. Example: a variable
        // named dbUrl yields true as soon as any assignment is named dbUrl, and the search stops
        // at that first match.
        if( plan != null && name != null )
        {
            for( IModuleOverride mo : plan.getModuleOverride() )
            {
                for( IModuleDescriptor md : mo.getModuleDescriptors() )
                {
                    for( IVariableAssignment va : md.getVariableAssignments() )
                    {
                        if( name.equals( va.getName().text() ) )
                        {
                            return "true"; //$NON-NLS-1$
                        }
                    }
                }
            }
        }
        return "false"; //$NON-NLS-1$
    }
}
