/*
 * Writable file variable cache that also stores value references besides variables.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public interface IFileVariablesCache extends IVariablesCache, IFileVariablesReadCache
{
    void add(ValueReference valRef);
}
