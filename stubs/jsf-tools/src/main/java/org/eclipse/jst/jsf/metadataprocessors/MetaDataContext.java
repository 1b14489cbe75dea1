/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.metadataprocessors;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** The entity and trait a feature was made from. */
public class MetaDataContext {
    private final Entity entity;
    private final Trait trait;

    /**
     * @param entity the entity
     * @param trait the trait
     */
    public MetaDataContext(Entity entity, Trait trait) {
        this.entity = entity;
        this.trait = trait;
    }

    /** @return the entity */
    public Entity getEntity() {
        return entity;
    }

    /** @return the trait */
    public Trait getTrait() {
        return trait;
    }
}
