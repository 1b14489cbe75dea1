package oracle.eclipse.tools.weblogic.descriptors.jms;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The parts a JMS message logging format may list.
 */
public interface IMessageLoggingFormatPart

    extends Element

{
    ElementType TYPE = new ElementType( IMessageLoggingFormatPart.class );

    String SYSTEM_HEADERS = "%header%"; //$NON-NLS-1$
    String SYSTEM_PROPERTIES = "%properties%"; //$NON-NLS-1$

    // *** Part ***

    @Label( standard = "part" )
    @XmlBinding( path = "." )

    ValueProperty PROP_PART = new ValueProperty( TYPE, "Part" ); //$NON-NLS-1$

    Value<String> getPart();
    void setPart( String value );
}
