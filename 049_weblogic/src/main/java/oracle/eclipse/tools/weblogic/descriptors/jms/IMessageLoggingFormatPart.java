package oracle.eclipse.tools.weblogic.descriptors.jms;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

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

    /**
     * The JMS header fields a format may name one by one.
     */
    Set<String> SYSTEM_HEADERS = Collections.unmodifiableSet( new LinkedHashSet<String>( Arrays.asList( "JMSDestination", "JMSDeliveryMode", //$NON-NLS-1$ //$NON-NLS-2$
        "JMSExpiration", "JMSPriority", "JMSMessageID", "JMSTimestamp", "JMSCorrelationID", "JMSReplyTo", "JMSType", "JMSRedelivered" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    /**
     * The JMS-defined message properties a format may name one by one.
     */
    Set<String> SYSTEM_PROPERTIES = Collections.unmodifiableSet( new LinkedHashSet<String>( Arrays.asList( "JMSXUserID", "JMSXAppID", //$NON-NLS-1$ //$NON-NLS-2$
        "JMSXDeliveryCount", "JMSXGroupID", "JMSXGroupSeq", "JMSXProducerTXID", "JMSXConsumerTXID", "JMSXRcvTimestamp" ) ) ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

    // *** Part ***

    @Label( standard = "part" )
    @XmlBinding( path = "." )

    ValueProperty PROP_PART = new ValueProperty( TYPE, "Part" ); //$NON-NLS-1$

    Value<String> getPart();
    void setPart( String value );
}
