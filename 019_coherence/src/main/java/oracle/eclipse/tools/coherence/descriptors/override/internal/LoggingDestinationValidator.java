/*
 * Checks the logging destination against the Coherence version of the enclosing override document.
 * Only when that version matches the constraint "12.1.2)" is SLF4J rejected, with the localized
 * invalid_option message as an error. Every other destination, any other version and a missing
 * version all give an OK status.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.descriptors.override.ICoherenceOverride;
import oracle.eclipse.tools.coherence.descriptors.override.LoggingDestination;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class LoggingDestinationValidator extends ValidationService {

    @Override
    protected Status compute() {
        Version version = null;
        final ICoherenceOverride overrideConfig = this.context(ICoherenceOverride.class);
        // When there is no enclosing override, or it has no version, the version stays null and
        // the check is skipped.
        if (overrideConfig != null) {
            version = overrideConfig.getVersion().content();
        }
        if (version != null && version.matches("12.1.2)")) {
            @SuppressWarnings ("unchecked")
            final Value<LoggingDestination> destination = this.context(Value.of(LoggingDestination.class));
            // Calling equals on the constant keeps a destination with no content from being
            // rejected.
            if (LoggingDestination.SLF4J.equals(destination.content())) {
                return Status.createErrorStatus(Resources.invalid_option);
            }
        }

        return Status.createOkStatus();
    }

    private static final class Resources extends NLS {
        public static String invalid_option;

        static {
            // NLS fills the static String fields of Resources from the message bundle named after
            // the validator class.
            initializeMessages(LoggingDestinationValidator.class.getName(), Resources.class);
        }
    }

}
