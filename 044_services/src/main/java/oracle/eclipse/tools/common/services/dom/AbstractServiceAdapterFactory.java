package oracle.eclipse.tools.common.services.dom;

import org.eclipse.wst.sse.core.internal.model.FactoryRegistry;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * Creates the service adapters of a structured DOM model's nodes, keyed by the service type.
 */
public abstract class AbstractServiceAdapterFactory extends AbstractAdapterFactory
{
    protected AbstractServiceAdapterFactory( final Object adapterKey )
    {
        super( adapterKey, true );
    }

    /**
     * Adds this factory to the model's factory registry unless one for the same adapter key is
     * there already; safe to call again and again on the same model.
     */
    public void ensureFactoryIsInstalled( final IStructuredModel model )
    {
        final FactoryRegistry registry = model.getFactoryRegistry();
        if( registry.getFactoryFor( getAdapterKey() ) == null )
        {
            registry.addFactory( this );
        }
    }

    @Override
    public void release()
    {
        super.release();
    }
}
