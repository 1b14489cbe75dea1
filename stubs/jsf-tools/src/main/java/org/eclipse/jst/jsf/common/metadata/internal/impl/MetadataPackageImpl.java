/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** The metadata package, registered under its namespace. */
public class MetadataPackageImpl extends EPackageImpl implements MetadataPackage {
    private static boolean isInited;
    private EClass entityEClass;
    private EClass modelEClass;
    private EClass traitEClass;

    private MetadataPackageImpl() {
        super(eNS_URI, new MetadataFactoryImpl());
    }

    /** @return the registered package, made at first call */
    public static MetadataPackage init() {
        if (isInited) {
            return (MetadataPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        }
        MetadataPackageImpl p = new MetadataPackageImpl();
        isInited = true;
        EcorePackage.eINSTANCE.eClass();
        p.createPackageContents();
        p.initializePackageContents();
        p.freeze();
        EPackage.Registry.INSTANCE.put(eNS_URI, p);
        return p;
    }

    /**
     * Builds only the Entity, Model and Trait classes. The JSF tools package also defines entity
     * group classes, and this stub leaves them out.
     */
    private void createPackageContents() {
        entityEClass = createEClass(ENTITY);
        createEReference(entityEClass, ENTITY__CHILD_ENTITIES);
        createEReference(entityEClass, ENTITY__TRAITS);
        createEAttribute(entityEClass, ENTITY__ID);
        createEAttribute(entityEClass, ENTITY__TYPE);
        createEAttribute(entityEClass, ENTITY__INCLUDE_GROUPS);
        modelEClass = createEClass(MODEL);
        createEReference(modelEClass, MODEL__ENTITY_GROUPS);
        createEAttribute(modelEClass, MODEL__SOURCE_MODEL_PROVIDER);
        createEAttribute(modelEClass, MODEL__CURRENT_MODEL_CONTEXT);
        traitEClass = createEClass(TRAIT);
        createEAttribute(traitEClass, TRAIT__ID);
        createEReference(traitEClass, TRAIT__VALUE);
        createEAttribute(traitEClass, TRAIT__SOURCE_MODEL_PROVIDER);
    }

    private void initializePackageContents() {
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        modelEClass.getESuperTypes().add(entityEClass);
        initEClass(entityEClass, Entity.class, "Entity", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEReference(getEntity_ChildEntities(), entityEClass, null, "childEntities", null, 0, -1, Entity.class, //$NON-NLS-1$
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEReference(getEntity_Traits(), traitEClass, null, "traits", null, 0, -1, Entity.class, !IS_TRANSIENT, //$NON-NLS-1$
            !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
            IS_ORDERED);
        initEAttribute(getEntity_Id(), EcorePackage.Literals.ESTRING, "id", null, 1, 1, Entity.class, !IS_TRANSIENT, //$NON-NLS-1$
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEntity_Type(), EcorePackage.Literals.ESTRING, "type", null, 0, 1, Entity.class, !IS_TRANSIENT, //$NON-NLS-1$
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((EAttribute) entityEClass.getEStructuralFeatures().get(4), EcorePackage.Literals.ESTRING,
            "includeGroups", null, 0, -1, Entity.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, //$NON-NLS-1$
            !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(modelEClass, Model.class, "Model", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEReference((EReference) modelEClass.getEStructuralFeatures().get(0), entityEClass, null, "entityGroups", //$NON-NLS-1$
            null, 0, -1, Model.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((EAttribute) modelEClass.getEStructuralFeatures().get(1), EcorePackage.Literals.EJAVA_OBJECT,
            "sourceModelProvider", null, 0, 1, Model.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, //$NON-NLS-1$
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute((EAttribute) modelEClass.getEStructuralFeatures().get(2), EcorePackage.Literals.EJAVA_OBJECT,
            "currentModelContext", null, 0, 1, Model.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, //$NON-NLS-1$
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEClass(traitEClass, Trait.class, "Trait", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
        initEAttribute(getTrait_Id(), EcorePackage.Literals.ESTRING, "id", null, 1, 1, Trait.class, !IS_TRANSIENT, //$NON-NLS-1$
            !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getTrait_Value(), EcorePackage.Literals.EOBJECT, null, "value", null, 1, 1, Trait.class, //$NON-NLS-1$
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEAttribute((EAttribute) traitEClass.getEStructuralFeatures().get(2), EcorePackage.Literals.EJAVA_OBJECT,
            "sourceModelProvider", null, 0, 1, Trait.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, //$NON-NLS-1$
            !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    }

    public EClass getEntity() {
        return entityEClass;
    }

    public EReference getEntity_ChildEntities() {
        return (EReference) entityEClass.getEStructuralFeatures().get(0);
    }

    public EReference getEntity_Traits() {
        return (EReference) entityEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getEntity_Id() {
        return (EAttribute) entityEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getEntity_Type() {
        return (EAttribute) entityEClass.getEStructuralFeatures().get(3);
    }

    public EClass getModel() {
        return modelEClass;
    }

    public EClass getTrait() {
        return traitEClass;
    }

    public EAttribute getTrait_Id() {
        return (EAttribute) traitEClass.getEStructuralFeatures().get(0);
    }

    public EReference getTrait_Value() {
        return (EReference) traitEClass.getEStructuralFeatures().get(1);
    }

    public MetadataFactory getMetadataFactory() {
        return (MetadataFactory) getEFactoryInstance();
    }
}
