/*
 * Maps a service failure policy between one string value and its XML element. The three plain
 * policies are stored as the element's text. The two instance-based policies are stored as an
 * "instance" child holding either a class-name or a class-factory-name element. read decodes the
 * text with the model's ValueSerializationService and, when it is not a plain policy, infers the
 * instance kind from which child exists. write does the reverse and clears the children of the
 * other form, so only one form remains in the XML.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IServiceGuardian;
import oracle.eclipse.tools.coherence.override.ServiceFailurePolicy36;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public class ServiceFailurePolicy36CustomBinding extends OverrideValuePropertyCustomBinding
{
    private static final String PATH_INSTANCE = "instance";
    private static final String PATH_CLASS_NAME = "class-name";
    private static final String PATH_CLASS_FACTORY_NAME = "class-factory-name";
    private static final String PATH_METHOD_NAME = "method-name";

    /**
     * Each path is relative to the property's own element; for example, XML_PATH_CLASS resolves to
     * "instance/class-name".
     */
    private static final XmlPath XML_PATH_CLASS = new XmlPath( PATH_INSTANCE + "/" + PATH_CLASS_NAME );
    private static final XmlPath XML_PATH_FACTORY = new XmlPath( PATH_INSTANCE + "/" + PATH_CLASS_FACTORY_NAME );
    private static final XmlPath XML_PATH_METHOD = new XmlPath( PATH_INSTANCE + "/" + PATH_METHOD_NAME );

    @Override
    public String read()
    {
        XmlNode child = getXmlNode();

        if( child != null )
        {
            String value = child.getText();
            Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode( IServiceGuardian.PROP_OPTIONS, value );

            // The decoded value is compared by identity against the ServiceFailurePolicy36 enum
            // constants.
            if( decodedValue == ServiceFailurePolicy36.EXIT_CLUSTER || decodedValue == ServiceFailurePolicy36.EXIT_PROCESS || decodedValue == ServiceFailurePolicy36.LOGGING )
            {
                return value;
            }
            else
            {
                // Text that decodes to none of the plain policies falls through to probing the
                // children. class-name is checked before class-factory-name, so if both exist the
                // result is INSTANCE_CLASS. If neither exists, null is returned even though the
                // element is present.
                if( ( (XmlElement) child ).getChildNode( XML_PATH_CLASS, false ) != null )
                {
                    return ServiceFailurePolicy36.INSTANCE_CLASS.name();
                }
                else if( ( (XmlElement) child ).getChildNode( XML_PATH_FACTORY, false ) != null )
                {
                    return ServiceFailurePolicy36.INSTANCE_FACTORY.name();
                }
            }
        }

        return null;
    }

    @Override
    public void write( String value )
    {
        if( value == null )
        {
            // Clearing keeps the element itself and only blanks its text and its class-name and
            // class-factory-name children.
            XmlNode child = getXmlNode();

            if( child != null )
            {
                ( (XmlElement) child ).removeChildNode( XML_PATH_CLASS );
                ( (XmlElement) child ).removeChildNode( XML_PATH_FACTORY );
                child.setText( null );
            }
        }
        else
        {
            // Passing true creates the owning element and then the property's element when either
            // is missing, so a write on a fresh model builds the whole structure.
            XmlElement parent = ( (ModelElementForXml) getModelElement() ).getXmlElement( true );
            XmlPath xmlPath = new XmlPath( getPath() );
            XmlElement el = (XmlElement) parent.getChildNode( xmlPath, true );
            Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode( IServiceGuardian.PROP_OPTIONS, value );

            if( decodedValue == ServiceFailurePolicy36.EXIT_CLUSTER || decodedValue == ServiceFailurePolicy36.EXIT_PROCESS || decodedValue == ServiceFailurePolicy36.LOGGING )
            {
                // All instance children are dropped, so a later read sees only the text.
                el.setText( value );
                el.removeChildNode( XML_PATH_CLASS );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );
            }
            else if( decodedValue == ServiceFailurePolicy36.INSTANCE_CLASS )
            {
                // The text is blanked so an earlier plain policy no longer matches in read.
                // method-name is removed because only the factory branch keeps it.
                el.setText( "" );
                el.removeChildNode( XML_PATH_FACTORY );
                el.removeChildNode( XML_PATH_METHOD );

                // The instance element is reused or added after the other instance children are removed, and
                // it is left with a class-name child, empty when new.
                XmlElement instanceElem = (XmlElement) el.getChildNode( new XmlPath( PATH_INSTANCE ), true );
                instanceElem.getChildElement( PATH_CLASS_NAME, true );
            }
            else if( decodedValue == ServiceFailurePolicy36.INSTANCE_FACTORY )
            {
                el.setText( "" );
                // Switching to a factory drops class-name but leaves any existing method-name
                // child in place.
                el.removeChildNode( XML_PATH_CLASS );

                XmlElement instanceElem = (XmlElement) el.getChildNode( new XmlPath( PATH_INSTANCE ), true );
                instanceElem.getChildElement( PATH_CLASS_FACTORY_NAME, true );
            }
        }
    }
}
