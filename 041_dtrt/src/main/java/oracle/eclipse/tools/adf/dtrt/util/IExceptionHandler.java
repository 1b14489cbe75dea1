package oracle.eclipse.tools.adf.dtrt.util;

/**
 * Reports the exceptions of an operation (to the user, to the log ...).
 */
public interface IExceptionHandler {

	void handleException(Exception exception);
}
