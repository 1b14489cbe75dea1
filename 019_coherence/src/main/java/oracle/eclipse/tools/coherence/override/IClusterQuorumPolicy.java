/*
 * Models the cluster-quorum-policy XML element as a Sapphire element, with a generated XML binding
 * at that path. It holds a list of timeout survivor quorums and an option value with a fixed
 * default. It also redefines the class name, class factory name, method name and init-params
 * properties inherited from IInstance, so that they use this element's own bindings and defaults.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.ClusterQuorumPolicyOptionsCustomBinding;
import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ListProperty;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.ListPropertyXmlBindingMapping;

@GenerateXmlBinding( elementPath = "cluster-quorum-policy" )
public interface IClusterQuorumPolicy extends IInstance
{
	/**
	 * Each property below is built from this type, so it must be declared first.
	 */
	ModelElementType TYPE = new ModelElementType( IClusterQuorumPolicy.class );

	/**
	 * With an empty path, the list items are direct children of cluster-quorum-policy, and each
	 * timeout-survivor-quorum child becomes one ITimeoutSurvivorQuorum. The range string is passed
	 * to CoherenceVersionEnabler, which decides when the list is enabled.
	 */
	@Type( base = ITimeoutSurvivorQuorum.class )
	@Label( standard = "timeout survivor quorums" )
	@ListPropertyXmlBinding
	(
		path = "",
		mappings = 
		{
			@ListPropertyXmlBindingMapping
			(
		    	element = "timeout-survivor-quorum",
		    	type = ITimeoutSurvivorQuorum.class
		    )
		}
	)
	@Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	ListProperty PROP_TIMEOUT_SURVIVOR_QUORUMS = new ListProperty( TYPE, "TimeoutSurvivorQuorums" );
	
	ModelElementList<ITimeoutSurvivorQuorum> getTimeoutSurvivorQuorums();

	/**
	 * Stored through ClusterQuorumPolicyOptionsCustomBinding rather than a generated XML path.
	 * When nothing is set, the text TIMEOUT_SURVIVOR_QUORUM is read as the
	 * ClusterQuorumPolicyOptions default.
	 */
	@Type( base = ClusterQuorumPolicyOptions.class )
	@Label( standard = "quorum policy option" )
	@ValuePropertyCustomBinding( impl = ClusterQuorumPolicyOptionsCustomBinding.class )
	@DefaultValue( "TIMEOUT_SURVIVOR_QUORUM" )
	ValueProperty PROP_OPTIONS = new ValueProperty( TYPE, "Options" );
	
	Value<ClusterQuorumPolicyOptions> getOptions();
	
	/**
	 * Text overload for callers that hold the raw value; the typed overload below sets an option
	 * directly.
	 */
	void setOptions( String value );
	
	void setOptions( ClusterQuorumPolicyOptions value );

	/**
	 * This field passes the inherited IInstance property instead of a new name, so it redefines
	 * that property for this type. The value is read and written through
	 * OverrideValuePropertyCustomBinding on class-name, and its default comes from
	 * OverrideDefaultValueProvider, which is given the matching path under cluster-config; the two
	 * properties after it follow the same pattern.
	 */
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-name" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "cluster-config/cluster-quorum-policy/class-name" )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_NAME );

    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "class-factory-name" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "cluster-config/cluster-quorum-policy/class-factory-name" )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstance.PROP_CLASS_FACTORY_NAME );

    @ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "method-name" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "cluster-config/cluster-quorum-policy/method-name" )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstance.PROP_METHOD_NAME );
    
    /**
     * Redefines the inherited init params list so that each init-param under an init-params child
     * maps to an IInitParam.
     */
    @ListPropertyXmlBinding
    (
		path = "init-params",
        mappings =
		{
	    	@ListPropertyXmlBindingMapping
	    	(
    			element = "init-param",
    			type = IInitParam.class
	    	)
        }
    )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstance.PROP_INIT_PARAMS );
}
