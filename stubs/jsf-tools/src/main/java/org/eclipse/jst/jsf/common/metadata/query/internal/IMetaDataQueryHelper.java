/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.common.metadata.query.internal;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

/** Convenience lookups of a query's domain. */
public interface IMetaDataQueryHelper {
    /**
     * @param modelName a model identifier (tag library uri)
     * @return the model, or null
     */
    Model getModel(String modelName);

    /**
     * @param entityName the model identifier followed by the entity key
     * @return the entity, or null
     */
    Entity getEntity(String... entityName);

    /**
     * @param model where to start
     * @param entityName the entity key, its parts separated by '/'
     * @return the entity, or null
     */
    Entity getEntity(Entity model, String... entityName);

    /**
     * @param parentEntity an entity, may be null
     * @param name a trait id
     * @return the trait, or null
     */
    Trait getTrait(Entity parentEntity, String name);

    /**
     * @param name a trait id
     * @param entityName the model identifier followed by the entity key
     * @return the trait, or null
     */
    Trait getTrait(String name, String... entityName);
}
