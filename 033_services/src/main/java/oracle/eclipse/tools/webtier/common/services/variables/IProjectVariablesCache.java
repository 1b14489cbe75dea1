/*
 * Marker type for project variable caches; adds nothing to IVariablesCache.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

public interface IProjectVariablesCache extends IVariablesCache {

}
