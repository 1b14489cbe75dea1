/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

import java.util.List;

/** Checks attribute values. */
public interface IValidValues {
    /**
     * @param value a value
     * @return true if valid; otherwise the messages tell why
     */
    boolean isValidValue(String value);

    /** @return the {@link IValidationMessage}s of the last check */
    List getValidationMessages();
}
