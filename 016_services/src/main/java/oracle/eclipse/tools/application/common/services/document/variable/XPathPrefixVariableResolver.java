/*
 * Resolves an XPath expression to a set of nodes and turns the result into a single namespace
 * prefix string suitable for inserting before element names. Resolution counts as successful only
 * when at least one node is found.
 */
package oracle.eclipse.tools.application.common.services.document.variable;

import java.util.Iterator;

import org.eclipse.jst.jsf.common.sets.AxiomaticSet;
import org.w3c.dom.Node;

public class XPathPrefixVariableResolver extends XPathExpressionVariableResolver
{

    public XPathPrefixVariableResolver(String type)
    {
        super(type, type);
    }

    @Override
    protected String[] convert(final AxiomaticSet nodes)
    {
        // Stays empty when no node carries a prefix, so the result is always a one-element array.
        String namespace = "";
        for (Iterator iter = nodes.iterator(); iter.hasNext();)
        {
            Object obj = iter.next();
            if (obj instanceof Node)
            {
                Node element = (Node) obj;
                String tmp = element.getPrefix();
                // Only the first node with a non-empty prefix counts; a node with prefix "h"
                // yields "h:", and later nodes are ignored after the break.
                if(tmp != null && tmp.length() > 0)
                {
                    namespace = tmp+":";
                    break;
                }
            }
        }
        return new String[]{namespace};
    }

    
    /**
     * Determines whether node resolution was successful.
     * 
     * @param nodes the resolved nodes
     * @return true if the set is not empty
     */
    @Override
    protected boolean isResolved(final AxiomaticSet nodes)
    {
        if (nodes != null)
        {
            if (nodes.size() > 0)
            {
                return true;
            }
            return false;
        }
        return false;
    }
}
