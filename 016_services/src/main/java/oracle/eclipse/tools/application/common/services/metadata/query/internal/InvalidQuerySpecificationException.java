/*
 * Checked exception whose only state is the message passed to its single constructor.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

public class InvalidQuerySpecificationException extends Exception {
    

    private static final long serialVersionUID = -2835106570357619405L;

    /**
     * @param message
     */
    public InvalidQuerySpecificationException(String message) {
        super(message);
    }

}
