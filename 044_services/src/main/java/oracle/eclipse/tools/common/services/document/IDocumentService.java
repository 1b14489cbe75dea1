package oracle.eclipse.tools.common.services.document;

/**
 * Marker of the services a document adapts to (see {@link IDocument#getAdapter(Class)}).
 */
public interface IDocumentService
{
}
