/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

/** The root entity of the metadata of one model (a tag library uri). */
public interface Model extends Entity {

    /** @return where this was read from, or null */
    org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider getSourceModelProvider();

    /** @param provider where this was read from (not persisted) */
    void setSourceModelProvider(org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider provider);
}
