package oracle.eclipse.tools.webtier.common.services.facet.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Label Provider for displaying IFiles as a String
 * 
 */
public class IFileLabelProvider extends LabelProvider {

	/**
	 * for IFile , return project-relative path
	 */
	public String getText(Object element) {
		// Only IFiles may go in the list; any other element throws rather than being shown as
		// text.
		if (!(element instanceof IFile)) {
			throw new IllegalArgumentException("Argument is expected to be an IFile"); //$NON-NLS-1$
		}

		return ((IFile) element).getProjectRelativePath().toString();

	}
}
