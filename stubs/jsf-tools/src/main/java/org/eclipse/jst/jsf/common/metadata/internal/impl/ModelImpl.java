/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider;

/** A model. */
public class ModelImpl extends EntityImpl implements Model {
    /** Entity groups. */
    protected EList<Entity> entityGroups;
    private IMetaDataSourceModelProvider sourceModelProvider;
    private Object currentModelContext;

    /** Makes a model. */
    protected ModelImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MetadataPackage.eINSTANCE.getModel();
    }

    public IMetaDataSourceModelProvider getSourceModelProvider() {
        return sourceModelProvider;
    }

    public void setSourceModelProvider(IMetaDataSourceModelProvider provider) {
        // This only assigns the field and sends no change notification, unlike EMF-generated
        // setters, which notify adapters when notification is required.
        sourceModelProvider = provider;
    }

    private EList<Entity> getEntityGroups() {
        if (entityGroups == null) {
            entityGroups = new EObjectContainmentEList<Entity>(Entity.class, this, MetadataPackage.MODEL__ENTITY_GROUPS);
        }
        return entityGroups;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        if (featureID == MetadataPackage.MODEL__ENTITY_GROUPS) {
            return ((InternalEList<?>) getEntityGroups()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MetadataPackage.MODEL__ENTITY_GROUPS:
                return getEntityGroups();
            case MetadataPackage.MODEL__SOURCE_MODEL_PROVIDER:
                return sourceModelProvider;
            case MetadataPackage.MODEL__CURRENT_MODEL_CONTEXT:
                return currentModelContext;
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MetadataPackage.MODEL__ENTITY_GROUPS:
                getEntityGroups().clear();
                getEntityGroups().addAll((Collection<? extends Entity>) newValue);
                return;
            case MetadataPackage.MODEL__SOURCE_MODEL_PROVIDER:
                sourceModelProvider = (IMetaDataSourceModelProvider) newValue;
                return;
            case MetadataPackage.MODEL__CURRENT_MODEL_CONTEXT:
                currentModelContext = newValue;
                return;
            default:
                super.eSet(featureID, newValue);
        }
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MetadataPackage.MODEL__ENTITY_GROUPS:
                getEntityGroups().clear();
                return;
            case MetadataPackage.MODEL__SOURCE_MODEL_PROVIDER:
                sourceModelProvider = null;
                return;
            case MetadataPackage.MODEL__CURRENT_MODEL_CONTEXT:
                currentModelContext = null;
                return;
            default:
                super.eUnset(featureID);
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MetadataPackage.MODEL__ENTITY_GROUPS:
                return entityGroups != null && !entityGroups.isEmpty();
            case MetadataPackage.MODEL__SOURCE_MODEL_PROVIDER:
                return sourceModelProvider != null;
            case MetadataPackage.MODEL__CURRENT_MODEL_CONTEXT:
                return currentModelContext != null;
            default:
                return super.eIsSet(featureID);
        }
    }
}
