package oracle.eclipse.tools.adf.dtrt.context.util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IStatus;

/**
 * Creates content (files) in a container.
 */
public interface IContentCreator {

	void setContainer(IContainer container);

	/**
	 * @param scope
	 *            what the content is created for, may be <code>null</code>.
	 */
	IStatus create(Object scope);
}
