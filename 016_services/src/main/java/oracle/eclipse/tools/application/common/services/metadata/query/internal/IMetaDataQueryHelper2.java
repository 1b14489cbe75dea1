package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.query.internal.IMetaDataQueryHelper;

/**
 * Extends the base helper with lookups by model name, entity path and trait name. Each entity name
 * in the varargs is one path segment.
 */
public interface IMetaDataQueryHelper2 extends IMetaDataQueryHelper
{
    /**
     * Get root model 
     */
    public Model getModel(String modelName);
    
    /**
     * Get top level entity for the model
     */
    public Entity getEntity(final String... entityName);
 
    /**
     * Get entity from model
     */
    public Entity getEntity(Entity model, final String... entityName);
    
    /**
     * Get Trait from entity 
     */
    public Trait getTrait(Entity parentEntity, String name);
    
    /**
     * Get Trait from model when we know the attribute entity qname.
     */
    public Trait getTrait(String name, final String... entityName);
    
}
