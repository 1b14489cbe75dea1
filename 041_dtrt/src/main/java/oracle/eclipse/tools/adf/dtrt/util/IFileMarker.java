package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.resources.IFile;

/**
 * A region of a file, for example the declaration of an object.
 */
public interface IFileMarker {

	IFile getFile();

	/**
	 * @return the content type or marker type of the region, may be <code>null</code>.
	 */
	String getType();

	int getCharStart();

	int getCharEnd();
}
