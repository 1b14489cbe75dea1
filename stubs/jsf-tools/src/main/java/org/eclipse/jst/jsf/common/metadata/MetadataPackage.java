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
    /** Number of Entity features. */
    int ENTITY_FEATURE_COUNT = 4;
    /** Class id of Model. */
    int MODEL = 1;
    /** Number of Model features. */
    int MODEL_FEATURE_COUNT = ENTITY_FEATURE_COUNT;
    /** Class id of Trait. */
    int TRAIT = 2;
    /** Feature id. */
    int TRAIT__ID = 0;
    /** Feature id. */
    int TRAIT__VALUE = 1;
    /** Number of Trait features. */
    int TRAIT_FEATURE_COUNT = 2;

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
