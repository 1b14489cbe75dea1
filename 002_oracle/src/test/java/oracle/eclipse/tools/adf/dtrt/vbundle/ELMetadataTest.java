/*
 * Builds bare control bindings from DOM elements and checks that the metadata manager's lookup
 * follows the element's tag: a known tag gives metadata with an inputValue property, while an
 * unknown tag gives a -1 id from the package and no metadata.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ELMetadataManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ELMetadataPackage;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The EL metadata of page definition bindings: a binding's XML tag picks the properties EL can
 * reach on it.
 */
class ELMetadataTest {
    private static ControlBinding binding(String tag) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document d = f.newDocumentBuilder().newDocument();
        ControlBinding b = new ControlBinding();
        // The element has no attributes or children and the first argument is null, so the tag in
        // the page definition namespace is the only thing that can select the metadata.
        b.initializeFromElement(null, d.createElementNS("http://xmlns.oracle.com/adfm/uimodel", tag));
        return b;
    }

    @Test
    void attributeBindingOffersInputValue() throws Exception {
        IELMetadata metadata = ELMetadataManager.INSTANCE.getMetadata(binding("attributeValues"));
        assertNotNull(metadata);
        assertNotNull(metadata.getProperties().stream().filter(p -> "inputValue".equals(p.getId())).findFirst().orElse(null));
    }

    @Test
    void unknownKindHasNoMetadata() throws Exception {
        assertEquals(-1, new ELMetadataPackage().getMetadataStaticId("noSuchBinding"));
        // An unknown binding kind yields null rather than an exception.
        assertNull(ELMetadataManager.INSTANCE.getMetadata(binding("noSuchBinding")));
    }
}
