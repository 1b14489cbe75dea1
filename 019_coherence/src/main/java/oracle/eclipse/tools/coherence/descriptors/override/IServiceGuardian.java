/*
 * Models the service-guardian settings: a timeout in milliseconds and a service failure policy
 * chosen among five element types. The timeout is read and written through a custom value binding
 * on timeout-milliseconds. OverrideDefaultValueProvider supplies its default from
 * cluster-config/service-guardian/timeout-milliseconds. The policy is a single child element whose
 * concrete type follows from the XML mapping it matches, and TextAndElementBinding handles reading
 * and writing it.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyClassName;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitCluster;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyExitProcess;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyInstance;
import oracle.eclipse.tools.coherence.descriptors.IServiceFailurePolicyLogging;
import oracle.eclipse.tools.coherence.descriptors.internal.TextAndElementBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.override.internal.OverrideValuePropertyCustomBinding;
import oracle.eclipse.tools.coherence.descriptors.override.internal.ServiceFailurePolicyPossibleTypesService;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NamedValues;
import org.eclipse.sapphire.modeling.annotations.NumericRange;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;

/**
 * Guards against deadlocked or unresponsive services and specifies the action to take when such a service cannot be
 * terminated gracefully.
 *
 */

public interface IServiceGuardian extends Element
{

    /**
     * Created first so the two property constants below can be registered against it.
     */
    ElementType TYPE = new ElementType( IServiceGuardian.class );
    // *** Timeout ***

    @Type( base = Integer.class )
    @NamedValues( arbitraryValueLabel = "timeout (msecs)", defaultArbitraryValue = "305000", namedValues = { @NamedValues.NamedValue( value = "0", label = "disable service guardian" ) } )
    @Label( standard = "timeout" )
    @CustomXmlValueBinding( impl = OverrideValuePropertyCustomBinding.class, params = { "timeout-milliseconds" } )
    @Service( impl = OverrideDefaultValueProvider.class, params = @Service.Param( name = "path", value = "cluster-config/service-guardian/timeout-milliseconds" ) )
    @NumericRange( min = "0" )
    @Documentation( content = "The timeout value used to guard against deadlocked or unresponsive services. It is recommended that service-guardian/timeout-milliseconds be set equal to or greater than the packet-delivery/timeout-milliseconds value. A timeout of zero will disable service guardians." )
    ValueProperty PROP_TIMEOUT = new ValueProperty( TYPE, "Timeout" );

    /**
     * Zero is offered as the named value that disables the guardian. The range has min 0, so -5 is
     * reported while 0 and 305000 are valid. 305000 is the value proposed when the user chooses an
     * arbitrary timeout instead of the named one.
     */
    Value<Integer> getTimeout();

    /**
     * The String form lets text that is not a number be stored as it is, so the type and range
     * checks report it instead of the setter.
     */
    void setTimeout( String timeout );

    /**
     * Typed form of the same setter; both write the one Timeout property.
     */
    void setTimeout( Integer timeout );

    // *** ServiceFailurePolicy ***

    @Type( base = IModelElementBase.class )
    @Service( impl = ServiceFailurePolicyPossibleTypesService.class )
    @CustomXmlElementBinding( impl = TextAndElementBinding.class )
    @Label( standard = "service failure policy" )
    @Documentation( content = "Specifies the action to take when an abnormally behaving service cannot be terminated gracefully by the service-guardian." )
    @XmlElementBinding( path = "service-failure-policy", mappings = {@XmlElementBinding.Mapping( element = "$$exit-process", type = IServiceFailurePolicyExitProcess.class ),
        @XmlElementBinding.Mapping( element = "$$exit-cluster", type = IServiceFailurePolicyExitCluster.class ),
        @XmlElementBinding.Mapping( element = "$$logging", type = IServiceFailurePolicyLogging.class ),
        @XmlElementBinding.Mapping( element = "class-name", type = IServiceFailurePolicyClassName.class ),
         @XmlElementBinding.Mapping( element = "instance", type = IServiceFailurePolicyInstance.class )})
    ElementProperty PROP_SERVICE_FAILURE_POLICY = new ElementProperty( TYPE, "ServiceFailurePolicy" );

    /**
     * The handle holds whichever policy element is present under service-failure-policy. The
     * exit-process, exit-cluster and logging types are mapped with the $$ prefix, and class-name
     * and instance by plain element name. ServiceFailurePolicyPossibleTypesService supplies the
     * types that may be created. Callers get the declared base IModelElementBase back, so they
     * must check the concrete type.
     */
    ElementHandle<IModelElementBase> getServiceFailurePolicy();
}
