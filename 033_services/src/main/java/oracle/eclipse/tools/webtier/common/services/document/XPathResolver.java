package oracle.eclipse.tools.webtier.common.services.document;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jst.jsf.common.sets.AxiomaticSet;
import org.eclipse.jst.jsf.common.sets.ConcreteAxiomaticSet;
import org.eclipse.jst.jsf.common.sets.NodeSet;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Used to resolve an xpath.  If no variable resolver is provided then it is
 * assumed there are no variables in the xpath.
 *
 */
public class XPathResolver
{
    private final AxiomaticSet _axiomaticSet;

    /**
     * @param document the document to resolve the xpath arguments against
     * @param xPathExpression - the xpath
     * @param namespaceContext the NamesapceContext to use
     */
    public XPathResolver(final Node document, String xPathExpression, final NamespaceContext namespaceContext)
    {
        // A null namespace context leaves the XPath default context in place, so prefixed names in
        // the expression will not resolve.
        _axiomaticSet = initialize(document, xPathExpression, null, namespaceContext);
    }

    /**
     * @param document - the document to resolve the xpath arguments against
     * @param xPathExpression
     * @param xPathVariableResolver
     * @param namespaceContext
     */
    public XPathResolver(final Node document, String xPathExpression,
            final XPathVariableResolverImpl xPathVariableResolver, final NamespaceContext namespaceContext)
    {
        _axiomaticSet = initialize(document, xPathExpression, xPathVariableResolver, namespaceContext);
    }

    /**
     * Evaluates once at construction; the result is fixed and later document changes are not seen.
     */
    private static AxiomaticSet initialize(final Node document, String xPathExpression,
            final XPathVariableResolverImpl xPathVariableResolver, final NamespaceContext namespaceContext)
    {
        final XPathFactory xPathFactory = XPathFactory.newInstance();
        final XPath xPath = xPathFactory.newXPath();

        if (namespaceContext != null)
        {
            xPath.setNamespaceContext(namespaceContext);
        }
        if (xPathVariableResolver != null)
        {
            // The resolver evaluates its variables against a document, so the target must be set
            // before evaluation can call resolveVariable.
            xPathVariableResolver.setDocument(document);
            xPath.setXPathVariableResolver(xPathVariableResolver);
        }
        
        try
        {
            // The expression must yield a node-set; any other result type raises
            // XPathExpressionException and ends in the empty set below.
            final NodeList nodeList = (NodeList) xPath.evaluate(xPathExpression, document, XPathConstants.NODESET);
            return new NodeSet(nodeList);
        }
        catch (XPathExpressionException e)
        {
            // A bad or non-node-set expression is logged and treated as matching nothing rather
            // than thrown.
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
            return new ConcreteAxiomaticSet();
        }
    }

    /**
     * Return true if the Xpath resolved something
     * @return true if the Xpath resolved something
     */
    public boolean exists()
    {
        if (_axiomaticSet != null && !_axiomaticSet.isEmpty())
        {
            // Once isEmpty is false this size check is always expected to be true, so the inner
            // false is not reached by a normal set.
            if (_axiomaticSet.size() > 0)
            {
                return true;
            }
            return false; // TODO: Need to check type in case of some other object.
        }
        return false;
    }

    /**
     * @return the results of the query
     */
    public AxiomaticSet getAxiomaticSet()
    {
        return _axiomaticSet;
    }
}
