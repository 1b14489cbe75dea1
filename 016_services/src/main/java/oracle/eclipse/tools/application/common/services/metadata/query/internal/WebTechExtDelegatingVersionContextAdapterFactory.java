/*
 * Resolves the metadata version for tag library contexts. It asks the document's version provider
 * first and the project's application version service second, each keyed by the model identifier
 * of the context. Each link is reached through adapters, and a null at any link drops through to
 * the next source. Null is returned when neither source is available.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import oracle.eclipse.tools.application.common.services.documentservices.IVersionProvider;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.query.AbstractVersionContextAdapterFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

public class WebTechExtDelegatingVersionContextAdapterFactory extends
        AbstractVersionContextAdapterFactory 
{
    
    public WebTechExtDelegatingVersionContextAdapterFactory() {
    }

    public boolean isFactoryFor(IMetaDataModelContext context) {
        //there is no Entity context yet, so use a domain check
        return "TagLibraryDomain".equals(context.getDomainId());
    }

    public IVersion getVersionContext(IMetaDataModelContext context) {
        // If the document provider exists, its answer is returned even when null, and the project
        // is never consulted.
        IFile file = context.getAdapter(IFile.class);
        
        //give precedence to the document
        if (file != null) {
            IDocument doc = file.getAdapter(IDocument.class);
            
            if (doc != null) {
                IVersionProvider docService = doc.getAdapter(IVersionProvider.class);
                if (docService != null) {
                    return docService.getVersion(context.getModelIdentifier());
                }
            }
        }

        // The project fallback is reached only when there is no file, document or document version
        // provider.
        IProject iproject = context.getAdapter(IProject.class);

        if (iproject != null) {
            Project project = iproject.getAdapter(Project.class);

            if (project != null) {
                oracle.eclipse.tools.application.common.services.appservices.IVersionProvider appService = project
                        .getAppService(oracle.eclipse.tools.application.common.services.appservices.IVersionProvider.class);

                if (appService != null) {
                    return appService.getVersion(context.getModelIdentifier());
                }
            }
        }

        return null;
    }

}
