/*
 * Declares the Sapphire model element for a proxy service entry. It combines the properties of
 * IService with the request and guardian timeouts of IServiceTimeout and the task timeouts of
 * IServiceTaskTimeout. Each value property gets its default from ListItemDefaultValueProvider,
 * whose parameter is a path to one positional init-param's param-value. The positions run 1
 * through 11 in declaration order, so the index decides which init-param feeds which property.
 * Inherited timeout properties are redeclared here only to attach such a default, with their unit
 * companions redeclared alongside.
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
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.java.JavaTypeConstraints;
import org.eclipse.sapphire.modeling.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.java.JavaTypeName;

@GenerateStub
@Label( standard = "proxy service" )
public interface IServiceProxy extends IService,IServiceTimeout, IServiceTaskTimeout
{
    /**
     * Element type descriptor that every ValueProperty below is bound to. Static fields of an
     * interface initialise in textual order, so this must stay above the properties that reference
     * it.
     */
    ModelElementType TYPE = new ModelElementType( IServiceProxy.class );

    /**
     * Defaults from the first init-param's param-value. The indexes 1 to 11 in this type each name
     * a distinct init-param with no repeats, so changing one index means checking the others.
     */
    @Label( standard = "acceptor config" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(1)/param-value" )
    public ValueProperty PROP_ACCEPTOR_CONFIG = new ValueProperty( TYPE, "AcceptorConfig" );

    Value<String> getAcceptorConfig();

    void setAcceptorConfig( String value );

    /**
     * Proxy config defaults from init-param 2, directly after acceptor config.
     */
    @Label( standard = "proxy config" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(2)/param-value" )
    public ValueProperty PROP_PROXY_CONFIG = new ValueProperty( TYPE, "ProxyConfig" );

    Value<String> getProxyConfig();

    void setProxyConfig( String value );

    /**
     * Typed as Integer with a floor of 0, so "-1" fails the range check while "0" passes. The
     * default comes from init-param 3.
     */
    @Type( base = Integer.class )
    @Label( standard = "thread count" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(3)/param-value" )
    @NumericRange( min = "0" )
    public ValueProperty PROP_THREAD_COUNT = new ValueProperty( TYPE, "ThreadCount" );

    Value<Integer> getThreadCount();

    /**
     * The String setter takes raw text, which may not parse as an Integer. The Integer setter
     * takes an already typed value.
     */
    void setThreadCount( String value );

    void setThreadCount( Integer value );
    
    /**
     * Redeclares the inherited task hung threshold for this element type, adding a default from
     * init-param 4 that the declaration in IServiceTaskTimeout does not carry.
     */
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(4)/param-value" )
    public ValueProperty PROP_TASK_HUNG_THRESHOLD = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD );
    /**
     * The unit property is redeclared beside its value property with no default provider of its
     * own.
     */
    public ValueProperty PROP_TASK_HUNG_THRESHOLD_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_HUNG_THRESHOLD_UNIT );
    
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(5)/param-value" )
    public ValueProperty PROP_TASK_TIMEOUT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT );
    public ValueProperty PROP_TASK_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTaskTimeout.PROP_TASK_TIMEOUT_UNIT );
    
    /**
     * Request timeout defaults from init-param 6, after the task timeout at position 5.
     */
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(6)/param-value" )
    public ValueProperty PROP_REQUEST_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT );
    public ValueProperty PROP_REQUEST_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_REQUEST_TIMEOUT_UNIT );
    
    /**
     * Serializer takes position 7, between the request timeout at 6 and the guardian timeout at 8.
     */
    @Label( standard = "serializer" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(7)/param-value" )
    public ValueProperty PROP_SERIALIZER = new ValueProperty( TYPE, "Serializer" );

    Value<String> getSerializer();

    void setSerializer( String value );
    
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params = "init-params/init-param(8)/param-value" )
    public ValueProperty PROP_GUARDIAN_TIMEOUT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT );
    public ValueProperty PROP_GUARDIAN_TIMEOUT_UNIT = new ValueProperty( TYPE, IServiceTimeout.PROP_GUARDIAN_TIMEOUT_UNIT );

    /**
     * Enablement is decided by CoherenceVersionEnabler with the parameter "[3.6". The member
     * listener and quorum policy properties below carry the same enabler and parameter.
     */
    @Label( standard = "service failure policy" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(9)/param-value" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    public ValueProperty PROP_SERVICE_FAILURE_POLICY = new ValueProperty( TYPE, "ServiceFailurePolicy" );
    
    Value<String> getServiceFailurePolicy();

    void setServiceFailurePolicy( String value );
    
    /**
     * Stored as a JavaTypeName and constrained to a class of type com.tangosol.net.MemberListener.
     * The getter returns the typed name, while the setter takes a plain String.
     */
    @Type( base = JavaTypeName.class )
    @Label( standard = "member listener class name" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(10)/param-value" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    @JavaTypeConstraints( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.MemberListener" )
    public ValueProperty PROP_MEMBER_LISTENER_CLASS_NAME = new ValueProperty( TYPE, "MemberListenerClassName" );

    Value<JavaTypeName> getMemberListenerClassName();

    void setMemberListenerClassName( String name );
    
    /**
     * Defaults from init-param 11, the highest position used in this type.
     */
    @Label( standard = "partitioned quorum policy scheme" )
    @DefaultValueProvider( impl = ListItemDefaultValueProvider.class, params =
        "init-params/init-param(11)/param-value" )
    @Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
    public ValueProperty PROP_PARTITIONED_QUORUM_POLICY_SCHEME = new ValueProperty( TYPE, "PartitionedQuorumPolicyScheme" );
    
    Value<String> getPartitionedQuorumPolicyScheme();

    void setPartitionedQuorumPolicyScheme( String value );
}
