package oracle.eclipse.tools.webtier.jsf.variable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Text of configuration file nodes.
 */
public final class NodeUtil {
    private NodeUtil() {
    }

    /**
     * The text of the node's text, CDATA and entity children, trimmed; null for a node without
     * text.
     */
    public static String getNodeText(final Node node) {
        if (node == null) {
            return null;
        }
        final StringBuilder text = new StringBuilder();
        final NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            final Node child = children.item(i);
            switch (child.getNodeType()) {
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
                text.append(child.getNodeValue());
                break;
            case Node.ENTITY_REFERENCE_NODE:
                text.append(child.getTextContent());
                break;
            default:
                break;
            }
        }
        final String result = text.toString().trim();
        return result.length() == 0 ? null : result;
    }
}
