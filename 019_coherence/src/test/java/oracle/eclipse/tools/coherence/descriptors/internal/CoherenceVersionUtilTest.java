/*
 * Checks that changeNamespace moves a cache-config document between DTD form and XML Schema form
 * in both directions. Each test parses an inline string, converts it, then inspects the doctype,
 * the namespace of the root and its first child, and the schema location attribute.
 */
package oracle.eclipse.tools.coherence.descriptors.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class CoherenceVersionUtilTest
{
    private static final String NS = "http://xmlns.oracle.com/coherence/coherence-cache-config";

    /**
     * Namespace awareness makes getNamespaceURI report real URIs, and turning off external DTD
     * loading lets the DOCTYPE name a file such as x.dtd without it being fetched.
     */
    private static Document parse( final String xml ) throws Exception
    {
        final DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware( true );
        f.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        return f.newDocumentBuilder().parse( new ByteArrayInputStream( xml.getBytes( StandardCharsets.UTF_8 ) ) );
    }

    @Test
    void dtdDocumentMovesToTheSchemaNamespace() throws Exception
    {
        final Document doc = parse( "<!DOCTYPE cache-config SYSTEM \"x.dtd\" []><cache-config><defaults/></cache-config>" );

        CoherenceVersionUtil.changeNamespace( doc, "cache-config", null, NS, "s.xsd", null );

        assertNull( doc.getDoctype() );
        final Element root = doc.getDocumentElement();
        assertEquals( NS, root.getNamespaceURI() );
        // The first child (defaults) has to move as well, so the rename reaches descendants and
        // not only the root.
        assertEquals( NS, root.getFirstChild().getNamespaceURI() );
        // schemaLocation pairs the namespace with the schema file, separated by one space: NS + "
        // s.xsd".
        assertEquals( NS + " s.xsd", root.getAttributeNS( "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation" ) );
    }

    @Test
    void schemaDocumentMovesBackToTheDtd() throws Exception
    {
        final Document doc = parse( "<cache-config xmlns=\"" + NS + "\"><defaults/></cache-config>" );

        // With no schema file and a DTD system id, the document goes back to DTD form: a doctype
        // is added and namespaces are removed from the root and its children.
        CoherenceVersionUtil.changeNamespace( doc, "cache-config", NS, NS, null, "cache-config.dtd" );

        assertNotNull( doc.getDoctype() );
        assertEquals( "cache-config.dtd", doc.getDoctype().getSystemId() );
        assertNull( doc.getDocumentElement().getNamespaceURI() );
        assertNull( doc.getDocumentElement().getFirstChild().getNamespaceURI() );
    }
}
