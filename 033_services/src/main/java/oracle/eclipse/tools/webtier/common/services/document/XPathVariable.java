package oracle.eclipse.tools.webtier.common.services.document;

import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is used to generate the value of an xpath variable.
 *  
 *
 */
public class XPathVariable
{
    /**
     * The type of value to return from this variable
     */
    public enum XPATHConstant
    {
        NODESET(XPathConstants.NODESET),
        NODE(XPathConstants.NODE),
        NUMBER(XPathConstants.NUMBER),
        STRING(XPathConstants.STRING),
        BOOLEAN(XPathConstants.BOOLEAN);
        private QName _xpathConstant;

        XPATHConstant(QName xpathConstant)
        {
            _xpathConstant = xpathConstant;
        }

        /**
         * @return the XPathConstant
         */
        public QName getXPathConstant()
        {
            return _xpathConstant;
        }

        /**
         * @param value
         * @return true if something has been found
         */
        public boolean exists(Object value)
        {
            // Decides whether an evaluation result counts as found, so the caller can fall back to
            // a default object.
            switch (this)
            {
                case NODESET:
                    // An empty node list counts as not found, as does a value of another type,
                    // such as the plain Object returned on an evaluation error.
                    if (value instanceof NodeList)
                    {
                        if (0 < ((NodeList) value).getLength())
                        {
                            return true;
                        }
                    }
                    return false;
                case NODE:
                    if (value instanceof Node)
                    {
                        return true;
                    }
                    return false;
                case NUMBER:
                    // Any Number counts as found, including NaN, which XPath gives for a missing
                    // node.
                    if (value instanceof Number)
                    {
                        return true;
                    }
                    return false;
                case STRING:
                    // An empty string counts as not found, so a missing text value can fall back
                    // to the default.
                    if (value instanceof String)
                    {
                        if (0 < ((String) value).length())
                        {
                            return true;
                        }
                    }
                    return false;
                case BOOLEAN:
                    // Any Boolean counts as found, false included, so a default never replaces a
                    // boolean result.
                    if (value instanceof Boolean)
                    {
                        return true;
                    }
                    return false;
                default:
                    return true;
            }
        }
    }

    private final ExpressionBuilder _expression;
    // TODO: This can be done neater.
    private MapNamespaceContext _namespaceContext = new MapNamespaceContext();
    private XPathVariableResolverImpl _resolver = null;

    private Object _defaultObject = null;

    private XPATHConstant _xpathConstant;

    /**
     * This checks to see if an element is present or not
     * @param expression
     * @param xpathConstant
     */
    public XPathVariable(ExpressionBuilder expression, XPATHConstant xpathConstant)
    {
        this(expression, xpathConstant, null);
    }

    /**
     * This takes an expression and extracts the requested element or if not found then defaultObject is used.
     * @param expression
     * @param xpathConstant
     * @param defaultObject
     */
    public XPathVariable(ExpressionBuilder expression, XPATHConstant xpathConstant, Object defaultObject)
    {
        _expression = expression;
        _xpathConstant = xpathConstant;
        _defaultObject = defaultObject;
    }

    /**
     * @return the XPATH constant
     */
    public XPATHConstant getXPATHConstant()
    {
        return _xpathConstant;
    }

    /**
     * @return the resolver
     */
    public XPathVariableResolverImpl getResolver()
    {
        return _resolver;
    }

    /**
     * @param resolver associated resolver
     */
    public void setResolver(XPathVariableResolverImpl resolver)
    {
        _resolver = resolver;
    }

    /**
     * @return the default object
     */
    public Object getDefaultObject()
    {
        return _defaultObject;
    }

    /**
     * @return if there is a default object
     */
    public boolean useDefaultObject()
    {
        // A null default means no fallback; the raw evaluation result is returned even when empty.
        if (_defaultObject != null)
        {
            return true;
        }
        return false;
    }

    /**
     * @param document the document to process
     * @return the result of evaluating the expression against the document
     * 
     */
    // TODO: This can probably be made friendly.
    public Object evaluate(final Node document)
    {
        final XPathFactory xPathFactory = XPathFactory.newInstance();
        final XPath xPath = xPathFactory.newXPath();
        // Registers the expression's prefix before evaluation so prefixed steps in the expression
        // can resolve.
        _namespaceContext.put(_expression.getNamespacePrefix(), _expression.getNamespace());
        xPath.setNamespaceContext(_namespaceContext);
        if (_resolver != null)
        {
            // Retargets the shared resolver at this document, so nested variables evaluate against
            // the same node.
            _resolver.setDocument(document);
            xPath.setXPathVariableResolver(_resolver);
        }

        try
        {
            return xPath.evaluate(_expression.getExpression(), document, _xpathConstant.getXPathConstant());
        }
        catch (XPathExpressionException e)
        {
            LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
            // On a bad expression a plain Object is returned; exists rejects it for every type, so
            // a default is used if present.
            return new Object();
        }
    }
}
