/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.internal;

/** One model of a domain: the domain context plus the model identifier (a tag library uri). */
public interface IMetaDataModelContext extends IMetaDataDomainContext {
    /** @return the model identifier */
    String getModelIdentifier();
}
