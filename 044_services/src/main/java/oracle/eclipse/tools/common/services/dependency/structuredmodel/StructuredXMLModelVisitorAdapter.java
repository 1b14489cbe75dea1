/*
 * Gives every visitor callback a true result, so an unchanged adapter walks the whole tree,
 * attributes included, and does nothing; a subclass overrides only the node kinds it needs and
 * returns false to skip a subtree.
 */
package oracle.eclipse.tools.common.services.dependency.structuredmodel;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * A visitor that visits every node and does nothing; subclasses override what they need.
 */
public class StructuredXMLModelVisitorAdapter implements IStructuredXMLModelVisitor
{
    public boolean visit( final IDOMDocument document )
    {
        return true;
    }

    public boolean visit( final IDOMElement element )
    {
        return true;
    }

    public boolean visit( final IDOMAttr attribute )
    {
        return true;
    }

    public boolean visit( final IDOMNode node )
    {
        return true;
    }
}
