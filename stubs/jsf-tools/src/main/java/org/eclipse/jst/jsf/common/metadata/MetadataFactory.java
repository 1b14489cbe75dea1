/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.jst.jsf.common.metadata.internal.impl.MetadataFactoryImpl;

/** Makes metadata model objects. */
public interface MetadataFactory extends EFactory {
    /** The shared factory. */
    MetadataFactory eINSTANCE = MetadataFactoryImpl.init();

    /** @return a new entity */
    Entity createEntity();

    /** @return a new model */
    Model createModel();

    /** @return a new trait */
    Trait createTrait();
}
