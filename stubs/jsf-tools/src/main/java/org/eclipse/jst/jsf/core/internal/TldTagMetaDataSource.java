/* Stand-in for the JSF tools' metadata translated from tag library descriptors (the smallest the callers use):
 * a library's default prefix is its descriptor's short name. */
package org.eclipse.jst.jsf.core.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;

/** The metadata model of a tag library the project's descriptors declare: its default-prefix trait. */
public class TldTagMetaDataSource implements IMetaDataModelManager.ModelSource {
    public Model getModel(String domainId, String modelId, IProject project) {
        Namespace lib = !"TagLibraryDomain".equals(domainId) || project == null ? null //$NON-NLS-1$
            : new ITagRegistry.ProjectTagRegistry(project).getTagLibrary(modelId);
        String prefix = lib instanceof ITagRegistry.Library ? ((ITagRegistry.Library) lib).getShortName() : null;
        if (prefix == null) {
            return null;
        }
        Model model = MetadataFactory.eINSTANCE.createModel();
        model.setId(modelId);
        model.getTraits().add(HtmlTagMetaDataSource.trait("default-prefix", prefix)); //$NON-NLS-1$
        return model;
    }
}
