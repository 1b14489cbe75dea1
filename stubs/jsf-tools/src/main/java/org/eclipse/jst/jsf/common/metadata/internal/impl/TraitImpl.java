/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.ITraitVisitor;

/** A trait. */
public class TraitImpl extends MinimalEObjectImpl.Container implements Trait {
    /** Id. */
    protected String id;
    /** Value. */
    protected EObject value;

    /** Makes a trait. */
    protected TraitImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MetadataPackage.eINSTANCE.getTrait();
    }

    public String getId() {
        return id;
    }

    /**
     * This stub only assigns the field and sends no notification, whereas generated EMF setters
     * also notify adapters of the change when eNotificationRequired() is true.
     */
    public void setId(String newId) {
        id = newId;
    }

    public EObject getValue() {
        return value;
    }

    /**
     * The inverse remove and add keep the containment link in step, as the generated EMF setter
     * does, but this stub sends no SET notification when the new value is the same object or when
     * the field changes.
     */
    public void setValue(EObject newValue) {
        if (newValue != value) {
            NotificationChain msgs = null;
            if (value != null) {
                msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MetadataPackage.TRAIT__VALUE, null, msgs);
            }
            if (newValue != null) {
                msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MetadataPackage.TRAIT__VALUE, null, msgs);
            }
            value = newValue;
            if (msgs != null) {
                msgs.dispatch();
            }
        }
    }

    public void accept(ITraitVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        if (featureID == MetadataPackage.TRAIT__VALUE) {
            value = null;
            return msgs;
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MetadataPackage.TRAIT__ID:
                return getId();
            case MetadataPackage.TRAIT__VALUE:
                return getValue();
            case MetadataPackage.TRAIT__SOURCE_MODEL_PROVIDER:
                return getSourceModelProvider();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MetadataPackage.TRAIT__ID:
                setId((String) newValue);
                return;
            case MetadataPackage.TRAIT__VALUE:
                setValue((EObject) newValue);
                return;
            case MetadataPackage.TRAIT__SOURCE_MODEL_PROVIDER:
                setSourceModelProvider((org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
        }
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MetadataPackage.TRAIT__ID:
                setId(null);
                return;
            case MetadataPackage.TRAIT__VALUE:
                setValue(null);
                return;
            case MetadataPackage.TRAIT__SOURCE_MODEL_PROVIDER:
                setSourceModelProvider(null);
                return;
            default:
                super.eUnset(featureID);
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MetadataPackage.TRAIT__ID:
                return id != null;
            case MetadataPackage.TRAIT__VALUE:
                return value != null;
            case MetadataPackage.TRAIT__SOURCE_MODEL_PROVIDER:
                return sourceModelProvider != null;
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        return "Trait " + id; //$NON-NLS-1$
    }

    private org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider sourceModelProvider;

    public org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider getSourceModelProvider() {
        return sourceModelProvider;
    }

    public void setSourceModelProvider(org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider provider) {
        sourceModelProvider = provider;
    }
}
