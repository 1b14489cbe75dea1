/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

import org.eclipse.jst.jsf.context.IModelContext;

/** Identifies an item of the metadata space. */
public abstract class Key implements IModelContext {
    public <T> T getAdapter(Class<T> adapter) {
        return adapter.isInstance(this) ? adapter.cast(this) : null;
    }
}
