/*
 * Base for version adapter factories that, unless overridden, claim no context and return null for
 * the version. Subclasses reach the shared IVersionFactory through the plugin activator's default
 * instance.
 */
package oracle.eclipse.tools.application.common.services.metadata.query;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.internal.IVersionFactory;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

public abstract class AbstractVersionContextAdapterFactory implements 
        IVersionContextAdapterFactory
{

    /**
     * Default no-arg constructor (required for extension point)
     */
    public AbstractVersionContextAdapterFactory()
    {
        super();
        
    }

    public boolean isFactoryFor(IMetaDataModelContext context)
    {
        // getVersionContext is called only when this returns true, so a subclass must override
        // both methods to take part.
        return false;
    }
    
    public IVersion getVersionContext(IMetaDataModelContext context)
    {
        return null;
    }
    
    /**
     * @return factory for creating IVersion instances.
     */
    protected IVersionFactory getVersionFactory()
    {
        return Activator.getDefault().getVersionFactory();
    }

}
