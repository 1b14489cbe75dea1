/*
 * Maps a choice value onto the well-known-addresses section of the element's XML. The choice reads
 * as the ADDRESS_PROVIDER option name when an address-provider node exists, and as null otherwise.
 * Writing that option creates the address-provider node and removes every socket-address entry.
 * Writing any other value removes the address-provider node, so after a write the two forms are
 * not both present.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.WellKnownAddressOption;

import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

/**
 * Binding the UI new mode PROP_WELL_KNOWN_ADDRESS_CHOICE to xml well-known-addresses section.
 *  
 * 
 */
@SuppressWarnings( "restriction" )
public class WellKnownAddressChoiceBinding extends ValuePropertyCustomXmlBindingImpl
{
    private static final XmlPath ADDRESS_PROVIDER_PATH = new XmlPath( "well-known-addresses/address-provider" );
    private static final XmlPath SOCKET_ADDRESS_PATH = new XmlPath( "well-known-addresses/socket-address" );

    @Override
    public XmlNode getXmlNode()
    {
        // false: reading must not create XML, so a missing element gives a null node and a null
        // choice.
        XmlElement rootEl = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );

        if( rootEl != null )
        {
            return rootEl.getChildNode( ADDRESS_PROVIDER_PATH, false );
        }

        return null;
    }
    
    @Override
    public String read()
    {
        XmlNode node = getXmlNode();
        
        if( node != null )
        {
             return WellKnownAddressOption.ADDRESS_PROVIDER.name();
        }
        
        return null;
    }

    @Override
    public void write( String newval )
    {
        // true: the element is created if absent, so the choice can always be stored.
        XmlElement rootEl = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );
        
        if( rootEl != null )
        {
            if( WellKnownAddressOption.ADDRESS_PROVIDER.name().equals( newval ) )
            {
                rootEl.getChildNode( ADDRESS_PROVIDER_PATH, true );

                // Looks up the first socket-address again after each removal until none is left;
                // three entries take three removals and a fourth lookup that returns null.
                for( XmlNode node = rootEl.getChildNode( SOCKET_ADDRESS_PATH, false ); node != null;
                    node = rootEl.getChildNode( SOCKET_ADDRESS_PATH, false ) )
                {
                    node.remove();
                }
            }
            else
            {
                rootEl.removeChildNode( ADDRESS_PROVIDER_PATH );
            }
        }
    }

}
