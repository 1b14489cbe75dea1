package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Key is used to specify a context that can be used to uniquely identify 
 * an item found in the metadata space.  The key is given enough context 
 * information to uniquely locate the item, but no more information
 */
public abstract class Key implements IModelContext
{
    
}
