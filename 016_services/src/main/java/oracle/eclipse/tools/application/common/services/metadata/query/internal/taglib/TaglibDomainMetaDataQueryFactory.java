/*
 * Builds tag library domain queries. The constructor registers the domain id "TagLibraryDomain"
 * with the base factory. createQuery then pairs the manager that the base class returns for a
 * context with that same context.
 */
package oracle.eclipse.tools.application.common.services.metadata.query.internal.taglib;

import oracle.eclipse.tools.application.common.services.TraceOptions;
import oracle.eclipse.tools.application.common.services.metadata.query.internal.AbstractMetaDataDomainQueryFactory;

import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.query.internal.taglib.ITaglibDomainMetaDataQuery;

/******************************************************************************
 * Factory for creating TagLibDomain queries
 */
public class TaglibDomainMetaDataQueryFactory 
	extends AbstractMetaDataDomainQueryFactory
{
    @Override
	public ITaglibDomainMetaDataQuery createQuery(IMetaDataDomainContext context)
    {
        return new TaglibDomainMetaDataQuery(this.getManager(context), context);
    }

    public TaglibDomainMetaDataQueryFactory() {
        super("TagLibraryDomain"); //$NON-NLS-1$
        // The notice goes to standard output only when the MD_LOAD trace flag is set, so normal
        // runs print nothing.
        if (TraceOptions.MD_LOAD)
        {
            System.out.println("Using OEPE TaglibDomainQueryFactory"); //$NON-NLS-1$
        }
    }
}
