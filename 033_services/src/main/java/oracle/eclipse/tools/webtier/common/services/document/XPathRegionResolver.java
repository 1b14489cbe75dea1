/*
 * Wraps an XPathResolver evaluated against a DOM node and maps its matches to structured document
 * regions, with RegionType choosing the start tag or end tag region. evaluateRegion requires a
 * single match, while evaluateParentDocumentRegion uses the parent of the first match that has a
 * DOM parent.
 */
package oracle.eclipse.tools.webtier.common.services.document;

import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import java.util.Iterator;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class XPathRegionResolver {
	
	private final XPathResolver _xPathResolver;
	
	public enum RegionType {
		START, END
	}
	
	public XPathRegionResolver( final IDOMNode document, 
								 final String xPath, 
	                             final String namespacePrefix, 
	                             final String namespace ) {
		MapNamespaceContext mapNamespaceContext = null;
		// The namespace context is built only when both prefix and namespace are non-null;
		// otherwise the resolver gets a null context.
		if ((namespacePrefix != null) && (namespace != null)) {
			mapNamespaceContext = new MapNamespaceContext();
			mapNamespaceContext.put(namespacePrefix, namespace);
		}
		_xPathResolver = new XPathResolver(document, xPath, mapNamespaceContext);
	}
	
	public XPathRegionResolver( final IDOMNode document, 
			 					final String xPath, 
 			 					final MapNamespaceContext namespaceContext) {
		_xPathResolver = new XPathResolver(document, xPath, namespaceContext);
	}
	
	public IStructuredDocumentRegion evaluateParentDocumentRegion(final RegionType type) {
		if ( _xPathResolver.exists() ) {
			final Iterator it = _xPathResolver.getAxiomaticSet().iterator();
			// Matches whose parent is not an IDOMNode, such as a null parent, are skipped, and
			// null is returned if none qualifies.
			while (it.hasNext()) {
				final Node parent = ((Node) it.next()).getParentNode();
				if (parent instanceof IDOMNode) {
					return getRegionTypeDocumentRegion((IDOMNode)parent, type);
				}
			}
		}
		return null;
	}
	
	public IStructuredDocumentRegion evaluateRegion(final RegionType type) {
		if ( _xPathResolver.exists() ) {
			// More than one match yields null rather than picking one, so callers treat an
			// ambiguous expression like a missing one.
			if ( _xPathResolver.getAxiomaticSet().size() > 1 ) {
				return null;
			}
            return getRegionTypeDocumentRegion((IDOMNode) _xPathResolver.getAxiomaticSet().getFirstElement(), type);
		}
		return null;
	}
    
    private IStructuredDocumentRegion getRegionTypeDocumentRegion(IDOMNode node, final RegionType type) {
		if (RegionType.START.equals(type)) {
			return node.getStartStructuredDocumentRegion();
        } else if (RegionType.END.equals(type)) {
			return node.getEndStructuredDocumentRegion();
        }
        // Reached only for a null type, which gives a null region.
        return null;
    }
	
	public boolean exists() {
		return _xPathResolver.exists();
	}
	
	public XPathResolver getXPathResolver() {
		return _xPathResolver;
	}
}
