package oracle.eclipse.tools.common.services.project.technology;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.app.services.IAppService;

/**
 * A technology (JSP, JSF, ADF, ...) active in a project, offering project and document
 * services for it.
 */
public interface ITechnologyExtension
{
    String getId();

    String getVersion();

    ITechnologyExtensionIdentifier getTechnologyExtensionIdentifier();

    /** The project service of the type, or null. */
    <T extends IAppService> T getAppService( Class<T> serviceType );

    /** The document service of the type for the document, or null. */
    IDocumentService getDocumentService( Class<? extends IDocumentService> serviceType, IDocument forDocument );

    /** Called when the technology leaves the project or the project closes. */
    void close();
}
