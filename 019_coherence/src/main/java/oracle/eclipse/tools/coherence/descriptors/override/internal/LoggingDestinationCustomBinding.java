/*
 * Maps the logging destination property to and from its override XML value, so that a choice such
 * as STDOUT is stored by name while a file destination is shown as the FILE_NAME choice. read
 * converts the stored text to a LoggingDestination and keeps it only when it decodes to one of the
 * named destinations. write stores FILE_NAME as an empty value and drops any logger-name child
 * when the destination is STDERR, STDOUT or FILE_NAME.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.LoggingDestination;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlPath;
import org.eclipse.sapphire.modeling.xml.XmlResource;

public class LoggingDestinationCustomBinding extends OverrideValuePropertyCustomBinding {
    private static final String LOGGER_NAME = "logger-name";

    @Override
    public String read() {
        final String value = super.read();
        // The checks below compare with ==, which is exact for enum constants, and a text that
        // converts to nothing falls through to the else branch.
        final Object decodedValue = this.property().service(MasterConversionService.class).convert(value, LoggingDestination.class);
        if (decodedValue == LoggingDestination.STDERR ||
                decodedValue == LoggingDestination.STDOUT ||
                decodedValue == LoggingDestination.JDK ||
                decodedValue == LoggingDestination.LOG4J ||
                decodedValue == LoggingDestination.SLF4J) {
            // The stored text is returned as it is, not re-encoded, for STDERR, STDOUT, JDK, LOG4J
            // and SLF4J.
            return value;
        }
        else if (value != null) {
            // Any other stored text, such as a file path or the empty value that write stores for
            // FILE_NAME, is reported as the FILE_NAME choice.
            return this.property().service(MasterConversionService.class).convert(LoggingDestination.FILE_NAME, String.class);
        }
        // Only a null stored value reads as no destination at all.
        return null;
    }

    @Override
    public void write(final String value) {
        String v = value;
        final Object decodedValue = this.property().service(MasterConversionService.class).convert(value, LoggingDestination.class);
        // A file name destination is written as an empty value
        if (decodedValue == LoggingDestination.FILE_NAME) {
            v = "";
        }
        // JDK, LOG4J and SLF4J keep their logger-name element, while the other three choices have
        // no use for it.
        if (decodedValue == LoggingDestination.STDERR ||
                decodedValue == LoggingDestination.STDOUT ||
                decodedValue == LoggingDestination.FILE_NAME) {

            // Remove possible "logger-name"
            final XmlElement el = ((XmlResource) this.property().element().resource()).getXmlElement(false);
            // getXmlElement(false) does not create the element, so a null here means there is no
            // logger-name to remove.
            if (el != null) {
                final XmlPath xmlPath = new XmlPath(LOGGER_NAME);
                final XmlElement loggerName = (XmlElement) el.getChildNode(xmlPath, false);
                if (loggerName != null) {
                    loggerName.remove();
                }
            }
        }

        super.write(v, false);
    }

}
