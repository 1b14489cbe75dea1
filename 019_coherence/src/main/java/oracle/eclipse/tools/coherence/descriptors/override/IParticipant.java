/*
 * Models one participant entry as a Sapphire element with three properties: a required name, an
 * optional initial action and a required remote-addresses child. That child holds either a
 * socket-address list or an address provider.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;
import oracle.eclipse.tools.coherence.descriptors.ISocketAddresses;
import oracle.eclipse.tools.coherence.descriptors.internal.AddressProviderElementBinding;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlElementBinding.Mapping;

public interface IParticipant extends Element
{
    ElementType TYPE = new ElementType( IParticipant.class );

    // *** Name ***

    @XmlBinding( path = "name" )
    @Required
    @Unique
    @Collation
    (
        ignoreCaseDifferences = "true"
    )
    ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

    /**
     * The name is required and must be unique among sibling participants with case ignored, so
     * "Site1" and "site1" clash.
     */
    Value<String> getName();
    void setName(String value);

    // *** InitialAction ***

    @Type( base = InitialAction.class )
    @XmlBinding( path = "initial-action" )
    @Label( standard = "initial action" )
    ValueProperty PROP_INITIAL_ACTION = new ValueProperty( TYPE, "InitialAction" );

    /**
     * The value is typed as InitialAction and bound to initial-action. It has no default, and
     * nothing marks it required.
     */
    Value<InitialAction> getInitialAction();
    void setInitialAction(String value);
    void setInitialAction( InitialAction value );

    // *** RemoteAddresses ***

    @Type( base = IModelElementBase.class, possible = { ISocketAddresses.class, IAddressProviderInstance.class } )
    @CustomXmlElementBinding( impl = AddressProviderElementBinding.class )
    @Label( standard = "remote addresses" )
    @Required
    @XmlElementBinding
    (
        path = "remote-addresses",
        mappings =
        {
            @Mapping( element = "$$socket-addresses", type = ISocketAddresses.class ),
            @Mapping( element = "address-provider", type = IAddressProviderInstance.class)
        }
    )
    ElementProperty PROP_REMOTE_ADDRESSES = new ElementProperty( TYPE, "RemoteAddresses" );

    /**
     * The handle holds an ISocketAddresses or an IAddressProviderInstance, depending on which
     * mapped element appears under remote-addresses. AddressProviderElementBinding performs the
     * XML binding. Because the property is Required, an empty handle is reported.
     */
    ElementHandle<IModelElementBase> getRemoteAddresses();
}
