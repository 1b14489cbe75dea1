/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** An entity. */
public class EntityImpl extends MinimalEObjectImpl.Container implements Entity {
    /** Child entities. */
    protected EList<Entity> childEntities;
    /** Traits. */
    protected EList<Trait> traits;
    /** Id. */
    protected String id;
    /** Type. */
    protected String type;
    /** Ids of the included entity groups. */
    protected EList<String> includeGroups;

    /** Makes an entity. */
    protected EntityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return MetadataPackage.eINSTANCE.getEntity();
    }

    public EList<Entity> getChildEntities() {
        if (childEntities == null) {
            childEntities = new EObjectContainmentEList<Entity>(Entity.class, this, MetadataPackage.ENTITY__CHILD_ENTITIES);
        }
        return childEntities;
    }

    public EList<Trait> getTraits() {
        if (traits == null) {
            traits = new EObjectContainmentEList<Trait>(Trait.class, this, MetadataPackage.ENTITY__TRAITS);
        }
        return traits;
    }

    public String getId() {
        return id;
    }

    /**
     * This only assigns the field and sends no change notification, whereas EMF-generated setters
     * send a SET notification to adapters when notification is required, so listeners on this
     * stub's entities never see id changes.
     */
    public void setId(String value) {
        id = value;
    }

    public Model getModel() {
        for (org.eclipse.emf.ecore.EObject o = this; o != null; o = o.eContainer()) {
            if (o instanceof Model) {
                return (Model) o;
            }
        }
        return null;
    }

    private EList<String> getIncludeGroups() {
        if (includeGroups == null) {
            includeGroups = new EDataTypeEList<String>(String.class, this, MetadataPackage.ENTITY__INCLUDE_GROUPS);
        }
        return includeGroups;
    }

    public String getType() {
        return type;
    }

    /**
     * Like setId, this sends no notification when the type changes.
     */
    public void setType(String value) {
        type = value;
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case MetadataPackage.ENTITY__CHILD_ENTITIES:
                return ((InternalEList<?>) getChildEntities()).basicRemove(otherEnd, msgs);
            case MetadataPackage.ENTITY__TRAITS:
                return ((InternalEList<?>) getTraits()).basicRemove(otherEnd, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case MetadataPackage.ENTITY__CHILD_ENTITIES:
                return getChildEntities();
            case MetadataPackage.ENTITY__TRAITS:
                return getTraits();
            case MetadataPackage.ENTITY__ID:
                return getId();
            case MetadataPackage.ENTITY__TYPE:
                return getType();
            case MetadataPackage.ENTITY__INCLUDE_GROUPS:
                return getIncludeGroups();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case MetadataPackage.ENTITY__CHILD_ENTITIES:
                getChildEntities().clear();
                getChildEntities().addAll((Collection<? extends Entity>) newValue);
                return;
            case MetadataPackage.ENTITY__TRAITS:
                getTraits().clear();
                getTraits().addAll((Collection<? extends Trait>) newValue);
                return;
            case MetadataPackage.ENTITY__ID:
                setId((String) newValue);
                return;
            case MetadataPackage.ENTITY__TYPE:
                setType((String) newValue);
                return;
            case MetadataPackage.ENTITY__INCLUDE_GROUPS:
                getIncludeGroups().clear();
                getIncludeGroups().addAll((Collection<? extends String>) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
        }
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case MetadataPackage.ENTITY__CHILD_ENTITIES:
                getChildEntities().clear();
                return;
            case MetadataPackage.ENTITY__TRAITS:
                getTraits().clear();
                return;
            case MetadataPackage.ENTITY__ID:
                setId(null);
                return;
            case MetadataPackage.ENTITY__TYPE:
                setType(null);
                return;
            case MetadataPackage.ENTITY__INCLUDE_GROUPS:
                getIncludeGroups().clear();
                return;
            default:
                super.eUnset(featureID);
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case MetadataPackage.ENTITY__CHILD_ENTITIES:
                return childEntities != null && !childEntities.isEmpty();
            case MetadataPackage.ENTITY__TRAITS:
                return traits != null && !traits.isEmpty();
            case MetadataPackage.ENTITY__ID:
                return id != null;
            case MetadataPackage.ENTITY__TYPE:
                return type != null;
            case MetadataPackage.ENTITY__INCLUDE_GROUPS:
                return includeGroups != null && !includeGroups.isEmpty();
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public String toString() {
        return "Entity " + id; //$NON-NLS-1$
    }
}
