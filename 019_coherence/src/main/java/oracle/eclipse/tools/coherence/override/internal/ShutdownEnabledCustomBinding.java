/*
 * Reads the value at getPath() under the model element's XML and maps legacy boolean text onto
 * ShutdownEnabled names. Only reading is overridden here.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ShutdownEnabled;

import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public class ShutdownEnabledCustomBinding extends OverrideValuePropertyCustomBinding
{

    @Override
    public String read()
    {
        // false keeps a read from creating the element.
        XmlElement element = ( (ModelElementForXml) getModelElement() ).getXmlElement( false );

        if ( element != null )
        {
            XmlPath path = new XmlPath( getPath() );
            XmlElement child = (XmlElement) element.getChildNode( path, false );

            if ( child != null )
            {
                String text = child.getText();

                if ( text != null )
                {
                    // "true" in any case reads as FORCE and "false" as NONE. Other text is
                    // returned as written. A missing element, child or text gives null.
                    if ( text.equalsIgnoreCase( Boolean.TRUE.toString() ) )
                    {
                        return ShutdownEnabled.FORCE.toString();
                    }
                    else if ( text.equalsIgnoreCase( Boolean.FALSE.toString() ) )
                    {
                        return ShutdownEnabled.NONE.toString();
                    }

                    return text;
                }
            }
        }

        return null;
    }
}
