/*
 * Maps a single choice value onto which child element of the bound XML element is present. Reading
 * reports which of class-name, class-factory-name or name exists, checked in that order, and
 * returns the matching NameInstanceOptions constant name. Writing decodes the text back to the
 * constant through the element's ValueSerializationService, removes the children that conflict
 * with that choice, and makes sure the chosen child exists. Nothing is cached, so each read
 * inspects the XML again.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISslProvider;
import oracle.eclipse.tools.coherence.override.NameInstanceOptions;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.annotations.ValuePropertyCustomXmlBindingImpl;

public class SslProviderOptionsCustomBinding extends ValuePropertyCustomXmlBindingImpl
{
    private static final String PATH_CLASS_NAME = "class-name";
    private static final String PATH_CLASS_FACTORY_NAME = "class-factory-name";
    private static final String PATH_METHOD_NAME = "method-name";
    private static final String PATH_NAME = "name";
    
    private static final XmlPath XML_PATH_CLASS = new XmlPath( PATH_CLASS_NAME );
    private static final XmlPath XML_PATH_FACTORY = new XmlPath( PATH_CLASS_FACTORY_NAME );
    /**
     * The method-name path is only ever removed here, never read or created; it is cleared when
     * the choice becomes name or instance class and left alone for instance factory.
     */
    private static final XmlPath XML_PATH_METHOD = new XmlPath( PATH_METHOD_NAME );
    private static final XmlPath XML_PATH_NAME = new XmlPath( PATH_NAME );    
    
    @Override
    public String read()
    {
        // With false no element is created just to read, so a missing element reads as null.
        final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
        
        if( el != null )
        {
            // The order of checks decides the result when several children coexist; with both
            // class-name and name present the value reads as INSTANCE_CLASS.
            if( el.getChildNode( XML_PATH_CLASS, false ) != null )
            {
                return NameInstanceOptions.INSTANCE_CLASS.name();
            }
            
            if( el.getChildNode( XML_PATH_FACTORY, false ) != null )
            {
                return NameInstanceOptions.INSTANCE_FACTORY.name();
            }
            
            if( el.getChildNode( XML_PATH_NAME, false ) != null )
            {
                return NameInstanceOptions.NAME.name();
            }
        }
        
        return null;
    }

    @Override
    public void write( final String value )
    {
        // Null clears all four children and the element's own text, but the element itself stays
        // in place.
        if( value == null )
        {
            final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );
            
            if( el != null )
            {
                el.removeChildNode( XML_PATH_CLASS );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
                el.removeChildNode( XML_PATH_NAME );                
                el.setText(null);
            }            
        }
        else
        {
            final XmlElement el = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );
            // Comparison below is by identity, which holds for enum constants; text that decodes
            // to none of the three constants leaves the XML unchanged.
            final Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode( ISslProvider.PROP_OPTIONS, value );
            
            if( decodedValue == NameInstanceOptions.NAME )
            {
                el.removeChildNode( XML_PATH_CLASS );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
                // Passing true creates the empty child only when it is absent, so an existing name
                // child keeps its content.
                el.getChildNode( XML_PATH_NAME, true );
            }
            else if( decodedValue == NameInstanceOptions.INSTANCE_CLASS )
            {
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
                el.removeChildNode( XML_PATH_NAME );
                el.getChildNode( XML_PATH_CLASS, true );                
            }
            else if( decodedValue == NameInstanceOptions.INSTANCE_FACTORY )
            {
                // Method-name is not removed for the factory choice, so an existing method name
                // survives switching to instance factory.
                el.removeChildNode( XML_PATH_CLASS );
                el.removeChildNode( XML_PATH_NAME );
                el.getChildNode( XML_PATH_FACTORY, true );                
            }            
        }
    }
}
