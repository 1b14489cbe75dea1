/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.context;

import org.eclipse.core.runtime.IAdaptable;

/** A context in some model that resolvers can answer questions about. */
public interface IModelContext extends IAdaptable {
}
