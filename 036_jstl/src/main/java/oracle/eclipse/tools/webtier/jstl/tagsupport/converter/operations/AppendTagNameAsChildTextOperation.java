/*
 * Transform operation that appends the source element's tag name, plus two trailing spaces, as
 * text under the current element and returns that element.
 */
package oracle.eclipse.tools.webtier.jstl.tagsupport.converter.operations;

import org.eclipse.jst.pagedesigner.dtmanager.converter.operations.AbstractTransformOperation;
import org.w3c.dom.Element;

public class AppendTagNameAsChildTextOperation extends AbstractTransformOperation
{
    /**
     * No parameters are read, and srcElem must be non-null because its tag name is read.
     */
    public Element transform(final Element srcElem, final Element curElem)
    {
        appendChildText(srcElem.getTagName() + "  ", curElem); //$NON-NLS-1$
        return curElem;
    }
}
