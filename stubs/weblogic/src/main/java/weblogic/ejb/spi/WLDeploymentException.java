/* Stand-in for the WebLogic server library (WLDeploymentException): a deployment error and its cause. */
package weblogic.ejb.spi;

public class WLDeploymentException extends Exception {
	public WLDeploymentException(String msg, Throwable cause) { super(msg, cause); }
	public Throwable getEmbeddedThrowable() { return getCause(); }
}
