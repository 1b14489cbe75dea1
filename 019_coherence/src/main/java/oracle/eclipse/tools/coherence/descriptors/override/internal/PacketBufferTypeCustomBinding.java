/*
 * Binds a packet-buffer choice (none, maximum packets or size) to XML. A read reports which child
 * of the packet-buffer element exists, and otherwise falls back to a meta-comment named
 * packet-buffer-choice. A write records the chosen text in that meta-comment and prunes the child
 * belonging to the other choice. The packet-buffer element and its children are never created
 * here, only removed, so the meta-comment is what keeps a choice whose value has not been entered
 * yet.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.PacketBufferChoice;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class PacketBufferTypeCustomBinding extends XmlValueBindingImpl
{
    private static final String PATH_PACKET_BUFFER_CHOICE = "packet-buffer-choice";
    private static final String PATH_PACKET_BUFFER = "packet-buffer";
    private static final String PATH_MAXIMUM_PACKETS = "maximum-packets";
    private static final String PATH_SIZE = "size";

    /**
     * Paths are built once and shared by every read and write, since they never change.
     */
    private final static XmlPath XML_PATH_PACKET_BUFFER = new XmlPath(PATH_PACKET_BUFFER); 
    private final static XmlPath XML_PATH_MAXIMUM_PACKETS = new XmlPath(PATH_MAXIMUM_PACKETS);
    private final static XmlPath XML_PATH_SIZE = new XmlPath(PATH_SIZE);
    
    /**
     * Points the property at the packet-buffer child when it exists, so the property is tied to
     * that element rather than its parent.
     */
    @Override
    public XmlNode getXmlNode()
    {
        XmlElement el = xml( false );

        if( el != null )
        {
            XmlElement packetBufferElement =
                    (XmlElement) el.getChildNode( XML_PATH_PACKET_BUFFER, false );

            if( packetBufferElement != null )
            {
                return packetBufferElement;
            }
        }

        // Covers both a missing parent element and a parent without a packet-buffer child.
        return super.getXmlNode();
    }
    
    @Override
    public String read()
    {
        XmlElement el = xml( false );

        if( el != null )
        {
            XmlElement packetBufferElement =
                    (XmlElement) el.getChildNode( XML_PATH_PACKET_BUFFER, false );

            // Maximum-packets is tested before size, so if both children are present the choice
            // reads as maximum packets.
            if( packetBufferElement != null )
            {
                // return what child element is found
                if( packetBufferElement.getChildNode( XML_PATH_MAXIMUM_PACKETS, false ) != null )
                {
                    final MasterConversionService conversionService
                        = this.property().service( MasterConversionService.class );
                    
                    // Uses the property's conversion service so the text returned is the same form
                    // that write decodes back into the enum.
                    return conversionService.convert( PacketBufferChoice.MAXIMUM_PACKETS, String.class );
                }
                else if( packetBufferElement.getChildNode( XML_PATH_SIZE, false ) != null )
                {
                    final MasterConversionService conversionService
                        = this.property().service( MasterConversionService.class );
                    
                    return conversionService.convert( PacketBufferChoice.SIZE, String.class );
                }
            }

            // check to see what was stored in the meta-comment
            final String metaCommentText = el.getMetaCommentText( PATH_PACKET_BUFFER_CHOICE );

            // Reached when packet-buffer is missing or has neither child; for example, after size
            // is chosen but no size is entered, only the meta-comment remembers the choice.
            if( metaCommentText != null )
            {
                return metaCommentText;
            }
        }

        // default to a null value (so that when it is first revealed we don't default to
        // a choice)
        return null;
    }

    /**
     * Clears both the stored choice and the whole packet-buffer element; xml(false) means nothing
     * is created when the parent element is absent.
     */
    private void removePacketBuffer()
    {
        XmlElement el = xml( false );

        if( el != null )
        {
            el.setMetaCommentText( PATH_PACKET_BUFFER_CHOICE, null );

            XmlElement packetBufferElement =
                    (XmlElement) el.getChildNode( XML_PATH_PACKET_BUFFER, false );
            
            if( packetBufferElement != null )
            {
                packetBufferElement.remove( );
            }
        }
    }

    public void write( String value )
    {
        if( value == null )
        {
            // A null value is handled like choosing none.
            removePacketBuffer( );
        }
        else
        {
            // check to see what we are writing out
            final MasterConversionService conversionService
                = this.property().service( MasterConversionService.class );
            
            // The decoded value is compared by identity with the three constants; any value
            // matching none of them leaves the XML unchanged.
            final Object decodedValue = conversionService.convert( value, PacketBufferChoice.class );
            
            if( decodedValue == PacketBufferChoice.NONE )
            {
                removePacketBuffer( );
                
            }
            else if( decodedValue == PacketBufferChoice.MAXIMUM_PACKETS )
            {
                // xml(true) creates the parent element if needed so the meta-comment has somewhere
                // to live.
                final XmlElement el = xml( true );
                el.setMetaCommentText( PATH_PACKET_BUFFER_CHOICE, value );

                XmlElement packetBufferElement =
                        (XmlElement) el.getChildNode( XML_PATH_PACKET_BUFFER, false );

                if( packetBufferElement != null )
                {
                    // Drops the size child so only maximum-packets can remain. If that leaves
                    // packet-buffer empty, the element is removed and read then answers from the
                    // meta-comment.
                    packetBufferElement.removeChildNode( XML_PATH_SIZE );
                    
                    if( packetBufferElement.isEmpty() )
                    {
                        packetBufferElement.remove( );
                    }
                }
            }
            else if( decodedValue == PacketBufferChoice.SIZE )
            {
                final XmlElement el = xml( true );
                el.setMetaCommentText( PATH_PACKET_BUFFER_CHOICE, value );
                
                XmlElement packetBufferElement =
                        (XmlElement) el.getChildNode( XML_PATH_PACKET_BUFFER, false );

                if( packetBufferElement != null )
                {
                    // Mirror of the maximum-packets case: the maximum-packets child is dropped and
                    // an emptied packet-buffer element is removed.
                    packetBufferElement.removeChildNode( XML_PATH_MAXIMUM_PACKETS );

                    if( packetBufferElement.isEmpty() )
                    {
                        packetBufferElement.remove( );
                    }
                }
            }
        }
    }
}
