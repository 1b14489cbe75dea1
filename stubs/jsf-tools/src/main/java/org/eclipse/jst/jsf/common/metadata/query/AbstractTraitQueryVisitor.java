/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** Finds the traits of an entity by visiting them. */
public abstract class AbstractTraitQueryVisitor implements ITraitVisitor {
    /**
     * @param entity an entity
     * @param traitQuery what to look for
     * @return the traits found
     */
    public abstract IResultSet<Trait> findTraits(Entity entity, String traitQuery);
}
