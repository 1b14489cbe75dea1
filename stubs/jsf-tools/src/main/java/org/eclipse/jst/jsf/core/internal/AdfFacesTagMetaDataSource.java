/* Stand-in for the tag metadata of the vendor's ADF Faces and DVT tag libraries, which the tree lacks (the smallest the
 * callers use): they are JSF component libraries, so their deferred values resolve when the page runs, and the id
 * attribute of each of their tags that the project's descriptors declare is a component id. */
package org.eclipse.jst.jsf.core.internal;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.ITagElement;
import org.eclipse.jst.jsf.common.runtime.internal.view.model.common.Namespace;
import org.eclipse.jst.jsf.designtime.internal.view.model.ITagRegistry;

/** The metadata models of the tag libraries http://xmlns.oracle.com/adf/faces/rich and http://xmlns.oracle.com/dss/adf/faces. */
public class AdfFacesTagMetaDataSource implements IMetaDataModelManager.ModelSource {
    public Model getModel(String domainId, String modelId, IProject project) {
        if (!"TagLibraryDomain".equals(domainId) //$NON-NLS-1$
            || !Arrays.asList("http://xmlns.oracle.com/adf/faces/rich", "http://xmlns.oracle.com/dss/adf/faces").contains(modelId)) { //$NON-NLS-1$ //$NON-NLS-2$
            return null;
        }
        Model model = MetadataFactory.eINSTANCE.createModel();
        model.setId(modelId);
        model.getTraits().add(HtmlTagMetaDataSource.trait("is-jsf-component-library", "true")); //$NON-NLS-1$ //$NON-NLS-2$
        Namespace lib = project == null ? null : new ITagRegistry.ProjectTagRegistry(project).getTagLibrary(modelId);
        for (ITagElement tag : lib == null ? java.util.Collections.<ITagElement>emptyList() : lib.getViewElements()) {
            if (tag.getAttributes().containsKey("id")) { //$NON-NLS-1$
                Entity t = MetadataFactory.eINSTANCE.createEntity();
                t.setId(tag.getName());
                t.setType("tag"); //$NON-NLS-1$
                Entity id = MetadataFactory.eINSTANCE.createEntity();
                id.setId("id"); //$NON-NLS-1$
                id.getTraits().add(HtmlTagMetaDataSource.trait("attribute-value-runtime-type", "org.eclipse.jst.jsf.core.attributevalues.ComponentIDType")); //$NON-NLS-1$ //$NON-NLS-2$
                t.getChildEntities().add(id);
                model.getChildEntities().add(t);
            }
        }
        return model;
    }
}
