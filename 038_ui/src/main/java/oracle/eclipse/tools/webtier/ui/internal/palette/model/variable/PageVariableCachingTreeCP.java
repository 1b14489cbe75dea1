/*
 * Content provider for the page variables palette that caches the children of each parent element.
 * The constructor registers it as a listener on the variables model, and dispose unregisters it.
 * Any model change empties the whole cache, so the next getChildren call recomputes through the
 * superclass.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;

/**
 * Caching content provider of the page variables palette: children are computed once per parent
 * and kept until the variables model reports a change.
 */
public class PageVariableCachingTreeCP extends ValueReferenceTreeContentProvider
    implements IVariablesListener
{
    /**
     * Set to null in dispose, so a second dispose does not remove the listener again.
     */
    private VariablesModel _varModel;

    /**
     * Keyed by the parent element's equals and hashCode, so equal elements share one cached array.
     */
    private final Map<Object, Object[]> _cache = new HashMap<Object, Object[]>();

    /**
     * A shared empty array lets a null result from the superclass be cached instead of recomputed
     * each time.
     */
    private static final Object[] EMPTY = new Object[0];

    public PageVariableCachingTreeCP(final IFilePositionContext context, final VariablesModel model)
    {
        super(context);
        _varModel = model;
        // The model must be non-null, since it is dereferenced here.
        model.addListener(this);
    }

    @Override
    public void dispose()
    {
        if (_varModel != null)
        {
            _varModel.removeListener(this);
            _varModel = null;
        }
        _cache.clear();
        super.dispose();
    }

    public void refresh(final VariableChangeEvent event)
    {
        // Only the cache is dropped; refreshing the viewer is left to other listeners.
        _cache.clear();
    }

    @Override
    public Object[] getChildren(final Object parentElement)
    {
        Object[] children = _cache.get(parentElement);
        if (children == null)
        {
            children = super.getChildren(parentElement);
            // A null result is stored as EMPTY, so callers never receive null.
            if (children == null)
            {
                children = EMPTY;
            }
            _cache.put(parentElement, children);
        }
        return children;
    }
}
