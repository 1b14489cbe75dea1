package oracle.eclipse.tools.application.common.services.document;

import oracle.eclipse.tools.application.common.services.document.XPathRegionResolver.RegionType;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * An implementation of {@link AbstractMergePositionLocator} for locating merge
 * position within an {@link IDOMDocument}
 * 
 * The mechanics are by use of XPATH expressions for describing the context of
 * locating the merge position. Currently {@link ExpressionBuilder} provides a
 * convenient interface for utilizing this facility by the XMerge service.
 * 
 */
public class MergePositionLocator extends
        AbstractMergePositionLocator<IDOMDocument> {

    private ExpressionBuilder defaultParentExpression;

    private ExpressionBuilder orderSiblingExpression;

    /**
     * Default: insert after the order sibling's end region.
     */
    private RegionType orderSiblingRegionType = RegionType.END;

    /**
     * Default: insert just after the parent's start region.
     */
    private RegionType defaultParentRegionType = RegionType.START;

    private boolean _isValid = false;

    public ExpressionBuilder getDefaultParentExpression() {
        return defaultParentExpression;
    }

    /**
     * Sets the default merge parent element
     * 
     * @param defaultParentExpression
     *            the XPATH builder describing the target location
     * @param type
     *            the section/region within the expression for starting the
     *            content merge
     */
    public void setDefaultParentExpression(
            final ExpressionBuilder defaultParentExpression,
            final RegionType type) {
        this.defaultParentExpression = defaultParentExpression;
        this.defaultParentRegionType = type;
    }

    /**
     * Sets the default merge parent element, by default merges at the beginning
     * of this section
     * 
     * @param defaultParentExpression
     *            the XPATH builder describing the target location
     */
    public void setDefaultParentExpression(
            final ExpressionBuilder defaultParentExpression) {
        // Leaves the parent region type as it was, START unless changed earlier.
        this.defaultParentExpression = defaultParentExpression;
    }

    public ExpressionBuilder getOrderSiblingExpression() {
        return orderSiblingExpression;
    }

    /**
     * Sets the sibling element expression, evaluated within the default parent,
     * next to which the new merge content should be placed
     * 
     * @param orderSiblingExpression
     * @param type
     *            the section/region within the expression for starting the
     *            content merge
     */
    public void setOrderSiblingExpression(
            final ExpressionBuilder orderSiblingExpression, RegionType type) {
        this.orderSiblingExpression = orderSiblingExpression;
        this.orderSiblingRegionType = type;
    }

    /**
     * Sets the sibling element expression, evaluated within the default parent,
     * next to which the new merge content should be placed, by default merges
     * at end of this section.
     * 
     * @param orderSiblingExpression
     */
    public void setOrderSiblingExpression(
            final ExpressionBuilder orderSiblingExpression) {
        // Leaves the sibling region type as it was, END unless changed earlier.
        this.orderSiblingExpression = orderSiblingExpression;
    }

    public RegionType getOrderSiblingRegionType() {
        return orderSiblingRegionType;
    }

    /**
     * Sets the sub-section within the order sibling region type for starting the content
     * merge. Default setting is {@link RegionType}#END
     * 
     * @param orderSiblingRegionType
     */
    public void setOrderSiblingRegionType(
            final RegionType orderSiblingRegionType) {
        this.orderSiblingRegionType = orderSiblingRegionType;
    }

    public RegionType getDefaultParentRegionType() {
        return defaultParentRegionType;
    }

    /**
     * Sets the sub-section within the default parent region type for starting
     * the content merge. Default setting is {@link RegionType}#START
     * 
     * @param defaultParentRegionType
     */
    public void setDefaultParentRegionType(
            final RegionType defaultParentRegionType) {
        this.defaultParentRegionType = defaultParentRegionType;
    }

    /**
     * Computes the merge offset based on the defaultParentExpression and
     * orderSiblingExpression settings of this strategy.
     */
    @Override
    public int calculateOffset(IDOMDocument document) {
        // Assumed valid until the parent expression or its region fails to resolve; defaultParentExpression must
        // be set or this throws.
        _isValid = true;
        final XPathRegionResolver defaultMergeLocation = new XPathRegionResolver(
                    document , defaultParentExpression.getResolvedExpression(), defaultParentExpression.getNamespaceContext() );
        if (defaultMergeLocation.exists()) {
            if (orderSiblingExpression != null) {
                // Only the first node matched by the parent expression is used as the context for
                // the sibling search.
                IDOMNode defaultMergeNode = (IDOMNode)defaultMergeLocation.getXPathResolver().getAxiomaticSet().getFirstElement();
                defaultMergeNode.getPrefix();
                final XPathRegionResolver orderSiblingLocation = new XPathRegionResolver(
                        defaultMergeNode , orderSiblingExpression.getResolvedExpression(), orderSiblingExpression.getNamespaceContext() );
                // If the sibling is missing or has no region of the requested type, control falls
                // through to placing content in the parent.
                if ( orderSiblingLocation.exists() ) {
                    IStructuredDocumentRegion docRegion = orderSiblingLocation
                            .evaluateRegion(getOrderSiblingRegionType());
                    if (docRegion != null) {
                        if (RegionType.END.equals(getOrderSiblingRegionType())) {
                            return docRegion.getEndOffset();
                        } else {
                            return docRegion.getStartOffset();
                        }
                    }
                }
            }

            // adding to default parent
            IStructuredDocumentRegion docRegion = defaultMergeLocation
                    .evaluateRegion(getDefaultParentRegionType());
            // For the parent the offsets are inverted: END inserts before the closing tag, START
            // inserts after the opening tag, so content lands inside the parent.
            if (docRegion == null) {
                _isValid = false;
                return 0;
            }
            if (RegionType.END.equals(getDefaultParentRegionType())) {
                // merging at the end region of the specified region
                return docRegion.getStartOffset();
            } else {
                return docRegion.getEndOffset();
            }
        } else {
            // With no parent match, the 0 returned means nothing; callers must check isValid
            // before using it.
            _isValid = false;
            return 0;
        }
    }

    @Override
    public boolean isValid() {
        return _isValid;
    }
}
