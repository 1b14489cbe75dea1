package oracle.eclipse.tools.common.services.document;

/**
 * Marker of the services a document adapts to (see {@link IDocument#getAdapter(Class)}).
 */
public interface IDocumentService
{
    /**
     * @return the document this service works for; <code>null</code> for services that are not
     *         bound to one document (services made from {@link AbstractDocumentService} return
     *         the document they were made for)
     */
    default IDocument getDocument()
    {
        return null;
    }
}
