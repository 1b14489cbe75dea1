/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jst.jsf.common.metadata.internal.impl.MetadataPackageImpl;

/** The metadata model: entities holding child entities and traits; a model is the root entity. */
public interface MetadataPackage extends EPackage {
    /** Package name. */
    String eNAME = "metadata"; //$NON-NLS-1$
    /** Namespace of metadata files. */
    String eNS_URI = "http://org.eclipse.jst.jsf.common.metadata/metadata.ecore"; //$NON-NLS-1$
    /** Namespace prefix. */
    String eNS_PREFIX = "md"; //$NON-NLS-1$
    /** The package. */
    MetadataPackage eINSTANCE = MetadataPackageImpl.init();

    /** Class id of Entity. */
    int ENTITY = 0;
    /** Feature id. */
    int ENTITY__CHILD_ENTITIES = 0;
    /** Feature id. */
    int ENTITY__TRAITS = 1;
    /** Feature id. */
    int ENTITY__ID = 2;
    /** Feature id. */
    int ENTITY__TYPE = 3;
    /** Feature id: ids of the entity groups whose content the entity includes. */
    int ENTITY__INCLUDE_GROUPS = 4;
    /** Number of Entity features. */
    int ENTITY_FEATURE_COUNT = 5;
    /** Class id of Model. */
    int MODEL = 1;
    /** Feature id: entities grouped for inclusion by others. */
    int MODEL__ENTITY_GROUPS = 5;
    /** Feature id (transient). */
    int MODEL__SOURCE_MODEL_PROVIDER = 6;
    /** Feature id (transient): the context the model was read for. */
    int MODEL__CURRENT_MODEL_CONTEXT = 7;
    /**
     * Number of Model features; subclasses in other packages number theirs after these, so
     * their persisted features keep their ids.
     */
    int MODEL_FEATURE_COUNT = 8;
    /** Class id of Trait. */
    int TRAIT = 2;
    /** Feature id. */
    int TRAIT__ID = 0;
    /** Feature id. */
    int TRAIT__VALUE = 1;
    /** Feature id (transient). */
    int TRAIT__SOURCE_MODEL_PROVIDER = 2;
    /** Number of Trait features. */
    int TRAIT_FEATURE_COUNT = 3;

    /** @return Entity */
    EClass getEntity();

    /** @return Entity.childEntities */
    EReference getEntity_ChildEntities();

    /** @return Entity.traits */
    EReference getEntity_Traits();

    /** @return Entity.id */
    EAttribute getEntity_Id();

    /** @return Entity.type */
    EAttribute getEntity_Type();

    /** @return Model */
    EClass getModel();

    /** @return Trait */
    EClass getTrait();

    /** @return Trait.id */
    EAttribute getTrait_Id();

    /** @return Trait.value */
    EReference getTrait_Value();

    /** @return the factory */
    MetadataFactory getMetadataFactory();
}
