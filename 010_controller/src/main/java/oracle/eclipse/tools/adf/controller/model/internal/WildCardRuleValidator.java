/*
 * Reports an error with the invalidName message unless the value's text ends with "*". Null text
 * is an error, and the text is not trimmed, so "dept* " fails while "dept*" passes.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;

public class WildCardRuleValidator extends ValidationService {

    @Override
    protected Status compute() {
        final String text = context(Value.class).text();

        // validate if the text ends with * or not.
        if (text != null) {
            if (text.endsWith("*")) {
                return Status.createOkStatus();
            }
        }

        return Status.createErrorStatus(Resources.invalidName);
    }

    /**
     * NLS loads invalidName from the bundle named after WildCardRuleValidator's class name.
     */
    private final static class Resources extends NLS {
        public static String invalidName;

        static {
            initializeMessages(WildCardRuleValidator.class.getName(),
                    Resources.class);
        }
    }
}
