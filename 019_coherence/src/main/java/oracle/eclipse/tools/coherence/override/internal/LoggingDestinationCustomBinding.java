/*
 * Stores the logging destination so that a file path and the named destinations share one XML
 * value. Reading reports any text other than the four named destinations as the file-name choice.
 * Writing the file-name choice stores empty text, and choosing standard error, standard output or
 * a file also deletes the logger-name child of the model element's XML element before the base
 * binding writes.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ILoggingConfig;
import oracle.eclipse.tools.coherence.override.LoggingDestination;

import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;

public class LoggingDestinationCustomBinding extends OverrideValuePropertyCustomBinding
{
    private static final String LOGGER_NAME = "logger-name";

    @Override
    public String read()
    {
        String value = super.read();
        Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode(ILoggingConfig.PROP_DESTINATION, value);

        // Named destinations pass through unchanged; other non-null text, e.g. a path, is reported
        // as the encoded file-name constant, and null stays null.
        if (decodedValue == LoggingDestination.STDERR || decodedValue == LoggingDestination.STDOUT ||
                decodedValue == LoggingDestination.JDK || decodedValue == LoggingDestination.LOG4J) {
            return value;
        }

        if (value != null) {
            return getModelElement().service( ValueSerializationService.class ).encode(ILoggingConfig.PROP_DESTINATION, LoggingDestination.FILE_NAME);
        }

        return null;
    }

    @Override
    public void write( String value )
    {
        Object decodedValue = getModelElement().service( ValueSerializationService.class ).decode(ILoggingConfig.PROP_DESTINATION, value);

        if (decodedValue == LoggingDestination.STDERR || decodedValue == LoggingDestination.STDOUT
                || decodedValue == LoggingDestination.JDK || decodedValue == LoggingDestination.LOG4J) {
        } else if (decodedValue == LoggingDestination.FILE_NAME) {
            // The file-name choice is written as empty text, not as its keyword.
            value = "";
        }

        // JDK and LOG4J keep the logger-name element; these three remove it, and passing false
        // means the parent XML element is never created just to do so.
        if (decodedValue == LoggingDestination.STDERR || decodedValue == LoggingDestination.STDOUT
                || decodedValue == LoggingDestination.FILE_NAME) {
            XmlElement el = ((ModelElementForXml)getModelElement()).getXmlElement(false);
            if(el != null) {
                XmlPath xmlPath = new XmlPath( LOGGER_NAME );
                XmlElement loggerName = (XmlElement) el.getChildNode( xmlPath, false );

                if(loggerName != null)
                    loggerName.remove();
            }
        }

        super.write( value );
    }
}
