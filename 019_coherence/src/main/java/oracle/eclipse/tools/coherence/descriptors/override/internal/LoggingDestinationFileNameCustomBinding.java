/*
 * Exposes the file name of the logging destination only while the destination property of the same
 * element is FILE_NAME, and reads null for any other destination. Writing null stores an empty
 * value instead of clearing the node.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ILoggingConfig;
import oracle.eclipse.tools.coherence.descriptors.override.LoggingDestination;

import org.eclipse.sapphire.Value;

public class LoggingDestinationFileNameCustomBinding extends OverrideValuePropertyCustomBinding {

    @Override
    public String read() {
        final Value<LoggingDestination> destination = this.property().element().property(ILoggingConfig.PROP_DESTINATION);
        // Calling equals on the constant also handles a destination with no content, which reads
        // as null.
        if (LoggingDestination.FILE_NAME.equals(destination.content())) {
            return super.read();
        }
        return null;
    }

    @Override
    public void write(final String value) {
        if (value == null) {
            // An empty value is written in place of null, through the two-argument write used by
            // the other override bindings.
            super.write("", false);
        }
        else {
            super.write(value);
        }
    }

}
