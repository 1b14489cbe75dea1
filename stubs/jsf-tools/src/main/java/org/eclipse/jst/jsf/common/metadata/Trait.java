/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.jsf.common.metadata.query.ITraitVisitor;

/** A named value attached to an entity. */
public interface Trait extends EObject {
    /** @return the id */
    String getId();

    /** @param value the id */
    void setId(String value);

    /** @return the value */
    EObject getValue();

    /** @param value the value */
    void setValue(EObject value);

    /**
     * @param visitor visits this trait
     */
    void accept(ITraitVisitor visitor);

    /** @return where this was read from, or null */
    org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider getSourceModelProvider();

    /** @param provider where this was read from (not persisted) */
    void setSourceModelProvider(org.eclipse.jst.jsf.common.metadata.internal.IMetaDataSourceModelProvider provider);
}
