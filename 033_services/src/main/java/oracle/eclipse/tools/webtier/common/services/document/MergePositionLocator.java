/*
 * Computes the offset at which merge content is inserted, from an XPath for a default parent and
 * an optional XPath for a sibling inside it. calculateOffset resolves the parent first, then the
 * sibling relative to the first parent match. It falls back to the parent when the sibling is
 * absent, unresolved or has no region. isValid reports whether the last calculateOffset call
 * produced a usable offset.
 */
package oracle.eclipse.tools.webtier.common.services.document;

import oracle.eclipse.tools.webtier.common.services.document.XPathRegionResolver.RegionType;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class MergePositionLocator {
	
	private ExpressionBuilder defaultParentExpression;
	// May be null
	private ExpressionBuilder orderSiblingExpression;
	/**
	 * The default END puts content after the sibling's end tag, while START puts it before the
	 * sibling's start tag.
	 */
	private RegionType orderSiblingRegionType = RegionType.END;
	/**
	 * The default START puts content just after the parent's start tag, while END puts it just
	 * before the parent's end tag.
	 */
	private RegionType defaultParentRegionType = RegionType.START;
	// Used to indicate if the merge was valid
	private boolean _isValid = false;
	
	public ExpressionBuilder getDefaultParentExpression() {
		return defaultParentExpression;
	}
	
	public void setDefaultParentExpression(ExpressionBuilder defaultParentExpression, RegionType type) {
		this.defaultParentExpression = defaultParentExpression;
		this.defaultParentRegionType = type;
	}
	
	public void setDefaultParentExpression(ExpressionBuilder defaultParentExpression) {
		this.defaultParentExpression = defaultParentExpression;
	}
	
	public ExpressionBuilder getOrderSiblingExpression(){
		return orderSiblingExpression;
	}
	
	public void setOrderSiblingExpression(ExpressionBuilder orderSiblingExpression, RegionType type) {
		this.orderSiblingExpression = orderSiblingExpression;
		this.orderSiblingRegionType = type;
	}
	
	public void setOrderSiblingExpression(ExpressionBuilder orderSiblingExpression) {
		this.orderSiblingExpression = orderSiblingExpression;
	}
	
	public RegionType getOrderSiblingRegionType(){
		return orderSiblingRegionType;
	}
	
	public void setOrderSiblingRegionType(RegionType orderSiblingRegionType) {
		this.orderSiblingRegionType = orderSiblingRegionType;
	}
	
	public RegionType getDefaultParentRegionType(){
		return defaultParentRegionType ;
	}
	
	public void setDefaultParentRegionType(RegionType defaultParentRegionType) {
		this.defaultParentRegionType = defaultParentRegionType;
	}
	
	/**
	 * 
	 * @param document
	 * @return the merge offset; 0 with {@link #isValid()} false if the merge should not occur
	 */
	public int calculateOffset(final IDOMDocument document) {
		// Assumed valid until the parent or its region fails to resolve. Callers must check isValid(), because 0
		// is also a legal offset.
		_isValid = true;
		// defaultParentExpression must be set before this call. Only the raw expression is used
		// here, and its variable substitutions are not applied.
		final XPathRegionResolver defaultMergeLocation = new XPathRegionResolver(document, defaultParentExpression.getExpression(), defaultParentExpression.getNamespacePrefix(), defaultParentExpression.getNamespace());
		
		if (defaultMergeLocation.exists()) {
			
			if (orderSiblingExpression != null) {  
				
				// The sibling expression is evaluated relative to the first node matched by the
				// parent expression, not relative to the document root.
				final IDOMNode defaultMergeNode = (IDOMNode) defaultMergeLocation.getXPathResolver().getAxiomaticSet().getFirstElement();
				defaultMergeNode.getPrefix();
				final XPathRegionResolver orderSiblingLocation = new XPathRegionResolver(defaultMergeNode, orderSiblingExpression.getExpression(), orderSiblingExpression.getNamespacePrefix(), orderSiblingExpression.getNamespace());
				if (orderSiblingLocation.exists()) {
					// evaluateRegion returns null when the sibling expression matches more than
					// one node, so an ambiguous sibling also falls through to the parent.
					final IStructuredDocumentRegion docRegion = orderSiblingLocation.evaluateRegion(getOrderSiblingRegionType());
					if (docRegion != null) {
						if (RegionType.END.equals(getOrderSiblingRegionType())){
							return docRegion.getEndOffset();
						} else {
							return docRegion.getStartOffset();
						}
					}
				}
			} // Otherwise fall through
			final IStructuredDocumentRegion docRegion = defaultMergeLocation.evaluateRegion(getDefaultParentRegionType());
			if (docRegion == null) {
				_isValid = false;
				return 0;
			}
			// Offsets point inside the parent. For <a></a> at offset 0 with START, the start tag
			// region ends at 3, so content goes right after <a>. With END, content goes at the
			// start of </a>.
			if (RegionType.END.equals(getDefaultParentRegionType())){
				return docRegion.getStartOffset();
			} else {
				return docRegion.getEndOffset();
			}
		} 
		_isValid = false;
		return 0;
	}
    
    public boolean isValid() {
    	return this._isValid;
    }

}
