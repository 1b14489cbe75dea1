/*
 * Evaluates an XPath expression against a DOM node as a node set and stores the result as an
 * AxiomaticSet, all within the constructor. An optional namespace context and variable resolver
 * are attached to a new XPath before evaluation. A bad expression is logged and turned into an
 * empty set, so exists() reports false instead of the constructor throwing.
 */
package oracle.eclipse.tools.application.common.services.document;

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
 * Resolves an XPathExpression over a document.
 * 
 */
public class XPathResolver 
{
    private final AxiomaticSet _axiomaticSet;

    public XPathResolver(final Node document, final String xPathExpression, final NamespaceContext namespaceContext) 
    {
        // With a null resolver, no variable resolver is installed, so the expression should not
        // reference variables.
        _axiomaticSet = initialize(document, xPathExpression, null, namespaceContext);
    }

    public XPathResolver(final Node document, final String xPathExpression,
            final XPathVariableResolverImpl resolver, final NamespaceContext namespaceContext) 
    {
        _axiomaticSet = initialize(document, xPathExpression, resolver, namespaceContext);
    }

    private static AxiomaticSet initialize(final Node document,
            final String xPathExpression,
            final XPathVariableResolverImpl resolver,
            final NamespaceContext namespaceContext) 
    {
        // A new factory and XPath are created on each call, so no XPath configuration is shared
        // between resolvers.
        final XPathFactory xPathFactory = XPathFactory.newInstance();
        final XPath xPath = xPathFactory.newXPath();
        if (namespaceContext != null) 
        {
            xPath.setNamespaceContext(namespaceContext);
        }
        if (resolver != null) 
        {
            // The resolver receives the document before evaluation because it evaluates each
            // variable's own expression against that stored node.
            resolver.setDocument(document);
            xPath.setXPathVariableResolver(resolver);
        }
        try 
        {
            // Under the JAXP API, an expression whose result cannot become a node set, such as a
            // count(), throws XPathExpressionException and ends up as the empty set.
            final NodeList nodeList =
                    (NodeList) xPath.evaluate(xPathExpression, document, XPathConstants.NODESET);
            return new NodeSet(nodeList);
        } 
        catch (XPathExpressionException e) 
        {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
            /**
             * Empty ConcreteAxiomatic Set
             */
            return new ConcreteAxiomaticSet();
        }
    }

    public boolean exists() 
    {
        // A null set and an empty set both give false.
        if (_axiomaticSet != null && !(_axiomaticSet.isEmpty())) 
        {
            if (_axiomaticSet.size() > 0) 
            {
                return true;
            }
        }
        return false;
    }

    public AxiomaticSet getAxiomaticSet() 
    {
        return _axiomaticSet;
    }

}
