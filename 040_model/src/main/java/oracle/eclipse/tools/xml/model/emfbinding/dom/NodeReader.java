/*
 * Reads attribute values, attribute names, text and element names from standard DOM nodes through
 * one shared, stateless instance.
 */
package oracle.eclipse.tools.xml.model.emfbinding.dom;

import oracle.eclipse.tools.util.DomUtil;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class NodeReader is an implementation of INodeReader for the standard
 * DOM.
 */
final class NodeReader implements INodeReader
{
    // Singleton instance.
    public static final INodeReader INSTANCE = new NodeReader();

    /**
     * Singleton constructor.
     */
    private NodeReader()
    {
    }

    /**
     * Yields null both for non-element nodes and for a missing attribute, since it relies on
     * getAttribute.
     */
    public String getAttributeValue(Node sourceNode, String attrName)
    {
        Attr attr = getAttribute(sourceNode, attrName);
        if (attr != null)
            return attr.getValue();
        return null;
    }

    public String getTextContent(Node node) {
        return DomUtil.text(node);
    }

    public String getElementQName(Element element)
    {
        String name = element.getLocalName();
        // Elements created without namespace support have no local name, so the full node name,
        // prefix included, is used instead.
        if (name == null)
            name = element.getNodeName();
        return name;
    }

    public Attr getAttribute(Node sourceNode, String attrName)
    {
        // Only elements carry attributes; any other node kind gives null.
        if (sourceNode instanceof Element)
            return ((Element) sourceNode).getAttributeNode(attrName);
        return null;
    }

    public String getAttributeName(Node attr)
    {
        if (attr instanceof Attr)
            return ((Attr) attr).getLocalName();
        return null;
    }
}
