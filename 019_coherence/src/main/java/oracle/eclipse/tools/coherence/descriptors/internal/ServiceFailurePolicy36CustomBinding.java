/*
 * Maps a service-failure-policy value onto XML. The three plain policies (exit cluster, exit
 * process, logging) are stored as the element's text. The two instance variants are stored as an
 * "instance" child holding either "class-name" or "class-factory-name". The element is found under
 * the binding's XML by an optional relative path taken from the property's CustomXmlValueBinding
 * params. read() infers the policy from whichever form is present, and write() rewrites the
 * element so only the form for the chosen policy remains.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy36;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

@SuppressWarnings( "restriction" )
public class ServiceFailurePolicy36CustomBinding extends XmlValueBindingImpl
{
    private static final String PATH_INSTANCE = "instance";
    private static final String PATH_CLASS_NAME = "class-name";
    private static final String PATH_CLASS_FACTORY_NAME = "class-factory-name";
    private static final String PATH_METHOD_NAME = "method-name";
    
    /**
     * Paths relative to the policy element that identify the instance-class and instance-factory
     * forms and the factory's method.
     */
    private static final XmlPath XML_PATH_CLASS = new XmlPath( PATH_INSTANCE + "/" + PATH_CLASS_NAME );
    private static final XmlPath XML_PATH_FACTORY = new XmlPath( PATH_INSTANCE + "/" + PATH_CLASS_FACTORY_NAME );
    private static final XmlPath XML_PATH_METHOD = new XmlPath( PATH_INSTANCE + "/" + PATH_METHOD_NAME );
    
    /**
     * Relative path from the bound XML element to the policy element; it stays null when the
     * annotation supplies no params.
     */
    private String path;

    @Override
    public void init( Property property )
    {
        super.init( property );
        
        final String[] params = 
                property.definition().getAnnotation( CustomXmlValueBinding.class ).params();

        // With no params, path stays null and getXmlNode returns the element from xml() itself.
        if( params.length > 0 )
        {
            this.path = params[0];
        }
    }

    public String getPath()
    {
        return this.path;
    }

    @Override
    public XmlNode getXmlNode()
    {
        return getXmlNode( false );
    }

    public XmlNode getXmlNode( boolean createIfNecessary )
    {
        // When createIfNecessary is false this can be null, and so can the child lookup below;
        // callers must check.
        XmlElement el = xml( createIfNecessary );
        
        if( this.path != null && el != null )
        {
            XmlPath xmlPath = new XmlPath( this.path );
            XmlElement child = (XmlElement) el.getChildNode( xmlPath, createIfNecessary );
            return child;
        }

        return el;
    }

    public String read()
    {
        final XmlNode child = getXmlNode();
        
        if ( child != null ) 
        {
            final String value = child.getText();
            
            final MasterConversionService mcs = property().service( MasterConversionService.class );
            
            // The decoded object is compared by identity with the enum constants, so any text that
            // is not one of the three plain policies falls through to the structural checks.
            final Object decodedValue = mcs.convert( value, ServiceFailurePolicy36.class );

            if ( decodedValue == ServiceFailurePolicy36.EXIT_CLUSTER || 
                    decodedValue == ServiceFailurePolicy36.EXIT_PROCESS || 
                    decodedValue == ServiceFailurePolicy36.LOGGING ) 
            {
                return value;
            }
            else if ( ( (XmlElement) child ).getChildNode( XML_PATH_CLASS, false ) != null ) 
            {
                return ServiceFailurePolicy36.INSTANCE_CLASS.name();
            }
            else if ( ( (XmlElement) child ).getChildNode( XML_PATH_FACTORY, false ) != null ) 
            {
                return ServiceFailurePolicy36.INSTANCE_FACTORY.name();
            }
        }
        
        // Null when the element is missing or matches no known form.
        return null;
    }

    public void write( final String value )
    {
        // A null value removes the instance children and then the policy element itself.
        if ( value == null ) 
        {
            final XmlNode child = getXmlNode();

            if ( child != null ) 
            {
                ( (XmlElement) child ).removeChildNode( XML_PATH_CLASS );
                ( (XmlElement) child ).removeChildNode( XML_PATH_FACTORY );
                child.remove();
            }
        }
        else 
        {
            // Creates the element, and the path to it, if absent, so every branch below has a node
            // to edit.
            final XmlElement el = (XmlElement) getXmlNode( true );

            final MasterConversionService mcs = property().service( MasterConversionService.class );
            
            final Object decodedValue = mcs.convert( value, ServiceFailurePolicy36.class );

            if ( decodedValue == ServiceFailurePolicy36.EXIT_CLUSTER || 
                    decodedValue == ServiceFailurePolicy36.EXIT_PROCESS || 
                    decodedValue == ServiceFailurePolicy36.LOGGING ) 
            {
                // A plain policy is kept only as text, so all instance children are removed to
                // keep read() from seeing a stale form.
                el.setText( value );
                el.removeChildNode( XML_PATH_CLASS );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
            }
            else if ( decodedValue == ServiceFailurePolicy36.INSTANCE_CLASS ) 
            {
                // Empty text plus an empty instance/class-name element is enough for read() to
                // report INSTANCE_CLASS afterwards.
                el.setText( "" );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
                final XmlElement instanceElem = el.getChildElement( PATH_INSTANCE, true );
                instanceElem.getChildElement( PATH_CLASS_NAME, true );
            }
            else if ( decodedValue == ServiceFailurePolicy36.INSTANCE_FACTORY ) 
            {
                // Unlike the class branch, method-name is left in place here; only class-name is
                // removed.
                el.setText( "" );
                el.removeChildNode( XML_PATH_CLASS );
                
                final XmlElement instanceElem = el.getChildElement( PATH_INSTANCE, true );
                instanceElem.getChildElement( PATH_CLASS_FACTORY_NAME, true );
            }
        }
    }
}
