/* Stand-in for the tag metadata of the vendor's ADF Faces and DVT tag libraries, which the tree lacks (the smallest the
 * callers use): they are JSF component libraries, so their deferred values resolve when the page runs. */
package org.eclipse.jst.jsf.core.internal;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;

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
        return model;
    }
}
