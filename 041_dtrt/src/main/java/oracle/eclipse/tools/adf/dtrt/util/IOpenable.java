package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;

/**
 * An element that can be opened in an editor or a browser.
 */
public interface IOpenable extends IDescribable, IAdaptable, IDisposable {

	/**
	 * @return the label of the kind of element (file, type, URL ...) or <code>null</code>.
	 */
	String getTypeLabel();

	boolean canOpen();

	void open() throws CoreException;
}
