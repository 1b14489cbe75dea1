/*
 * Labels TreePath items by their last segment. When that segment is an IDOMElement, the image and
 * text come from a single NodeLabelProvider; for any other item both are null.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.jface.viewers.BaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * A label provider delegating to a {@code NodeLabelProvider} and working only with {@link TreePath}.
 */
final class SelectedItemsLabelProvider extends BaseLabelProvider implements ILabelProvider
{
    private final NodeLabelProvider _nodeLabelProvider = new NodeLabelProvider();

    public Image getImage(Object element)
    {
        IDOMElement domElement = getDomElement(element);
        if (domElement != null)
        {
            return _nodeLabelProvider.getImage(domElement);
        }

        return null;
    }

    /**
     * Unwraps only a TreePath whose last segment is an IDOMElement; any other object, including a
     * bare IDOMElement, gives null.
     */
    public IDOMElement getDomElement(final Object element)
    {
        if (element instanceof TreePath)
        {
            TreePath path = (TreePath) element;
            Object segment = path.getLastSegment();
            if (segment instanceof IDOMElement)
            {
                return (IDOMElement) segment;
            }
        }
        return null;
    }

    public String getText(Object element)
    {
        IDOMElement domElement = getDomElement(element);
        // The text, like the image, is null rather than the superclass default when no element can
        // be unwrapped.
        return domElement == null ? null : _nodeLabelProvider.getText(domElement);
    }
}
