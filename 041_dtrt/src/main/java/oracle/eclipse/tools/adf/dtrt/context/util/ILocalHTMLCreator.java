package oracle.eclipse.tools.adf.dtrt.context.util;

import org.eclipse.core.resources.IFile;

/**
 * Creates a local HTML page.
 */
public interface ILocalHTMLCreator extends IContentCreator {

	/**
	 * @return the created file, <code>null</code> before the creation.
	 */
	IFile getFile();
}
