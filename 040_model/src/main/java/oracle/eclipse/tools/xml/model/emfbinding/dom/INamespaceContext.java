package oracle.eclipse.tools.xml.model.emfbinding.dom;

import org.w3c.dom.Node;

/**
 * A context to resolve the namespace of a DOM node.
 */
public interface INamespaceContext
{
    /**
     * Resolves no namespace: returns null for every node.
     */
    public static final INamespaceContext NULL_INSTANCE = new INamespaceContext()
    {
        @Override
        public String getNamespace(Node node)
        {
            return null;
        }
    };

    /**
     * Given a DOM node determine its namespace.
     * 
     * @param node
     *            the node to inspect.
     * @return the namespace of the node.
     */
    public String getNamespace(Node node);
}
