package oracle.eclipse.tools.webtier.common.services.variables;

/**
 * An inherently shared variable cache. For concurrent reads and writes, a
 * variable cache needs to be locked. To cache a resolved variable expresssion
 * we have the following requirements:
 * <ul>
 * <li>reused by various live resolution requests, e.g. content assist or
 * validation</li>
 * <li>used by content assist to compute proposals fast</li>
 * <li>read-only access to the cached value, including all I/O to the cache like
 * serialization</li>
 * </ul>
 * Thus, there is no need for a new cache instance per request.
 */
public interface IVariablesCache extends IVariablesReadCache
{
    /**
     * Clears the cache.
     */
    void clear();

    /**
     * Adds a variable to the cache.
     * 
     * @param var -
     *            the variable
     */
    void add(Variable var);

    /**
     * Removes a variable from the cache.
     * 
     * @param var
     *            - the variable
     */
    void remove(Variable var);

    /**
     * @param timestampToUpdate
     *            The new timestamp.
     */
    void updateModificationStamp(long timestampToUpdate);
}
