/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

import org.eclipse.core.runtime.IAdaptable;

/** Where metadata is looked up: a domain and a file or project (by adaptation). */
public interface IMetaDataDomainContext extends IAdaptable {
    /** @return the domain id, such as TagLibraryDomain */
    String getDomainId();
}
