package oracle.eclipse.tools.webtier.common.services.variables;

import oracle.eclipse.tools.application.common.services.variables.IVariablesReadCache;
import java.util.Set;

public interface IFileVariablesReadCache extends IVariablesReadCache {

	/**
	 * References recorded for the file, alongside its variables.
	 */
	Set<ValueReference> getReferences();

	boolean hasReference(ValueReference valueRef);

}
