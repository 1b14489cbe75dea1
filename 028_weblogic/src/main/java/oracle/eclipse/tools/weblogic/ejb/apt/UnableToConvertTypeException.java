package oracle.eclipse.tools.weblogic.ejb.apt;

/**
 * Thrown when we cannot convert correctly from an APT placeholder type to an instance type.
 * 
 */
public class UnableToConvertTypeException extends RuntimeException {
    /**
     * An unchecked wrapper, so conversion failures pass through the builder interfaces without
     * declaring checked exceptions.
     */
    public UnableToConvertTypeException() {
        super();
    }

    public UnableToConvertTypeException(String message) {
        super(message);
    }

    public UnableToConvertTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnableToConvertTypeException(Throwable cause) {
        super(cause);
    }
}
