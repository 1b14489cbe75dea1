/*
 * Applies one rule set to reflective failures: it rethrows them as unchecked exceptions, unwraps
 * InvocationTargetException, and builds Eclipse error statuses for invalid values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExceptionHandler {
    public static final ExceptionHandler INSTANCE = new ExceptionHandler();

    /**
     * Always throws: a RuntimeException or Error passes unchanged, and anything else is wrapped in
     * RuntimeException; the generic return type lets a caller write return rethrow(e).
     */
    public <T> T rethrow(Throwable exception) throws Error, RuntimeException {
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        } else if (exception instanceof Error) {
            throw (Error) exception;
        } else {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Unwraps one level of InvocationTargetException through an overridable hook; other throwables
     * are returned as they are.
     */
    public Throwable determineCause(Throwable e) {
        if (e instanceof InvocationTargetException) {
            return handleInvocationTargetException((InvocationTargetException) e);
        } else {
            return e;
        }
    }

    protected Throwable handleInvocationTargetException(InvocationTargetException e) {
        return e.getCause();
    }

    /**
     * A NumberFormatException gets the numeric-value message with its own text added; every other
     * cause gets the generic unknown-error message.
     */
    public IStatus createStatus(Throwable cause) {
        String message = Messages.ExceptionHandler_UnknownError;

        if (cause instanceof NumberFormatException) {
            message = String.format(Messages.ExceptionHandler_ANumericValueWasExpected, cause.getLocalizedMessage());
        }

        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.v120102", message, cause);
    }
}
