/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors.features;

/** The attribute does not take EL. */
public class ELIsNotValidException extends Exception {
    private static final long serialVersionUID = 1L;

    /** @param message why */
    public ELIsNotValidException(String message) {
        super(message);
    }
}
