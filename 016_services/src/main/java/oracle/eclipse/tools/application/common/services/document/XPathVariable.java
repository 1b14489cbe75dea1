package oracle.eclipse.tools.application.common.services.document;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class provides support for a variable that is resolved by an xPath
 * expression and may have a default value.
 * <p/>
 * For example:
 * <p/>
 * /f:metadata/f:viewParam[@name<b>=$paramName</b>]
 * <p/>
 * Its construction takes into account the possibility of a default value
 * provided as a parameter for it.
 * <p/>
 * Example:
 * <p/>
 * new XPathVariable(expression, XPATHConstant.STRING, "result.xhtml");
 * <p/>
 */
public class XPathVariable 
{
    private final ExpressionBuilder _expression;
    public enum XPATHConstant{

        NODESET(XPathConstants.NODESET),
        NODE(XPathConstants.NODE),
        NUMBER(XPathConstants.NUMBER),
        STRING(XPathConstants.STRING),
        BOOLEAN(XPathConstants.BOOLEAN);

        private QName xPathConstant;


        private XPATHConstant(QName xPathConstant)
        {
            this.xPathConstant = xPathConstant;
        }


        public QName getXPathConstant()
        {
            return xPathConstant;
        }

        /**
         * Reports whether an evaluation result counts as a real value for this type; a result of
         * the wrong type is treated as absent.
         */
        public boolean exists(Object value)
        {

            switch (this)
            {
            case NODESET:
                if (value instanceof NodeList)
                {
                    NodeList nodeList = (NodeList) value;
                    // An empty node list counts as absent.
                    if (nodeList.getLength() > 0)
                    {
                        return true;
                    }

                    return false;
                }

                return false;

            case NODE:
                if (value instanceof Node)
                {
                    return true;
                }

                return false;

            case NUMBER:
                // Every number counts as present, including NaN, which XPath gives for a missing
                // node.
                if (value instanceof Number)
                {
                    return true;
                }

                return false;

            case STRING:
                if (value instanceof String)
                {
                    String string = (String) value;
                    // The empty string counts as absent, so a missing attribute falls back to the
                    // default.
                    if (string.length() > 0)
                    {
                        return true;
                    }

                    return false;
                }

                return false;

            case BOOLEAN:
                // Every boolean counts as present, including false, so a default is never used for
                // BOOLEAN.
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

    private XPathVariableResolverImpl _resolver = null;
    private Object _defaultObject = null;
    private XPATHConstant _xpathConstant;

    public XPathVariable(ExpressionBuilder expression, XPATHConstant xpathConstant)
    {
        this(expression, xpathConstant, null);
    }

    public XPathVariable(ExpressionBuilder expression, XPATHConstant xpathConstant,
                         Object defaultObject)
    {
        this._expression = expression;
        this._xpathConstant = xpathConstant;
        this._defaultObject = defaultObject;
    }

    public XPATHConstant getXPATHConstant()
    {
        return _xpathConstant;
    }


    public XPathVariableResolverImpl getResolver()
    {
        return _resolver;
    }

    /**
     * @param resolver - resolver for the variable binding.
     */
    public void setResolver(XPathVariableResolverImpl resolver)
    {
        this._resolver = resolver;
    }

    public Object getDefaultObject()
    {
        return _defaultObject;
    }

    /**
     * @return true - if default parameter was configured.
     */
    public boolean useDefaultObject()
    {
        if (_defaultObject != null)
        {
            return true;
        }

        return false;
    }

    /**
     * 
     * @param document - document which is used to apply the xPath expression.
     * @return - result of xPath expression.
     */
    public Object evaluate(Node document)
    {
        // Find all the elements described by the xPath expression in the xml
        // document.
        XPathFactory xPathFactory =
            XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();
        // The expression must have a namespace context, unlike XPathResolver, where a null context
        // is allowed.
        xPath.setNamespaceContext(_expression.getNamespaceContext());

        if (_resolver != null)
        {
            _resolver.setDocument(document);
            xPath.setXPathVariableResolver(_resolver);
        }

        try
        {
            return xPath.evaluate(_expression.getExpression(), document, _xpathConstant.getXPathConstant());
        }
        catch (XPathExpressionException e)
        {
            LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
            // We return a no existing result
            return new Object();
        }

    }


}
