/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

/** Where a metadata model or trait was read from. */
public interface IMetaDataSourceModelProvider {
    /** @return the source model the metadata was made from */
    Object getSourceModel();
}
