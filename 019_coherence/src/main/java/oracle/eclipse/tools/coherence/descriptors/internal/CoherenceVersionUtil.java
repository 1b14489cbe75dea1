package oracle.eclipse.tools.coherence.descriptors.internal;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Moves a descriptor document between the DTD form (a DOCTYPE, no namespace) of the older
 * Coherence versions and the schema form (a namespace and schema location) of the newer ones.
 */
public final class CoherenceVersionUtil
{
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$

    private CoherenceVersionUtil()
    {
    }

    /**
     * Rewrites the document for the expected version. With a system id, every element in the
     * current namespace loses it, the namespace attributes go and a DOCTYPE naming the system id is
     * added. Without one, any DOCTYPE goes and every element in the current namespace (or in none)
     * moves to the expected namespace, declared on the root with its schema location.
     */
    public static void changeNamespace( final Document document, final String rootElementName,
                                        final String currentNamespace, final String expectedNamespace,
                                        final String expectedSchemaLocation, final String expectedSystemId )
    {
        final DocumentType doctype = document.getDoctype();

        if( doctype != null )
        {
            document.removeChild( doctype );
        }

        final String targetNamespace = expectedSystemId != null ? null : expectedNamespace;
        Element root = document.getDocumentElement();
        root = (Element) rename( document, root, currentNamespace, targetNamespace );

        root.removeAttributeNS( XMLNS_NS, "xmlns" ); //$NON-NLS-1$
        root.removeAttributeNS( XMLNS_NS, "xsi" ); //$NON-NLS-1$
        root.removeAttributeNS( XSI_NS, "schemaLocation" ); //$NON-NLS-1$

        if( expectedSystemId != null )
        {
            final DocumentType newDoctype = document.getImplementation().createDocumentType( rootElementName, null, expectedSystemId );
            document.insertBefore( newDoctype, root );
        }
        else
        {
            root.setAttributeNS( XMLNS_NS, "xmlns", expectedNamespace ); //$NON-NLS-1$
            root.setAttributeNS( XMLNS_NS, "xmlns:xsi", XSI_NS ); //$NON-NLS-1$

            if( expectedSchemaLocation != null )
            {
                root.setAttributeNS( XSI_NS, "xsi:schemaLocation", expectedNamespace + " " + expectedSchemaLocation ); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
    }

    private static Node rename( final Document document, final Node node, final String from, final String to )
    {
        Node result = node;

        if( node.getNodeType() == Node.ELEMENT_NODE )
        {
            final String ns = node.getNamespaceURI();

            if( ns == null || ns.length() == 0 || ns.equals( from ) )
            {
                final String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
                result = document.renameNode( node, to, name );
            }

            final NodeList children = result.getChildNodes();

            for( int i = 0; i < children.getLength(); i++ )
            {
                rename( document, children.item( i ), from, to );
            }
        }

        return result;
    }
}
