/*
 * Narrows the inherited default of the service failure policy. The parent provider's default is
 * reported only when it converts to EXIT_CLUSTER or EXIT_PROCESS; otherwise no default is
 * reported.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.descriptors.override.ServiceFailurePolicy;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.MasterConversionService;

public class ServiceFailurePolicyDefaultValueProvider extends OverrideDefaultValueProvider
{
    @Override
    protected String compute()
    {
        String defaultValue = super.compute();
        
        if( defaultValue != null )
        {
            Object decodedDefault = context( Element.class ).property( IServiceGuardian.PROP_SERVICE_FAILURE_POLICY ).service( MasterConversionService.class ).convert( defaultValue, ServiceFailurePolicy.class );
            
            // The text is converted to the enum so it can be compared by identity. Any other
            // result, null included, falls through to the null return.
            if( decodedDefault == ServiceFailurePolicy.EXIT_CLUSTER || decodedDefault == ServiceFailurePolicy.EXIT_PROCESS )
            {
                return defaultValue;
            }
        }
        
        return null;
    }
}
