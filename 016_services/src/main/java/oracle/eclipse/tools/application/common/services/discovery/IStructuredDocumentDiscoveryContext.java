package oracle.eclipse.tools.application.common.services.discovery;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.internal.StructuredDocumentDiscoveryContextImpl;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Manages context information during artifact discovery for a structured document.
 */
public interface IStructuredDocumentDiscoveryContext extends IDiscoveryContext
{
    /**
     * Factory that returns implementation class of {@link IStructuredDocumentDiscoveryContext}.
     */
    public final static Factory FACTORY = new Factory();

    /**
     * Returns the resource location of the specified DOM Node.
     * 
     * @param resource : the resource being discovered.
     * @param node : current DOM node being parsed.
     * @return resource location of the specified DOM node
     */
    public ResourceLocation getLocationOfNode(IResource resource, IDOMNode node);

    /**
     * Returns a complete text of the element node
     * 
     * @param node the node to get text of
     * @return complete text of specified node.
     */
    public String getNodeText(Node node);

    /**
     * Factory class to create service of type {@link IStructuredDocumentDiscoveryContext}.
     */
    public final static class Factory
    {
        /**
         * Creates an implementation class of {@link IStructuredDocumentDiscoveryContext
         * IStructuredDocumentDiscoveryContext}.
         * 
         * @param ctx an instance of {@link IDiscoveryContext} associated with {@link IStructuredDocumentDiscoveryContext}.
         * @return an instance of {@link IStructuredDocumentDiscoveryContext}.
         */
        public final IStructuredDocumentDiscoveryContext create(final IDiscoveryContext ctx)
        {
            // A new implementation wrapping the given context is returned on every call; nothing
            // is cached.
            return new StructuredDocumentDiscoveryContextImpl( ctx );
        }

        /**
         * Private so that FACTORY is the only instance.
         */
        private Factory()
        {
        }
    }
}
