package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.IPath;

/**
 * A managed bean of a web application.
 */
public interface IManagedBean extends IManagedBeanObject {

	/**
	 * @return the scope (request, view, session ...) in the form of the variables model.
	 */
	<S> S getScope();

	/**
	 * @return the qualified name of the class of the bean.
	 */
	String getClassName();

	/**
	 * @return the workspace path of the Java file of the class.
	 */
	IPath getJavaFilePath();
}
