/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

/** A query of one metadata domain. */
public interface IMetaDataQuery {
    /** @return the lookup helper */
    IMetaDataQueryHelper getQueryHelper();
}
