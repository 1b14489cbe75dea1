/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import org.eclipse.core.runtime.IStatus;

/** A problem found in a value. */
public class ValidationMessage implements IValidationMessage {
    private final String message;
    private final String code;
    private final int severity;

    /** @param message an error message */
    public ValidationMessage(String message) {
        this(message, null, IStatus.ERROR);
    }

    /**
     * @param message the message
     * @param code a code
     * @param severity an IStatus severity
     */
    public ValidationMessage(String message, String code, int severity) {
        this.message = message;
        this.code = code;
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public int getSeverity() {
        return severity;
    }
}
