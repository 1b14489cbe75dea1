package oracle.eclipse.tools.coherence.descriptors;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Binds a value to the text of the element itself. Blank text reads as no value, so the default
 * applies; writing no value leaves the element in place with empty text, since the element's
 * presence is what selects its type.
 */
public class BlankTextCustomBinding extends XmlValueBindingImpl
{
    @Override
    public String read()
    {
        final XmlElement el = xml( false );

        if( el != null )
        {
            final String text = el.getText();

            if( text != null && text.trim().length() > 0 )
            {
                return text.trim();
            }
        }

        return null;
    }

    @Override
    public void write( final String value )
    {
        xml( true ).setText( value == null ? "" : value.trim() ); //$NON-NLS-1$
    }
}
