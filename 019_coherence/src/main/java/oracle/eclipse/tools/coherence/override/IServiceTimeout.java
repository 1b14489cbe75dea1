/*
 * Declares a Sapphire model element holding request and guardian timeouts. Each is a Long value
 * paired with a RefreshUnit unit property. Each unit defaults to "ms", is enabled through
 * NumberUnitEnabler given its value property's name, and depends on that property, so enablement
 * follows changes to the value. IServiceProxy and IServiceReplicatedCache extend this interface
 * and redeclare these properties to give them positional init-param defaults.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.internal.NumberUnitEnabler;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DependsOn;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;

public interface IServiceTimeout extends IModelElement, IRemovable
{
    ModelElementType TYPE = new ModelElementType( IServiceTimeout.class );

    /**
     * Typed as Long rather than Integer, unlike the task timeouts. The minimum of 0 rejects
     * negative values, so "-1" fails while "0" passes.
     */
    @Type( base = Long.class )
    @Label( standard = "request timeout" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, "RequestTimeout" );

    /**
     * The enabler parameter and the DependsOn name must stay identical to "RequestTimeout", the
     * name of PROP_REQUEST_TIMEOUT, or the unit stops tracking its value.
     */
    @Type( base = RefreshUnit.class )
    @DefaultValue( "ms" )
    @Enabler( impl = NumberUnitEnabler.class, params = "RequestTimeout" )
    @DependsOn( "RequestTimeout" )
    public ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, "RequestTimeoutUnit" );

    Value<Long> getRequestTimeout();

    /**
     * The String overload stores raw text that may not parse as a Long. The Long overload stores a
     * typed value.
     */
    void setRequestTimeout( String value );
    
    void setRequestTimeout( Long value );
    
    Value<RefreshUnit> getRequestTimeoutUnit();

    void setRequestTimeoutUnit( String value );
    
    void setRequestTimeoutUnit( RefreshUnit value );

    @Type( base = Long.class )
    @Label( standard = "guardian timeout" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, "GuardianTimeout" );

    /**
     * Keyed to "GuardianTimeout" in the same way the request timeout unit is keyed to its value
     * property.
     */
    @Type( base = RefreshUnit.class )
    @DefaultValue( "ms" )
    @Enabler( impl = NumberUnitEnabler.class, params = "GuardianTimeout" )
    @DependsOn( "GuardianTimeout" )
    public ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, "GuardianTimeoutUnit" );

    Value<Long> getGuardianTimeout();

    void setGuardianTimeout( String value );

    void setGuardianTimeout( Long value );

    Value<RefreshUnit> getGuardianTimeoutUnit();

    void setGuardianTimeoutUnit( String value );

    void setGuardianTimeoutUnit( RefreshUnit value );

}
