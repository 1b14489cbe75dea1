/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelContext;

/** The metadata model of one tag library of a project. */
public interface ITaglibDomainMetaDataModelContext extends IMetaDataModelContext {
    /** @return the project */
    IProject getProject();

    /** @return the tag library uri */
    String getURI();
}
