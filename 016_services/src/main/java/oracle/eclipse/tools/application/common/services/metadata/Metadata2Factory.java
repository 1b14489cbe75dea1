/*
 * Factory interface of the versioned metadata EMF model; eINSTANCE is built by the
 * implementation's init when the interface is first loaded, and it creates Model2 and Trait2
 * objects.
 */
package oracle.eclipse.tools.application.common.services.metadata;

import oracle.eclipse.tools.application.common.services.metadata.internal.impl.Metadata2FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the versioned metadata model.
 */
public interface Metadata2Factory extends EFactory
{
    Metadata2Factory eINSTANCE = Metadata2FactoryImpl.init();

    Model2 createModel2();

    Trait2 createTrait2();

    Metadata2Package getMetadata2Package();
}
