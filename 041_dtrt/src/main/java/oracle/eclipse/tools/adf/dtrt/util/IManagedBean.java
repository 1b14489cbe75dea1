package oracle.eclipse.tools.adf.dtrt.util;

import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.core.runtime.IPath;

/**
 * A managed bean of a web application.
 */
public interface IManagedBean extends IManagedBeanObject {

	/**
	 * @return the scope (request, view, session ...) in the form of the variables model.
	 */
	Variable.SCOPE getScope();

	/**
	 * @return the qualified name of the class of the bean.
	 */
	String getClassName();

	/**
	 * @return the workspace path of the Java file of the class.
	 */
	IPath getJavaFilePath();
}
