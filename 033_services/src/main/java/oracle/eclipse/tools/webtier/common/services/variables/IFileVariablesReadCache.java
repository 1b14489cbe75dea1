/*
 * Read view of a file cache adding lookups over its value references.
 */
package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.Set;

public interface IFileVariablesReadCache extends IVariablesReadCache {

	Set<ValueReference> getReferences();

	boolean hasReference(ValueReference valueRef);

}
