package oracle.eclipse.tools.common.services.document;

import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

/**
 * A file seen as a document of the application: it knows its project and its document type and
 * adapts to the document services (IDocumentService) that the project's technologies offer for
 * it. Obtained with {@code file.getAdapter(IDocument.class)}.
 */
public interface IDocument extends IAdaptable
{
    IFile getFile();

    /** The project of the file, as services project. */
    Project getProject();

    /** The document type id (for example "jsp.JSPDocument"); the content type id when none is declared. */
    String getDocumentType();
}
