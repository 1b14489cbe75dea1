/*
 * Describes the cluster quorum policy as a Sapphire element type: a list of timeout survivor
 * quorums, a policy option, and the class name, class factory name and method name from
 * IInstanceBase. Those three are redeclared against this TYPE with the IInstanceBase property as
 * their base, so the annotations here refine them for this element only. Each refined value goes
 * through OverrideValuePropertyCustomBinding, with its child element name as the parameter. Its
 * default comes from OverrideDefaultValueProvider, given a path under
 * cluster-config/cluster-quorum-policy.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;
import oracle.eclipse.tools.coherence.descriptors.internal.MethodValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ClusterQuorumPolicyOptionsCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Specifies the quorum policy for the cluster.
 */
public interface IClusterQuorumPolicy extends IInstanceBase
{
    /**
     * Every property below is created against this TYPE, and Sapphire pairs each property name
     * with its accessors, so renaming "TimeoutSurvivorQuorums" or "Options" means renaming the
     * getters and setters too.
     */
    ElementType TYPE = new ElementType( IClusterQuorumPolicy.class );

    // *** Timeout Survivor Quorums ***

    @Type( base = ITimeoutSurvivorQuorum.class )
    @Label( standard = "timeout survivor quorums" )
    @XmlListBinding
    ( 
        mappings = 
        @XmlListBinding.Mapping
        (
            element = "timeout-survivor-quorum",
            type = ITimeoutSurvivorQuorum.class
        ) 
    )
    @Since( "3.6" )
    @Documentation( content = "Specifies the minimum number of cluster members in a given role that must remain in order to terminate one or more cluster members due to a detected network timeout, irrespective of the root cause.  Role-specific quorum values can be specified using the \"role\" attribute." )
    ListProperty PROP_TIMEOUT_SURVIVOR_QUORUMS = new ListProperty( TYPE, "TimeoutSurvivorQuorums" );

    ElementList< ITimeoutSurvivorQuorum > getTimeoutSurvivorQuorums();

    // *** Options ***

    @Type( base = ClusterQuorumPolicyOptions.class )
    @Label( standard = "quorum policy option" )
    @CustomXmlValueBinding( impl = ClusterQuorumPolicyOptionsCustomBinding.class )
    @DefaultValue( text = "TIMEOUT_SURVIVOR_QUORUM" )
    ValueProperty PROP_OPTIONS = new ValueProperty( TYPE, "Options" );

    /**
     * The stored text is converted to ClusterQuorumPolicyOptions, and the text
     * TIMEOUT_SURVIVOR_QUORUM is used when nothing is written;
     * ClusterQuorumPolicyOptionsCustomBinding decides how the value maps onto the XML.
     */
    Value< ClusterQuorumPolicyOptions > getOptions();
    /**
     * Both setters write the same property: this form takes raw text, the next a typed constant.
     */
    void setOptions( String value );
    void setOptions( ClusterQuorumPolicyOptions value );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.ActionPolicy" )
    @CustomXmlValueBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "class-name"
    )
    @Service
    (
        impl = OverrideDefaultValueProvider.class,
        params = @Service.Param( name = "path", value = "cluster-config/cluster-quorum-policy/class-name" )
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

    // *** ClassFactoryName ***

    @CustomXmlValueBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "class-factory-name"
    )
    @Service
    (
        impl = OverrideDefaultValueProvider.class,
        params = @Service.Param( name = "path", value = "cluster-config/cluster-quorum-policy/class-factory-name" )
    )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );

    // *** Method Name ***
    
    @CustomXmlValueBinding
    (
        impl = OverrideValuePropertyCustomBinding.class,
        params = "method-name"
    )
    @Services
    (
        { 
            // @Services wraps both services, so the method name gets MethodValuesProvider and also
            // the path-based default from OverrideDefaultValueProvider.
            @Service( impl = MethodValuesProvider.class ),
            @Service
            (
                impl = OverrideDefaultValueProvider.class,
                params = @Service.Param( name = "path", value = "cluster-config/cluster-quorum-policy/method-name" )
            )
        }
    )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );

}
