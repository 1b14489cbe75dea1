/*
 * Resolves the namespace URI of an AMX page node through one PrefixNamespaceResolver held per
 * instance. A null node, and any node the resolver gives no URI for, yield null, whether or not it
 * is an IDOMElement, so the resolver's answer is the only non-null result.
 */
package oracle.eclipse.tools.adf.view;

import oracle.eclipse.tools.common.services.util.PrefixNamespaceResolver;
import oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/**
 * Namespace Context for AMX pages
 * 
 *
 */
public class ADFAMXNameSpaceContext implements INamespaceContext
{
	private PrefixNamespaceResolver namespaceResolver = new PrefixNamespaceResolver();
    
    /* (non-Javadoc)
     * @see oracle.eclipse.tools.xml.model.emfbinding.dom.INamespaceContext#getNamespace(org.w3c.dom.Node)
     */
    public String getNamespace(Node node)
    {
        if (node != null)
        {
            String namespace = namespaceResolver.getNamespaceURI(node);

            // A non-null URI from the resolver is returned as is.
            if (namespace != null)
            {
                return namespace;
            }
            else if (!(node instanceof IDOMElement))
            {
                return null;
            }
        }

        return null;
    }
}
