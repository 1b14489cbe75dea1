/*
 * Tests how TleiMetaData stores tlei settings (subtype, subtype variation, inclusion type) as an
 * annotation on an Ecore attribute, and how they are read back. TleiMetaData and TleiAccess both
 * read that annotation. Each test builds a fresh attribute with feature(), so settings made by one
 * test never reach another. The tests cover the dependency type implied by a subtype, settings
 * that are only valid for the plain URI subtype, and an annotation holding an unknown subtype
 * literal.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InclusionUriType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypeVariations;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetaData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.junit.jupiter.api.Test;

/**
 * The tlei annotations of static tag models: subtypes, variations and the dependencies they imply.
 */
public class TleiMetaDataTest
{
    /**
     * Builds a small model in memory: a package with namespace urn:test:tlei, a class LinkType and
     * its attribute href. The attribute is returned still attached to its class and package.
     */
    private static EAttribute feature()
    {
        final EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
        pkg.setNsURI("urn:test:tlei");
        final EClass tag = EcoreFactory.eINSTANCE.createEClass();
        tag.setName("LinkType");
        pkg.getEClassifiers().add(tag);
        final EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
        attr.setName("href");
        tag.getEStructuralFeatures().add(attr);
        return attr;
    }

    @Test
    public void uriSubtypeImpliesAFileReferenceAndPicksTheChooser()
    {
        final EAttribute href = feature();
        TleiMetaData.INSTANCE.setSubtype(href, SubTypes.URI_SUBTYPE);
        TleiMetaData.INSTANCE.setSubtypeVariation(href, SubTypeVariations.STYLESHEET_URI_SUBTYPE_VARIATION);

        // Only the subtype was set for the dependency, and the URI subtype alone is expected to
        // imply a file reference.
        assertEquals(DependencyType.FILE_REFERENCE, TleiMetaData.INSTANCE.getDependencyType(href));
        // The null is cast to IDocument to pick that overload. The answer comes from the
        // attribute's annotation alone, with no document.
        assertEquals(SubTypes.URI_SUBTYPE, TleiAccess.INSTANCE.getSubtype((oracle.eclipse.tools.common.services.document.IDocument) null, href));
        // The stylesheet variation is expected to select the CSS href dialog factory, returned as
        // a class name string.
        assertEquals("oracle.eclipse.tools.xml.edit.ui.provider.CssHrefDialogCreationStrategyFactory",
            TleiAccess.INSTANCE.getDCSFactory((oracle.eclipse.tools.common.services.document.IDocument) null, href));
    }

    @Test
    public void variationsAndInclusionsBelongToUriSubtypesOnly()
    {
        final EAttribute attr = feature();
        // The image URI subtype is not the plain URI subtype, so the variation set next is
        // expected to be ignored.
        TleiMetaData.INSTANCE.setSubtype(attr, SubTypes.IMAGE_URI_SUBTYPE);
        TleiMetaData.INSTANCE.setSubtypeVariation(attr, SubTypeVariations.ABSOLUTE_URI_SUBTYPE_VARIATION);
        // The variation reads back as null because it was dropped, not stored.
        assertNull(TleiMetaData.INSTANCE.getSubTypeVariation(attr));
        // The inclusion type is refused outright with an exception, unlike the variation, which is
        // silently dropped.
        assertThrows(IllegalArgumentException.class,
            () -> TleiMetaData.INSTANCE.setInclusionUriType(attr, InclusionUriType.RUNTIME));
    }

    @Test
    public void unknownSubtypeInTheAnnotationFails()
    {
        final EAttribute attr = feature();
        TleiMetaData.INSTANCE.setSubtype(attr, SubTypes.URI_SUBTYPE);
        // Overwrites the subType detail in the annotation that setSubtype just created, bypassing
        // the typed setter.
        attr.getEAnnotation("http://oracle.com/eclipse/tools/metadata/tlei").getDetails().put("subType", "no-such");
        // An unknown literal is reported as an IllegalStateException instead of being read as
        // null.
        assertThrows(IllegalStateException.class, () -> TleiMetaData.INSTANCE.getSubtype(attr));
    }
}
