/*
 * Checks the binding of EMF objects to DOM elements parsed by DefaultXMLDocumentProvider. Classes
 * are built in memory, and extended metadata marks each feature as an XML attribute or element of
 * a given name. The tests bind a BoundEObjectImpl through DefaultBindingAdapterFactory and read
 * and write features through the adapter. They also check isSet of BasicEcoreNodeReader, follow a
 * many-valued element list as children are removed, and check that unparsable input yields a null
 * document and a stored load problem.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.DefaultBindingAdapterFactory;
import oracle.eclipse.tools.xml.model.emfbinding.DefaultXMLDocumentProvider;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;
import oracle.eclipse.tools.xml.model.emfbinding.dom.BasicEcoreNodeReader;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INodeReader;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * EMF objects bound to the elements of a DOM document: feature reads come from the page source
 * and writes go back into it.
 */
public class EmfBindingTest
{
    /** A class of its own package in the test namespace. */
    private static EClass eClass(final String name)
    {
        // Each call makes a new package, so two tests can each build a ButtonType without sharing
        // it.
        final EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
        pkg.setNsURI("urn:test:binding");
        final EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        pkg.getEClassifiers().add(eClass);
        return eClass;
    }

    /**
     * Adds a string attribute whose extended metadata maps it to the XML attribute of the same
     * name, for example label to label="OK".
     */
    private static EAttribute attribute(final EClass owner, final String name)
    {
        final EAttribute attr = EcoreFactory.eINSTANCE.createEAttribute();
        attr.setName(name);
        attr.setEType(EcorePackage.Literals.ESTRING);
        owner.getEStructuralFeatures().add(attr);
        ExtendedMetaData.INSTANCE.setFeatureKind(attr, ExtendedMetaData.ATTRIBUTE_FEATURE);
        ExtendedMetaData.INSTANCE.setName(attr, name);
        return attr;
    }

    @Test
    public void boundObjectReadsAndWritesTheElementsAttributes()
    {
        final EClass button = eClass("ButtonType");
        final EAttribute label = attribute(button, "label");
        final EAttribute action = attribute(button, "action");

        final Document doc = new DefaultXMLDocumentProvider(null).getXMLDocument(
            new ByteArrayInputStream("<button label=\"OK\" action=\"save\"/>".getBytes(StandardCharsets.UTF_8)));
        final Element element = doc.getDocumentElement();

        final BoundEObjectImpl obj = new BoundEObjectImpl();
        obj.eSetClass(button);
        // The adapter ties obj to the parsed element; bind then makes it obj's binding adapter, as
        // the next assertion checks.
        final IBindingAdapter adapter = new DefaultBindingAdapterFactory().create(obj, element, INamespaceContext.NULL_INSTANCE);
        obj.bind(adapter, false);

        assertEquals(adapter, obj.getBindingAdapter());
        assertEquals("OK", adapter.getFeature(label));
        // Writes go straight to the element: "Cancel" replaces "OK", and setting null removes
        // action, which then reads back as null.
        adapter.setFeature(label, "Cancel");
        assertEquals("Cancel", element.getAttribute("label"));
        adapter.setFeature(action, null);
        assertFalse(element.hasAttribute("action"));
        assertNull(adapter.getFeature(action));
    }

    @Test
    public void absentAttributeIsNotSet()
    {
        final EClass button = eClass("ButtonType");
        final EAttribute label = attribute(button, "label");
        final EAttribute action = attribute(button, "action");

        final Element element = new DefaultXMLDocumentProvider(null).getXMLDocument(
            new ByteArrayInputStream("<button label=\"OK\"/>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        final BasicEcoreNodeReader reader = new BasicEcoreNodeReader(INodeReader.INSTANCE, INamespaceContext.NULL_INSTANCE);
        // label is on the element and action is not, so only label counts as set.
        assertTrue(reader.isSet(element, label));
        assertFalse(reader.isSet(element, action));
    }

    @Test
    public void manyValuedElementListFollowsTheDocument()
    {
        final EClass list = eClass("ListType");
        final EAttribute item = EcoreFactory.eINSTANCE.createEAttribute();
        item.setName("item");
        item.setEType(EcorePackage.Literals.ESTRING);
        // An upper bound of -1 makes item many-valued, and the element feature kind maps it to
        // child elements named item.
        item.setUpperBound(-1);
        list.getEStructuralFeatures().add(item);
        ExtendedMetaData.INSTANCE.setFeatureKind(item, ExtendedMetaData.ELEMENT_FEATURE);
        ExtendedMetaData.INSTANCE.setName(item, "item");

        // There is no whitespace between the items, so each lastChild removed below is an item
        // element.
        final Element element = new DefaultXMLDocumentProvider(null).getXMLDocument(new ByteArrayInputStream(
            "<list><item>a</item><item>b</item><item>c</item></list>".getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        final BoundEObjectImpl obj = new BoundEObjectImpl();
        obj.eSetClass(list);
        // The context claims the package's namespace for every node, though the parsed elements
        // declare none.
        final IBindingAdapter adapter = new DefaultBindingAdapterFactory().create(obj, element, node -> "urn:test:binding");
        obj.bind(adapter, false);

        // Each getFeature reflects the document as it is now: three items, then two, then one
        // after each removal.
        assertEquals(List.of("a", "b", "c"), adapter.getFeature(item));
        element.removeChild(element.getLastChild());
        assertEquals(List.of("a", "b"), adapter.getFeature(item));
        element.removeChild(element.getLastChild());
        assertEquals(List.of("a"), adapter.getFeature(item));
    }

    @Test
    public void unparsableSourceIsReportedAsTheLoadProblem()
    {
        final DefaultXMLDocumentProvider provider = new DefaultXMLDocumentProvider(null);
        // The truncated "<button" cannot parse, so the provider returns null and keeps the
        // SAXParseException as its load problem.
        assertNull(provider.getXMLDocument(new ByteArrayInputStream("<button".getBytes(StandardCharsets.UTF_8))));
        assertEquals(org.xml.sax.SAXParseException.class, provider.getLoadProblem().getClass());
    }
}
