package oracle.eclipse.tools.common.services.document;

/**
 * Base of document services bound to one document.
 */
public abstract class AbstractDocumentService implements IDocumentService, IDisposable
{
    private final IDocument document;

    protected AbstractDocumentService( final IDocument document )
    {
        this.document = document;
    }

    public IDocument getDocument()
    {
        return this.document;
    }

    /** The project of the document, or null. */
    public oracle.eclipse.tools.common.services.project.Project getProject()
    {
        return this.document == null ? null : this.document.getProject();
    }

    public void dispose()
    {
    }
}
