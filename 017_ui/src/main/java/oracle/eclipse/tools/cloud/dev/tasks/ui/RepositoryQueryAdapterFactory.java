/*
 * Adapts user-defined queries to an action filter, so contributions can test their attributes; any
 * other object or adapter type yields null.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.IActionFilter;

public class RepositoryQueryAdapterFactory implements IAdapterFactory {
    
    public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
        if ((adaptableObject instanceof UserDefinedQuery) && (adapterType == IActionFilter.class)) {
            // A new filter is built on each call; it holds no state.
            return new RespositoryQueryActionFilter();
        }
        return null;
    }
    
    public Class<?>[] getAdapterList() {
        return new Class<?>[] { IActionFilter.class };
    }

}
