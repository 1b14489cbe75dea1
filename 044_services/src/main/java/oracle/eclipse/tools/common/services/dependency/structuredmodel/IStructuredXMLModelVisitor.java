package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Visits the nodes of a structured XML model; returning false skips the node's children.
 */
public interface IStructuredXMLModelVisitor
{
    boolean visit( IDOMDocument document );

    boolean visit( IDOMElement element );

    boolean visit( IDOMAttr attribute );

    /** Any other node (text, comments, ...). */
    boolean visit( IDOMNode node );
}
