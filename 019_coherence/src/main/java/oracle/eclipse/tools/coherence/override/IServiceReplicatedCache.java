/*
 * Declares the Sapphire model element for a replicated cache entry, extending IService and
 * IServiceTimeout but not IServiceTaskTimeout. Properties take defaults from
 * ListItemDefaultValueProvider at init-param positions 1 through 8 in declaration order. The
 * inherited request and guardian timeouts are redeclared to take positions 4 and 6. The typed
 * properties each have a String setter for raw text and a typed setter.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.ListItemDefaultValueProvider;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.GenerateStub;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
@Label( standard = "replicated cache" )
public interface IServiceReplicatedCache extends IService, IServiceTimeout
{
    ModelElementType TYPE = new ModelElementType( IServiceReplicatedCache.class );
    
    /**
     * Offers one named value, "0", shown as "lease never expire", alongside arbitrary millisecond
     * entries that start at 20000. A stored 0 appears as the named choice, while 20000 appears as
     * a plain number. The value is typed as Long with a minimum of 0, so a negative lease fails
     * validation.
     */
    @NamedValues( 
            arbitraryValueLabel = "standard lease (msec)",
            defaultArbitraryValue = "20000", 
            namedValues = @NamedValues.NamedValue(
                    value = "0", 
                    label = "lease never expire" ) )
    @Type( base = Long.class )
    @Label( standard = "standard lease" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(1)/param-value" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_STANDARD_LEASE = new ValueProperty( TYPE, "StandardLease" );
    
    Value<Long> getStandardLease();
    
    /**
     * The String overload accepts raw text that may not parse as a Long. The Long overload stores
     * a typed value.
     */
    void setStandardLease( String value );
    void setStandardLease( Long value );
    
    /**
     * Values are limited to the LeaseGranularity type, with the default from the second
     * init-param.
     */
    @Type( base = LeaseGranularity.class )
    @Label( standard = "lease granularity" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(2)/param-value" )
    public ValueProperty PROP_LEASE_GRANULARITY = new ValueProperty( TYPE, "LeaseGranularity" );
    
    Value<LeaseGranularity> getLeaseGranularity();

    void setLeaseGranularity( String value );
    void setLeaseGranularity( LeaseGranularity value );
    
    /**
     * Boolean-typed, with the default from init-param 3. The String setter accepts text that may
     * not be a valid boolean.
     */
    @Type( base = Boolean.class )
    @Label( standard = "mobile issues" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(3)/param-value" )
    public ValueProperty PROP_MOBILE_ISSUES = new ValueProperty( TYPE, "MobileIssues" );

    Value<Boolean> getMobileIssues();

    void setMobileIssues( String value );
    void setMobileIssues( Boolean value );
    
    /**
     * Redeclared on this element type to attach a default from init-param 4, which the declaration
     * in IServiceTimeout lacks. The unit property is redeclared beside it with no provider of its
     * own.
     */
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(4)/param-value" )
    public ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );
    public ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );

    @Label( standard = "serializer" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(5)/param-value" )
    public ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    Value<String> getSerializer();

    void setSerializer( String value );
    
    /**
     * Guardian timeout takes position 6, after serializer at 5, and its unit is redeclared the
     * same way.
     */
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(6)/param-value" )
    public ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );
    public ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    /**
     * Service failure policy and member listener class name both use CoherenceVersionEnabler with
     * the parameter "[3.6", as on the proxy service element.
     */
    @Label( standard = "service failure policy" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(7)/param-value" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    public ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );

    Value<String> getServiceFailurePolicy();

    void setServiceFailurePolicy( String value );
    
    /**
     * Constrained to a class of type com.tangosol.net.MemberListener. Its default comes from
     * init-param 8, the last position used in this type.
     */
    @Type( base = JavaTypeName.class )
    @Label( standard = "member listener class name" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(8)/param-value" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.MemberListener" )
    public ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );

    Value<JavaTypeName> getMemberListenerClassName();

    void setMemberListenerClassName( String name );
}
