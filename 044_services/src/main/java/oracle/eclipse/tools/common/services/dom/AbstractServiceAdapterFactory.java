package oracle.eclipse.tools.common.services.dom;

import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;

/**
 * Creates the service adapters of a structured DOM model's nodes, keyed by the service type.
 */
public abstract class AbstractServiceAdapterFactory extends AbstractAdapterFactory
{
    protected AbstractServiceAdapterFactory( final Object adapterKey )
    {
        super( adapterKey, true );
    }

    @Override
    public void release()
    {
        super.release();
    }
}
