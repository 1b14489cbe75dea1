package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.sse.ui.internal.contentoutline.IJFaceNodeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

/**
 * A label provider delegating to an {@link IJFaceNodeAdapter} obtained from an element adaptable.
 * <p>
 * It implements a simple {@link #isLabelProperty(Object, String)} method.
 */
final class NodeLabelProvider extends ColumnLabelProvider
{
    private final static String ID_ATTR = "id";
    private final static String SEPARATOR = " - ";
    private final static char CONTAINER_INDICATOR = '*';


    /**
     * Gets an {@link IJFaceNodeAdapter} from an object.
     * 
     * @param adaptable
     *            the adaptee must not be <code>null</code>.
     * @return the adapter for <code>adaptable</code>, <code>null</code> if the adaption failed.
     */
    private IJFaceNodeAdapter getAdapter(final Object adaptable)
    {
        // Only SSE node notifiers can supply the JFace adapter. For anything else the provider
        // falls back to the default image and text.
        if (adaptable instanceof INodeNotifier)
        {
            INodeAdapter adapter = ((INodeNotifier) adaptable).getAdapterFor(IJFaceNodeAdapter.class);
            if (adapter instanceof IJFaceNodeAdapter)
                return (IJFaceNodeAdapter) adapter;
        }

        return null;
    }

    /**
     * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
     */
    @Override
    public Image getImage(final Object element)
    {
        IJFaceNodeAdapter adapter = getAdapter(element);
        if (adapter != null)
            return adapter.getLabelImage(element);

        return super.getImage(element);
    }

    /**
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText(final Object element)
    {
        IJFaceNodeAdapter adapter = getAdapter(element);
        if (adapter != null)
        {
            // The label is built as the adapter text, then '*' if the element is a container, then
            // " - id" only when the trimmed id is non-empty.
            StringBuilder tagLabel = new StringBuilder(adapter.getLabelText(element));
            // Appending the id to the label - if any.
            if (element instanceof IDOMElement)
            {
                IDOMElement domElement = (IDOMElement) element;

                // Adding the container indicator, if it is.
                if (IdPathUtil.isContainer(domElement))
                {
                    tagLabel.append(CONTAINER_INDICATOR);
                }

                if (domElement.hasAttribute(ID_ATTR))
                {
                    String idValue = domElement.getAttribute(ID_ATTR);
                    if (idValue != null)
                    {
                        idValue = idValue.trim();
                        if (idValue.length() > 0)
                        {
                            tagLabel.append(SEPARATOR);
                            tagLabel.append(idValue);
                        }
                    }
                }
            }
            return tagLabel.toString();
        }

        return super.getText(element);
    }

    /**
     * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
     */
    public boolean isLabelProperty(final Object element, final String property)
    {
        // Always false, so viewers never refresh a label because a property changed.
        return false;
    }

}
