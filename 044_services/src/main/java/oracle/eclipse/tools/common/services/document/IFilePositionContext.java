package oracle.eclipse.tools.common.services.document;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.jsf.context.IModelContext;

/**
 * A position in a file; adapts to the file's {@link IDocument}.
 */
public interface IFilePositionContext extends IModelContext
{
    IFile getFile();

    /** The character offset, or -1 for the file as a whole. */
    int getOffset();
}
