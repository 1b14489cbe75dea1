package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.CoherenceOverrideService;
import oracle.eclipse.tools.coherence.override.ISocketProvider;
import oracle.eclipse.tools.coherence.override.SocketProviderOptions;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

/**
 * Responsible for reading and writing an 'SocketProvider/SocketProviderOptions' value to the XML
 * file.
 *
 * <system>
 * No value
 * 
 * <tcp>
 * No value.
 * 
 * <ssl>
 * No value
 * 
 * <instance>
 * 'Instance' element.
 * 
 *  <name>
 *  Stored as element text.
 *  (Note that text may or may not be present if metacomment is set.)
 */
public class SocketProviderOptionsCustomBinding extends ValuePropertyCustomXmlBindingImpl
{
    /**
     * The meta-comment key and the names of the child elements that select which kind of socket
     * provider is used.
     */
    private static final String
    PATH_SOCKET_PROVIDER_OPTIONS = "socket-provider-options",
    PATH_SYSTEM = "system",
    PATH_TCP = "tcp",
    PATH_SSL = "ssl",
    PATH_INSTANCE = "instance"
    ;

    private static final XmlPath
    XML_PATH_SYSTEM = new XmlPath( PATH_SYSTEM ),
    XML_PATH_TCP = new XmlPath( PATH_TCP ),
    XML_PATH_SSL = new XmlPath( PATH_SSL ),
    XML_PATH_INSTANCE = new XmlPath( PATH_INSTANCE );

    
    public SocketProviderOptionsCustomBinding()
    {
        super();
    }

    @Override
    public String read()
    {
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
          
        if ( el != null )
        {
            // The value may be stored in a meta-comment. Use the meta-comment if
            // it is present.
            
            final String metaCommentText = el.getMetaCommentText( PATH_SOCKET_PROVIDER_OPTIONS );
            
            // A meta-comment outranks element content, so the choice last written by write() is
            // returned even where the elements alone would be ambiguous.
            if ( metaCommentText != null )
            {
                return metaCommentText;
            }
            
            // If the content includes a well-known element, use that.  Preference is given to 
            // system so that if a file is edited manually, it doesn't matter if extraneous
            // elements were noted.
            
            if ( el.getChildNode( XML_PATH_SYSTEM, false ) != null )
            {
                return getModelElement().service( ValueSerializationService.class ).encode( 
                        ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, SocketProviderOptions.SYSTEM );
            }
            
            if ( el.getChildNode( XML_PATH_TCP, false ) != null )
            {
                return getModelElement().service( ValueSerializationService.class ).encode( 
                      ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, SocketProviderOptions.TCP );
            }
            
            if ( el.getChildNode( XML_PATH_SSL, false ) != null )
            {
                return getModelElement().service( ValueSerializationService.class ).encode( 
                      ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, SocketProviderOptions.SSL );
            }
            
            if ( el.getChildNode( XML_PATH_INSTANCE, false ) != null )
            {
                return getModelElement().service( ValueSerializationService.class ).encode( 
                      ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, SocketProviderOptions.INSTANCE );
            }
            
            // No content could be determined from the file but a text value is present, so
            // interpret this as referring to a name.
            
            if ( el.getText() != null && el.getText().length() > 0 )
            {
                return getModelElement().service( ValueSerializationService.class ).encode( 
                      ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, SocketProviderOptions.NAME );                
            }
            
            // No value could be determined from the file.
        }
        
        // No element, or an element with nothing recognizable, reads as unset.
        return null;
    }

    @Override
    public void write( final String rawValue )
    {
        if ( rawValue == null )
        {
            final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
            
            if ( el != null )
            {
                // Clearing removes the meta-comment, the choice elements and the text. The
                // 'instance' child is removed as well.
                el.setMetaCommentText( PATH_SOCKET_PROVIDER_OPTIONS, null );
                el.removeChildNode( XML_PATH_SYSTEM );
                el.removeChildNode( XML_PATH_TCP );
                el.removeChildNode( XML_PATH_SSL );
                el.removeChildNode( XML_PATH_INSTANCE );
                el.setText( null );
            }
        }
        else
        {
            // A non-null value always creates the element, so it is never null below.
            final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );
            
            final IProject project = getModelElement().getModel().getEclipseProject();
            final String fullPath = CoherenceOverrideService.getFullXmlPath(el, "");
            final String systemProperty = CoherenceOverrideService.getSystemProperty(project, fullPath);
            
            // Adds a system-property attribute from the project's settings only if one exists and
            // the element has none yet; an existing attribute is never overwritten.
            if ( systemProperty != null && systemProperty.length() > 0 )
            {
                final String existingSystemProperty = el.getDomNode().getAttribute("system-property");
                
                if ( existingSystemProperty == null || existingSystemProperty.length() == 0 )                    
                {
                    el.getDomNode().setAttribute("system-property", systemProperty);
                }
            }
            
            final Object decodedValue 
              = getModelElement().service( ValueSerializationService.class ).decode( 
                      ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS, rawValue );
                      
            // Each branch removes the other choices so that only one kind is left in the XML. SSL
            // and INSTANCE add no child element of their own here; NAME keeps the element text.
            if ( decodedValue == SocketProviderOptions.SYSTEM )
            {
                el.removeChildNode( XML_PATH_TCP );
                el.removeChildNode( XML_PATH_SSL );
                el.removeChildNode( XML_PATH_INSTANCE );
                el.setText( null );
                el.addChildElement( PATH_SYSTEM );
            }
            else if ( decodedValue == SocketProviderOptions.TCP )
            {
                el.removeChildNode( XML_PATH_SYSTEM );
                el.removeChildNode( XML_PATH_SSL );
                el.removeChildNode( XML_PATH_INSTANCE );
                el.setText( null );
                el.addChildElement( PATH_TCP );
            }
            else if ( decodedValue == SocketProviderOptions.SSL )
            {
                el.removeChildNode( XML_PATH_SYSTEM );
                el.removeChildNode( XML_PATH_TCP );
                el.removeChildNode( XML_PATH_INSTANCE );
                el.setText( null );
            }
            else if ( decodedValue == SocketProviderOptions.INSTANCE )
            {
                el.removeChildNode( XML_PATH_SYSTEM );
                el.removeChildNode( XML_PATH_TCP );
                el.removeChildNode( XML_PATH_SSL );
                el.setText( null );
            }
            else if ( decodedValue == SocketProviderOptions.NAME )
            {
                el.removeChildNode( XML_PATH_SYSTEM );
                el.removeChildNode( XML_PATH_TCP );
                el.removeChildNode( XML_PATH_SSL );
                el.removeChildNode( XML_PATH_INSTANCE );
            }
            
            // Always write a meta-comment to make sure that the new value is unambiguous.
            
            el.setMetaCommentText( PATH_SOCKET_PROVIDER_OPTIONS, rawValue );
        }
    }
}
