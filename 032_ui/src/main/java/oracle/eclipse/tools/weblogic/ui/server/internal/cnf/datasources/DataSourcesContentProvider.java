/*
 * Supplies the tree content for the data sources view, with a server as the parent, a
 * DataSourceRoot below it, and that root's children below that. A server's root is not built here:
 * getChildren looks it up by server in dataSourceMap, and refreshes the root each time it is
 * requested. getElements treats the input as a parent and hands it to getChildren.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.datasources;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.datasource.DataSource;
import oracle.eclipse.tools.weblogic.server.datasource.DataSourceRoot;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.internal.viewers.BaseContentProvider;

/**
 * ContentProvider for Datasources view.
 */
public class DataSourcesContentProvider extends BaseContentProvider implements ITreeContentProvider {

    // IServer -> DataSourceRoot
    protected Map<IServer, DataSourceRoot> dataSourceMap = new HashMap<IServer, DataSourceRoot>();

    public DataSourcesContentProvider() {
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof IServer) {
            IServer server = (IServer)parentElement;

            // Only started servers are expanded; a stopped server falls through and gets null.
            if (server.getServerState() == IServer.STATE_STARTED) {
                WeblogicServer wlsServer = (WeblogicServer)server.loadAdapter(WeblogicServer.class, new NullProgressMonitor());
                if (wlsServer != null) {
                    // With no mapped root for a started WebLogic server, an empty array is
                    // returned rather than null.
                    DataSourceRoot savedRoot = dataSourceMap.get(server);

                    if (savedRoot != null) {
                        // Refreshing before returning makes each expansion reflect the root's
                        // current data sources.
                        savedRoot.refresh();
                        return (new Object[] { savedRoot });
                    }
                    return (new Object[] {});
                }
            }
        }

        if (parentElement instanceof DataSourceRoot) {
            DataSourceRoot root = (DataSourceRoot)parentElement;

            return root.getChildren();
        }
        // Null is returned for any element that matches none of the cases above, including servers
        // that are not started or do not adapt to WeblogicServer.
        return null;
    }

    public Object getParent(Object element) {
        if (element instanceof DataSourceRoot) {
            return (((DataSourceRoot)element).getServer());
        }
        else if (element instanceof DataSource) {
            DataSource dataSource = (DataSource)element;

            return (dataSource.getParent());
        }

        return null;
    }

    /**
     * Every server reports children, even one that is stopped, so expanding it can yield no nodes.
     */
    public boolean hasChildren(Object element) {
        if (element instanceof IServer) {
            return true;
        }
        else if (element instanceof DataSourceRoot) {
            return true;
        }

        return false;
    }

    public Object[] getElements(Object parentElement) {
        return getChildren(parentElement);
    }
}
