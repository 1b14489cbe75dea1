/*
 * Models one named address provider entry in an override descriptor: a required id attribute,
 * unique regardless of letter case, plus one required nested provider element of one of three
 * types.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.IAddresses;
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

@Label(standard = "address provider")
public interface IOverrideAddressProvider extends Element {

    ElementType TYPE = new ElementType(IOverrideAddressProvider.class);

    @XmlBinding(path = "@id")
    @Label(standard = "ID")
    @Unique
    @Collation(ignoreCaseDifferences = "true")
    @Required
    ValueProperty PROP_ID = new ValueProperty(TYPE, "Id");

    Value<String> getId();

    void setId(String value);

    @Type(base = IModelElementBase.class, possible = { ISocketAddresses.class, IAddresses.class,
            IAddressProviderInstance.class })
    @CustomXmlElementBinding(impl = AddressProviderElementBinding.class)
    @Label(standard = "address provider")
    @Required
    @XmlElementBinding(path = "", mappings = {
            @XmlElementBinding.Mapping(element = "$$socket-addresses", type = ISocketAddresses.class),
            @XmlElementBinding.Mapping(element = "$$addresses", type = IAddresses.class),
            @XmlElementBinding.Mapping(element = "$$instance", type = IAddressProviderInstance.class) })
    ElementProperty PROP_ADDRESS_PROVIDER = new ElementProperty(TYPE, "AddressProvider");

    /**
     * The handle stays the same object while the child it refers to is absent, created or
     * replaced.
     */
    ElementHandle<IModelElementBase> getAddressProvider();
}
