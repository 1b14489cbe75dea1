/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.MetadataPackage;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** Makes metadata model objects. */
public class MetadataFactoryImpl extends EFactoryImpl implements MetadataFactory {
    /** @return the package's factory */
    public static MetadataFactory init() {
        // This takes the factory the package was built with; a generated EMF init instead looks
        // the factory up in the package registry by namespace and falls back to a new one.
        return MetadataPackage.eINSTANCE.getMetadataFactory();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case MetadataPackage.ENTITY:
                return createEntity();
            case MetadataPackage.MODEL:
                return createModel();
            case MetadataPackage.TRAIT:
                return createTrait();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public Entity createEntity() {
        return new EntityImpl();
    }

    public Model createModel() {
        return new ModelImpl();
    }

    public Trait createTrait() {
        return new TraitImpl();
    }
}
