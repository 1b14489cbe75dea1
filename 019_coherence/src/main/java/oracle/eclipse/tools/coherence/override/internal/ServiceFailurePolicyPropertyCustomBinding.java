/*
 * Presents a stored service failure policy, which is either one of the two exit policies or free
 * class-name text, as a choice among ServiceFailurePolicy constants. read passes the exit policies
 * through unchanged and reports any other non-null text as the encoded CLASS_NAME choice. write
 * turns the CLASS_NAME choice into an empty string before delegating, so the constant's own name
 * never reaches the XML.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;

/**
 * Special handling for the ServiceFailurePolicy property.
 */
public class ServiceFailurePolicyPropertyCustomBinding extends OverrideValuePropertyCustomBinding
{
    @Override
    public String read()
    {
        String value = super.read();
        Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode(
            IServiceGuardian.PROP_SERVICE_FAILURE_POLICY, value );

        if( decodedValue == ServiceFailurePolicy.EXIT_CLUSTER || decodedValue == ServiceFailurePolicy.EXIT_PROCESS )
            return value;
        else if( value != null )
            return getModelElement().service( ValueSerializationService.class ).encode( IServiceGuardian.PROP_SERVICE_FAILURE_POLICY, 
                ServiceFailurePolicy.CLASS_NAME );
        else
            return null;
    }

    @Override
    public void write( String value )
    {
        Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode(
            IServiceGuardian.PROP_SERVICE_FAILURE_POLICY, value );

        // For example, writing the encoded CLASS_NAME stores "", while null, an exit policy or any
        // other string is passed on unchanged.
        if( decodedValue != ServiceFailurePolicy.EXIT_CLUSTER && decodedValue != ServiceFailurePolicy.EXIT_PROCESS )
            if( decodedValue == ServiceFailurePolicy.CLASS_NAME )
                value = "";

        super.write( value );
    }
}
