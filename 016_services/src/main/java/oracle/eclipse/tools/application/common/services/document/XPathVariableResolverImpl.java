package oracle.eclipse.tools.application.common.services.document;

import java.util.Hashtable;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPathVariableResolver;

import org.w3c.dom.Node;

/**
 * Simple variable resolver. Add variables to the resolver and then apply it to
 * the XPath expression to enable variables interpolation.
 */
public class XPathVariableResolverImpl implements XPathVariableResolver 
{
    private Hashtable variables = new Hashtable();
    private Node document;

    public void setDocument(Node document) 
    {
        this.document = document;
    }

    public void addVariable(String namespaceURI, String localName, XPathVariable value) 
    {
        addVariable(new QName(namespaceURI, localName), value);
    }

    public void addVariable(QName name, Object value) {
        // Any object can be stored, but resolveVariable casts to XPathVariable, so other values
        // throw ClassCastException when resolved.
        this.variables.put(name, value);
    }

    /**
     * Evaluates the registered variable, falling back to its default object
     * when the result is empty.
     */
    @Override
    public Object resolveVariable(QName name) 
    {
        Object result = null;
        XPathVariable variable = (XPathVariable)variables.get(name);
        if (variable != null) 
        {
            // Each lookup evaluates the variable again against the document that was set most
            // recently; nothing is cached.
            result = variable.evaluate(this.document);
            if (!variable.getXPATHConstant().exists(result) && variable.useDefaultObject()) 
            {
                return variable.getDefaultObject();
            }
        }
        else
        {
            // An unknown variable gives a plain Object rather than null, so evaluation does not
            // fail on a null result.
            result = new Object();
        }
            return result;
    }
}
