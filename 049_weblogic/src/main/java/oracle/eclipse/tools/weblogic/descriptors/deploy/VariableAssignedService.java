package oracle.eclipse.tools.weblogic.descriptors.deploy;

import org.eclipse.sapphire.DerivedValueService;

/**
 * A variable is assigned when some module descriptor of its plan has an assignment by its name.
 */
public final class VariableAssignedService extends DerivedValueService
{
    @Override
    protected String compute()
    {
        final IVariable variable = context( IVariable.class );
        final IWeblogicDeploymentPlan plan = variable.nearest( IWeblogicDeploymentPlan.class );
        final String name = variable.getName().text();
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
