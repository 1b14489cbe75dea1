/*
 * Finds the structured document region of the start or end tag of a node selected by an XPath
 * expression over an SSE DOM. Each constructor builds an XPathResolver, which evaluates the
 * expression immediately and keeps the matched node set. The evaluate methods then pick one node
 * from that set and return its start or end region, or null when nothing suitable matched.
 */
package oracle.eclipse.tools.application.common.services.document;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Wrap xpath object and use it to return the structured document region related
 * to xpath expression.
 */
public class XPathRegionResolver 
{
    /**
     * START asks the chosen node for its start structured document region, END for its end region.
     */
    public static enum RegionType{START,END};

    private final XPathResolver _xPathResolver;

    public XPathRegionResolver(IDOMNode document, String xPath,
                               String namespacePrefix,
                               String namespace) 
    {
        // The context stays null unless both prefix and namespace are given, so a half-specified
        // pair gives the XPath no namespace context at all.
        MapNamespaceContext mapNamespaceContext = null;
        if (namespacePrefix != null && namespace != null) 
        {
            mapNamespaceContext = new MapNamespaceContext();
            mapNamespaceContext.put(namespacePrefix, namespace);
        }
        _xPathResolver =
                new XPathResolver(document, xPath, mapNamespaceContext);
    }

    public XPathRegionResolver(IDOMNode document, String xPath, MapNamespaceContext namespaceContext) 
    {
        _xPathResolver = new XPathResolver(document, xPath, namespaceContext);
    }


    /**
     * Uses the parent of the first node in the set whose parent is an IDOMNode.
     *@param type RegionType
     */
    public IStructuredDocumentRegion evaluateParentDocumentRegion(RegionType type)
    {
        // Nodes whose parent is not an IDOMNode, such as a null parent, are skipped, and the first
        // qualifying parent wins; an empty set or no qualifying parent gives null.
        if (_xPathResolver.exists()) 
        {
            for (Object element: _xPathResolver.getAxiomaticSet())
            {
                Node parent = ((Node) element).getParentNode();
                if(parent instanceof IDOMNode){
                    return getRegionTypeDocumentRegion((IDOMNode)parent,type);
                }
            }
        }
        return null;
    }


    /**
     * Fail if there is more than one node in the set.
     *@param type RegionType
     */
    public IStructuredDocumentRegion evaluateRegion(RegionType type)
    {
        if (_xPathResolver.exists()) 
        {
            // A set of two or more nodes is treated as ambiguous and gives null, so only an
            // exactly single match yields a region.
            if (_xPathResolver.getAxiomaticSet().size() > 1){
                return null;
            }
            return getRegionTypeDocumentRegion((IDOMNode) _xPathResolver.getAxiomaticSet().getFirstElement(),type);
        }
        return null;
    }
    
    private IStructuredDocumentRegion getRegionTypeDocumentRegion(IDOMNode node, RegionType type)
    {
        // A null type, or any value other than START or END, falls through to null; calling equals
        // on the constant keeps a null type from throwing.
        if(RegionType.START.equals(type))
            return node.getStartStructuredDocumentRegion();
        if(RegionType.END.equals(type))
            return node.getEndStructuredDocumentRegion();
        return null;
    }

    public boolean exists() 
    {
        return _xPathResolver.exists();
    }

    public XPathResolver getXPathResolver() 
    {
        return _xPathResolver;
    }

}
