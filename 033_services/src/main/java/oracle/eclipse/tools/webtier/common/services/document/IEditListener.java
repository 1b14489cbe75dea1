package oracle.eclipse.tools.webtier.common.services.document;

import org.eclipse.core.resources.IFile;

/**
 * Notified by EditManager around each edit. A listener that throws from either method is removed
 * from the global listeners.
 */
public interface IEditListener {
	/**
	 * A notification that <code>startEdit</code> was called on the
	 * master EditManager.  This does not necessarily mean that the
	 * content of the IFile will be modified.
	 * 
	 * @param iFile an IFile
	 */
	void editStarted( IFile iFile );

	/**
	 * A notification that <code>endEdit</code> was called on the
	 * master EditManager.
	 * 
	 * @param iFile a non null IFile
	 */
	void editEnded(IFile iFile);
}
