/*
 * Binds a value to the text of the bound element. Read gives null when the element is absent,
 * while write creates the element before setting its text.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

public class DCCExpressionBinding extends XmlValueBindingImpl 
{
    @Override
    public String read() 
    {
        XmlElement el = xml( false );

        if( el != null ) 
        {
            return el.getText();
        }
        return null;
    }

    @Override
    public void write( String value ) 
    {
        XmlElement el = xml( true );

        el.setText( value );
    }
}
