/*
 * Models the federation-config section as a list of participants, each read from a participant
 * element inside a participants wrapper element.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * Specifies the Configuration of individual participants in a federated caching topology.
 */
public interface IFederationConfig extends Element
{
    ElementType TYPE = new ElementType( IFederationConfig.class );

    // *** Participants ***

    @Type( base = IParticipant.class )
    @XmlListBinding
    (
        path = "participants",
        mappings = 
        {
            @XmlListBinding.Mapping( element = "participant", type = IParticipant.class )
        }
    )
    @Since( "12.2.1" )
    @Documentation( content = "Specifies the product edition that the member will utilize. This allows multiple product " )
    ListProperty PROP_PARTICIPANTS = new ListProperty( TYPE, "Participants" );

    ElementList< IParticipant > getParticipants();
}
