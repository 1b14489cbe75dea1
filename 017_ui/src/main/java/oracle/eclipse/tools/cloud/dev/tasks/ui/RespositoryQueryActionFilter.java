/*
 * Answers the isBuiltInQuery attribute for user-defined queries: false when the query's summary
 * equals a predefined query's name ignoring case, otherwise true. Every other target or attribute
 * name also gives true.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui;

import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;

import oracle.eclipse.tools.cloud.dev.UserDefinedQuery;

import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.ui.IActionFilter;

class RespositoryQueryActionFilter implements IActionFilter {
  
    @Override
    public boolean testAttribute(Object target, String name, String value) {
        if (target instanceof UserDefinedQuery && name.equals("isBuiltInQuery")) {
            RepositoryQuery rq = ( (UserDefinedQuery)target )
                    .getRepositoryQuery();
            for (PredefinedTaskQuery pq : PredefinedTaskQuery.values()) {
                // Case is ignored, so a summary that differs from a predefined name only in letter
                // case still returns false.
                if (pq.toString().compareToIgnoreCase(rq.getSummary()) == 0) {
                    return false;
                }
            }
        }

        return true;
    }
}
