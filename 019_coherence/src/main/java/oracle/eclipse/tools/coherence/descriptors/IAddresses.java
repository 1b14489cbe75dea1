/*
 * Holds a plain list of IAddress entries for the enclosing element.
 */
package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

@Label( standard = "addresses" )
public interface IAddresses extends IModelElementBase
{
    ElementType TYPE = new ElementType( IAddresses.class );
    
    /**
     * With an empty path, each address element directly under this node becomes one list entry,
     * with no wrapping element.
     */
    @Type( base = IAddress.class )
    @Label( standard = "addresses" )
    @XmlListBinding( path = "", mappings = @XmlListBinding.Mapping( element = "address", type = IAddress.class ) )
    ListProperty PROP_ADDRESSES = new ListProperty( TYPE, "Addresses" );

    /**
     * The list is backed by the XML, so adding or removing entries changes the address children.
     */
    ElementList<IAddress> getAddresses();
}
