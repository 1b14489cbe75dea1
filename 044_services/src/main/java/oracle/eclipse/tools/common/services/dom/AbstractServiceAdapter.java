package oracle.eclipse.tools.common.services.dom;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

/**
 * A service attached to a node of a structured DOM model; it ignores node changes and has
 * nothing to release unless a subclass says otherwise.
 */
public abstract class AbstractServiceAdapter implements INodeAdapter
{
    public abstract boolean isAdapterForType( Object type );

    public void notifyChanged( final INodeNotifier notifier, final int eventType, final Object changedFeature, final Object oldValue,
                               final Object newValue, final int pos )
    {
    }

    /** Releases what the service holds. */
    public void dispose()
    {
    }
}
