/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;

/** A model. */
public class ModelImpl extends EntityImpl implements Model {
    /** Makes a model. */
    protected ModelImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MetadataPackage.eINSTANCE.getModel();
    }

    private org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider sourceModelProvider;

    public org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider getSourceModelProvider() {
        return sourceModelProvider;
    }

    public void setSourceModelProvider(org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider provider) {
        sourceModelProvider = provider;
    }
}
