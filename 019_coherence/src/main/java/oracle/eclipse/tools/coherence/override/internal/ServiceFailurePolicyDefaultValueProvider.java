/*
 * Narrows the inherited default to the two exit policies. The superclass default is decoded
 * against the service failure policy property and is returned unchanged only when it decodes to
 * EXIT_CLUSTER or EXIT_PROCESS. Any other default, or a missing one, yields null.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * The default value provider for the ServiceFailurePolicy property.
 */
public class ServiceFailurePolicyDefaultValueProvider extends OverrideDefaultValueProvider
{
    @Override
    public String getDefaultValue()
    {
        String defaultValue = super.getDefaultValue();

        if( defaultValue != null )
        {
            Object decodedDefault = getModelElement().service( ValueSerializationService.class ).decode(
                IServiceGuardian.PROP_SERVICE_FAILURE_POLICY, defaultValue );

            if( decodedDefault == ServiceFailurePolicy.EXIT_CLUSTER || decodedDefault == ServiceFailurePolicy.EXIT_PROCESS )
                return defaultValue;
        }

        return null;
    }
}
