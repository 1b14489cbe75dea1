package oracle.eclipse.tools.application.common.services.metadata.query.internal;

import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.query.internal.IPredicateMatcher;

/**
 * Matcher that tracks depth so a descendants query can stop at getMaxLevel. Calls to pushLevel and
 * popLevel are expected to be paired as traversal goes down and back up.
 */
public interface IEntityPredicateMatcher extends IPredicateMatcher<Entity>
{
    /**
     * Alert predicate matcher that query depth has increased
     */
    public void pushLevel();
    
    /**
     * Alert level matcher that query depth is decreasing 
     */
    public void popLevel();
    
    /**
     * a Descendants predicate specifies how far deep below the beginning entity
     * the results should go.  This value returns the maximum depth for which
     * results are requested.
     * 
     * @return max count of query depth
     */
    public int getMaxLevel();
    
    /**
     * @return the current level of depth for the query processing
     */
    public int getCurrentLevel(); 

}
