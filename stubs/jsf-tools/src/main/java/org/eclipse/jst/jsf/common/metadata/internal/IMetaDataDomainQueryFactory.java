/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQuery;

/**
 * Makes the queries of one domain. Contributed to the extension point
 * org.eclipse.jst.jsf.common.metaDataDomainQueryFactory (&lt;queryFactory domainId="..." class="..."/&gt;).
 */
public interface IMetaDataDomainQueryFactory {
    /**
     * @param context the domain context
     * @return a query
     */
    IMetaDataQuery createQuery(IMetaDataDomainContext context);
}
