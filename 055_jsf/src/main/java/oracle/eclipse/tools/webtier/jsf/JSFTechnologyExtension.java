/*
 * Supplies the document services of Facelet pages in a JSF project. A document of type
 * "jsf.FaceletDocument" gets two services here: for the variables cache provider type it gets a
 * provider that reads its file's cache from the shared VariablesController, and for the document
 * binder type it gets a FaceletBinder. Any other pair of service type and document type goes to
 * the base extension. Each call builds a new provider or binder, so nothing is kept between
 * requests.
 */
package oracle.eclipse.tools.webtier.jsf;

import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCacheProvider;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.document.IDocumentService;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.technology.AbstractTechnologyExtension;
import oracle.eclipse.tools.common.services.project.technology.ITechnologyDescriptor;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinder;
import oracle.eclipse.tools.webtier.jsf.document.FaceletBinder;

/**
 * The JSF technology of a project, found through its JSF facet (jst.jsf); its version is the
 * facet's ({@link JsfUtil#JSF_TECH_ID}). It keeps the variables of Facelet pages and binds their tags.
 */
public class JSFTechnologyExtension extends AbstractTechnologyExtension {
    public JSFTechnologyExtension(final Project project, final ITechnologyDescriptor techDescriptor) {
        super(project, techDescriptor);
    }

    @Override
    public IDocumentService getDocumentService(final Class<? extends IDocumentService> serviceType, final IDocument forDocument) {
        // Both the service type and the document type must match. A Facelet document asking for
        // another service, or another document type asking for this one, falls through to super.
        if (IFileVariablesCacheProvider.class.equals(serviceType) && "jsf.FaceletDocument".equals(forDocument.getDocumentType())) { //$NON-NLS-1$
            return new FaceletFileVariablesCacheProvider(forDocument);
        }
        if (IDocumentBinder.class.equals(serviceType) && "jsf.FaceletDocument".equals(forDocument.getDocumentType())) { //$NON-NLS-1$
            return new FaceletBinder(forDocument);
        }
        return super.getDocumentService(serviceType, forDocument);
    }

    /** The variables cache of a Facelet page: its file's, as a JSP page's. */
    private static class FaceletFileVariablesCacheProvider implements IFileVariablesCacheProvider {
        /**
         * The page whose file keys the cache; it is fixed for the provider's life.
         */
        private final IDocument document;

        FaceletFileVariablesCacheProvider(final IDocument document) {
            this.document = document;
        }

        public IDocument getDocument() {
            return document;
        }

        /**
         * The cache is looked up on every call rather than held, so it always reflects the
         * controller's current cache for the file. The useWorkingCopy flag is passed through
         * unchanged.
         */
        public IFileVariablesCache getCache(final boolean useWorkingCopy) {
            return VariablesController.getInstance().getFileCache(document.getFile(), useWorkingCopy);
        }
    }
}
