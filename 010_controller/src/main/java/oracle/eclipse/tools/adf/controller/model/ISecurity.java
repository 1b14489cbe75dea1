/*
 * Models the security settings of a task flow: a transport guarantee held as a TransportType
 * enumeration in a transport-guarantee child element.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ISecurity extends Element
{
    public ElementType TYPE = new ElementType( ISecurity.class );
    
    /**
     * Neither required nor defaulted, so a missing element leaves the value empty. The String
     * setter takes raw text that is parsed into TransportType.
     */
    @Type ( base = TransportType.class )
    @Label ( standard = "transport type" )
    @XmlBinding ( path = "transport-guarantee" )
    ValueProperty PROP_TRANSPORT_TYPE = new ValueProperty( TYPE, "TransportType" );
    
    Value< TransportType > getTransportType();
    void setTransportType( String value );
    void setTransportType( TransportType value );
}
