/*
 * Base for domain query factories that hold a domain identifier fixed at construction. It finds
 * the metadata model manager for a domain context through the project that the context adapts to.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainQueryFactory;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.metadata.internal.MetaDataModelManagerFactory;

public abstract class AbstractMetaDataDomainQueryFactory implements
        IMetaDataDomainQueryFactory
{
    private final String _domainId;

    /**
     * @param domainId
     */
    public AbstractMetaDataDomainQueryFactory(final String domainId)
    {
        _domainId = domainId;
    }

    /**
     * Final, so subclasses cannot change the identifier this factory reports.
     */
    public final String getDomainIdentifier()
    {
        return _domainId;
    }
	
    /**
     * @param context
     * @return manager that will provide the model for the context
     */
    protected IMetaDataModelManager getManager(final IMetaDataDomainContext context)
    {
        // The project is resolved again on each call, so the manager follows whichever project the
        // given context adapts to.
        final IProject project = context.getAdapter(IProject.class);
        return MetaDataModelManagerFactory.getMetaDataModelManagerInstance(project);
    }

}
