/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

/** Specifies a query by its key. */
public interface IQuerySpec {
    /** @return the key */
    Key getKey();
}
