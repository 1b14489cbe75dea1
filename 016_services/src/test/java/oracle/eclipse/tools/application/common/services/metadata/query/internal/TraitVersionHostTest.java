/*
 * Checks how trait versions are chosen, using the version factory of the running plug-in. Each
 * test builds an EMF model with a tag entity holding traits. The inexact-match visitor returns the
 * trait with the newest version that is not above the version it is given. A trait with no version
 * of its own reports the default version set on its model.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Factory;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionFactory;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.junit.jupiter.api.Test;

class TraitVersionHostTest
{
    /**
     * The factory comes from the plug-in activator, so these tests only run with the plug-in
     * started.
     */
    private final IVersionFactory versions = Activator.getDefault().getVersionFactory();

    private Trait2 trait(final Entity tag, final String version)
    {
        final Trait2 trait = Metadata2Factory.eINSTANCE.createTrait2();
        trait.setId("display-label"); //$NON-NLS-1$
        // The version is set through the package's feature with eSet rather than a typed setter;
        // getVersion reads it back, as the first assertion checks.
        trait.eSet(Metadata2Package.eINSTANCE.getTrait2_Version(), versions.getVersion(version));
        // Adding the trait to the tag's traits puts it inside the tag, and so inside the model the
        // tag was added to.
        tag.getTraits().add(trait);
        return trait;
    }

    private List<Trait> find(final Entity tag, final String version)
    {
        final TraitQueryVisitorInexactMatchImpl visitor = new TraitQueryVisitorInexactMatchImpl();
        visitor.setVersionContext(versions.getVersion(version));
        // IVariant.ANY keeps the variant from filtering anything out, so only the version decides
        // which traits are returned.
        visitor.setVariantContext(IVariant.ANY);
        return visitor.findTraits(tag, "display-label").getResults(); //$NON-NLS-1$
    }

    @Test
    void traitOfTheNewestVersionNotAboveTheTagLibraryWins()
    {
        final Model2 model = Metadata2Factory.eINSTANCE.createModel2();
        final Entity tag = MetadataFactory.eINSTANCE.createEntity();
        tag.setId("button"); //$NON-NLS-1$
        model.getChildEntities().add(tag);
        final Trait2 v1 = trait(tag, "1.0"); //$NON-NLS-1$
        final Trait2 v2 = trait(tag, "2.0"); //$NON-NLS-1$

        assertEquals(versions.getVersion("2.0"), v2.getVersion()); //$NON-NLS-1$
        // With the version 1.5, trait 2.0 is above it and is left out. That leaves exactly v1,
        // which is why the whole list is compared.
        assertEquals(List.of(v1), find(tag, "1.5")); //$NON-NLS-1$
        // With the version 2.1, both traits qualify, and the newer v2 must come first. Only the
        // first result is checked.
        assertSame(v2, find(tag, "2.1").get(0)); //$NON-NLS-1$
    }

    @Test
    void traitWithoutVersionTakesTheModelDefault()
    {
        final Model2 model = Metadata2Factory.eINSTANCE.createModel2();
        model.setDefaultTraitVersion(versions.getVersion("3.0")); //$NON-NLS-1$
        final Entity tag = MetadataFactory.eINSTANCE.createEntity();
        // The tag goes into the model before the trait is added, so the trait sits in the tag and
        // the tag sits in the model.
        model.getChildEntities().add(tag);
        final Trait2 trait = Metadata2Factory.eINSTANCE.createTrait2();
        tag.getTraits().add(trait);
        // The trait never had a version set, so getVersion gives the model's default of 3.0.
        assertEquals(versions.getVersion("3.0"), trait.getVersion()); //$NON-NLS-1$
    }
}
