/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.TraitValueHelper;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** Base of attribute value runtime types: the type itself is each feature it implements. */
public abstract class AbstractRootTypeDescriptor implements ITypeDescriptor, IMetaDataEnabledFeature {
    private IStructuredDocumentContext sdContext;
    private MetaDataContext mdContext;

    public List getFeatureAdapters(Class processingFeature) {
        List<Object> result = new ArrayList<Object>();
        if (processingFeature.isInstance(this)) {
            result.add(this);
        }
        return result;
    }

    public void setStructuredDocumentContext(IStructuredDocumentContext context) {
        sdContext = context;
    }

    public IStructuredDocumentContext getStructuredDocumentContext() {
        return sdContext;
    }

    public void setMetaDataContext(MetaDataContext context) {
        mdContext = context;
    }

    public MetaDataContext getMetaDataContext() {
        return mdContext;
    }

    /**
     * @param traitId a trait id
     * @return the value of that trait of the metadata context's entity as text, or null when absent
     */
    protected String getTraitValueAsString(String traitId) {
        Entity entity = mdContext == null ? null : mdContext.getEntity();
        if (entity != null) {
            for (Trait t : entity.getTraits()) {
                if (traitId.equals(t.getId())) {
                    return TraitValueHelper.getValueAsString(t);
                }
            }
        }
        return null;
    }

    /**
     * @return the file of the structured document context, or null
     */
    protected IFile getFile2() {
        IWorkspaceContextResolver r = sdContext == null ? null
                : IStructuredDocumentContextResolverFactory.INSTANCE.getWorkspaceContextResolver(sdContext);
        IResource res = r == null ? null : r.getResource();
        return res instanceof IFile ? (IFile) res : null;
    }
}
