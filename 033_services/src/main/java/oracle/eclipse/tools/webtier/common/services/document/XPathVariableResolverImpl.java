package oracle.eclipse.tools.webtier.common.services.document;

import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Node;

/**
 * Implementation of the XPathVariableResolver
 * 
 */
public class XPathVariableResolverImpl implements XPathVariableResolver
{
    /**
     * Keys are QNames, so a lookup matches on both namespace URI and local name.
     */
    private Hashtable variables = new Hashtable();
    private Node document;

    public XPathVariableResolverImpl()
    {
        super();
    }

    /**
     * @param document
     */
    public void setDocument(final Node document)
    {
        this.document = document;
    }

    /**
     * @param namespaceURI
     * @param localName
     * @param value
     */
    public void addVariable(final String namespaceURI, final String localName, XPathVariable value)
    {
        this.addVariable(new QName(namespaceURI, localName), value);
    }

    /**
     * @param name
     * @param value
     */
    public void addVariable(final QName name, Object value)
    {
        variables.put(name, value);
    }

    /* (non-Javadoc)
     * @see javax.xml.xpath.XPathVariableResolver#resolveVariable(javax.xml.namespace.QName)
     */
    public Object resolveVariable(final QName name)
    {
        // Values added through the QName overload must be XPathVariable or this cast fails when
        // the variable is referenced.
        final XPathVariable var = (XPathVariable) variables.get(name);
        if (var != null)
        {
            final Object value = var.evaluate(document);
            // The default replaces the value only when it is missing by the variable's own type
            // rules and a default is set.
            if (!var.getXPATHConstant().exists(value) && var.useDefaultObject())
            {
                return var.getDefaultObject();
            }
            return value;
        }
        // An unknown variable resolves to a new empty object rather than null.
        return new Object();
    }
}
