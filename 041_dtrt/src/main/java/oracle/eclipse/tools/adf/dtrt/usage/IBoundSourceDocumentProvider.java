package oracle.eclipse.tools.adf.dtrt.usage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

/**
 * Gives the text of the files bound to page definitions (pages, task flows).
 */
public interface IBoundSourceDocumentProvider {

	String getText(IFile file) throws CoreException;
}
