/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;

/** A processing feature that works from metadata at a document position. */
public interface IMetaDataEnabledFeature {
    /** @param context the document context */
    void setStructuredDocumentContext(IStructuredDocumentContext context);

    /** @return the document context */
    IStructuredDocumentContext getStructuredDocumentContext();

    /** @param context the metadata context */
    void setMetaDataContext(MetaDataContext context);

    /** @return the metadata context */
    MetaDataContext getMetaDataContext();
}
