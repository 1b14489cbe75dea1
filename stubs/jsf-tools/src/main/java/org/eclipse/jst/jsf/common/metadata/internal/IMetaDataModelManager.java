/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.Model;

/**
 * Holds the metadata models of a project. Models come from the model sources contributed to the
 * extension point org.eclipse.jst.jsf.common.metaDataModelSource
 * (&lt;modelSource domainId="TagLibraryDomain" class="...ModelSource"/&gt;); the entities and traits of all
 * sources of a domain and uri are merged into one model.
 */
public interface IMetaDataModelManager {
    /**
     * @param context the model wanted
     * @return the merged model, or null if no source has one
     */
    Model getModel(IMetaDataModelContext context);

    /** A contributed source of metadata models. */
    interface ModelSource {
        /**
         * @param domainId the domain
         * @param modelId the model identifier (tag library uri)
         * @param project the project, or null
         * @return the source's model, or null
         */
        Model getModel(String domainId, String modelId, IProject project);
    }
}
