package oracle.eclipse.tools.adf.view.tagsupport;

import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Exposes the declaring attribute of a Facelet symbol as its DOM node, and as the attribute range
 * it was found in.
 */
@SuppressWarnings("restriction")
public class NodeAdaptable implements IAdaptable
{
    private final DesignTimeContextData.AttributeRange attributeRange;

    public NodeAdaptable(final DesignTimeContextData.AttributeRange attributeRange)
    {
        this.attributeRange = attributeRange;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Object getAdapter(final Class adapter)
    {
        if (attributeRange == null)
        {
            return null;
        }
        if (adapter.isAssignableFrom(DesignTimeContextData.AttributeRange.class))
        {
            return attributeRange;
        }
        if (IDOMNode.class.isAssignableFrom(adapter))
        {
            return attributeRange.getAttr();
        }
        return null;
    }
}
