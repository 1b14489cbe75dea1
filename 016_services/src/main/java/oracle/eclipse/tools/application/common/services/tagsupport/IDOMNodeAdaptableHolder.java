/*
 * Wraps one DOM node so it can travel as an adaptable and be recovered later through getAdapter.
 */
package oracle.eclipse.tools.application.common.services.tagsupport;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class IDOMNodeAdaptableHolder implements IAdaptable
{
    private final IDOMNode domNode;
    public IDOMNodeAdaptableHolder (final IDOMNode domNode)
    {
        this.domNode = domNode;
    }
    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    @SuppressWarnings("rawtypes")
    public Object getAdapter (Class adapter)
    {
        // Matches IDOMNode itself or any of its supertypes, such as Object. Any other class, a
        // subtype included, gets null.
        if (adapter.isAssignableFrom(IDOMNode.class))
        {
            return domNode;
        }
        return null;
    }
}
