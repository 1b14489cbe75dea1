/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

/** A problem found in a value. */
public interface IValidationMessage {
    /** @return the message */
    String getMessage();

    /** @return a code, or null */
    String getCode();

    /** @return an IStatus severity */
    int getSeverity();
}
