package oracle.eclipse.tools.application.common.services.metadata.query.internal;

/**
 * Describes how a search should be processed.
 * Currently, this supports a count limit on the results returned
 */
public class SearchControl {

    /**
     * Value to turn the countLimit feature off.
     */
    public static final int COUNT_LIMIT_NONE = -1;
    
    /**
     * Any negative value other than COUNT_LIMIT_NONE is stored as given. This class does not check
     * it.
     */
    private int countLimit = COUNT_LIMIT_NONE;

    /**
     * constructor with no countLimit 
     */
    public SearchControl()
    {
        
    }
    
    /**
     * constructor with limit for count
     * 
     * @param countLimit
     */
    public SearchControl(final int countLimit)
    {
        this.countLimit = countLimit;
    }
    
    /**
     * @param count value for limit of count. COUNT_LIMIT_NONE turns off countLimit
     */
    public void setCountLimit(final int count)
    {
        this.countLimit = count;
    }
    
    /**
     * @return limit of count or COUNT_LIMIT_NONE
     */
    public int getCountLimit()
    {
        return countLimit;
    }
}
