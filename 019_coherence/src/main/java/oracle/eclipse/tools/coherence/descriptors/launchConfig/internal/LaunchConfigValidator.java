package oracle.eclipse.tools.coherence.descriptors.launchConfig.internal;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.CoherenceModel;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.ILaunchConfig;

import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

/**
 * Warns when a launch value differs from a default that the VM arguments already set for the same
 * system property, since the VM argument is what the launched node would otherwise see.
 */
public class LaunchConfigValidator extends ValidationService
{
    @Override
    protected Status compute()
    {
        final Value<?> value = context( Value.class );
        final String content = value.text( false );

        if( content == null )
        {
            return Status.createOkStatus();
        }

        final ILaunchConfig lc = value.element().nearest( ILaunchConfig.class );
        final CoherenceModel model = ( (LaunchConfigResource) lc.resource() ).getCoherenceModel();
        final String key = value.definition().name();
        final String defaultValue = model.getDefaultValue( key );

        if( !content.equals( defaultValue ) && model.isDefaultFromVmArgs( key ) )
        {
            return Status.createWarningStatus( Resources.bind( Resources.vmArgumentOverride, model.getSystemProperty( key ), defaultValue ) );
        }

        return Status.createOkStatus();
    }
}
