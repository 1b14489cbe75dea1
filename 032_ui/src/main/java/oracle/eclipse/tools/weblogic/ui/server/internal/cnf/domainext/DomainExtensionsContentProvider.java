/*
 * Supplies the tree content for the domain extension view. getElements ignores its argument and
 * lists all servers known to ServerCore that are not private, use a WebLogic runtime, and have no
 * legacy runtime type. Each local WebLogic server gets a new DomainExtensionRoot child on every
 * expansion. That root then parses and returns the extension templates.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.ui.internal.viewers.BaseContentProvider;

/**
 * ContentProvider for domain extension view.
 */
public class DomainExtensionsContentProvider extends BaseContentProvider implements ITreeContentProvider {
    public DomainExtensionsContentProvider() {
    }

    public Object[] getChildren(Object parentElement) {
        if (parentElement instanceof IServer) {
            IServer server = (IServer)parentElement;

            // Remote servers and servers that do not adapt to WeblogicServer get no root and fall
            // through to null.
            WeblogicServer wlsServer = (WeblogicServer)server.loadAdapter(WeblogicServer.class, new NullProgressMonitor());

            if (wlsServer != null && wlsServer.isRemote() == false) {
                // A new root is built on each call with no cache, so templates are parsed again
                // whenever the server is expanded.
                DomainExtensionRoot root = new DomainExtensionRoot(server);

                return (new Object[] { root });
            }
        }

        if (parentElement instanceof DomainExtensionRoot) {
            DomainExtensionRoot root = (DomainExtensionRoot)parentElement;

            return root.getChildren();
        }
        return null;
    }

    /**
     * Only a DomainExtensionRoot resolves to a parent, its server; every other element, templates
     * included, gives null.
     */
    public Object getParent(Object element) {
        if (element instanceof DomainExtensionRoot) {
            return (((DomainExtensionRoot)element).getServer());
        }
        else if (element instanceof TemplateInfo) {
            TemplateInfo template = (TemplateInfo)element;
        }

        return null;
    }

    /**
     * Every server reports children, including remote ones that getChildren will not expand.
     */
    public boolean hasChildren(Object element) {
        if (element instanceof IServer) {
            return true;
        }
        else if (element instanceof DomainExtensionRoot) {
            return true;
        }

        return false;
    }

    public Object[] getElements(Object element) {
        List<IServer> list = new ArrayList<IServer>();
        IServer[] servers = ServerCore.getServers();

        if (servers != null) {
            int size = servers.length;

            for (int i = 0; i < size; i++) {
                // The private flag is read through a cast to the internal Server class, and the
                // WebLogic check runs on each server's runtime.
                if (!((Server)servers[i]).isPrivate() &&
                    WlsRuntimeUtil.isWlsRuntime(servers[i].getRuntime())) {
                    String rtTypeId = servers[i].getRuntime().getRuntimeType().getId();

                    // A server is dropped only when its runtime type id both starts with
                    // com.bea.weblogic and ends with .legacy; matching just one of the two keeps
                    // it.
                    if (! (rtTypeId.startsWith("com.bea.weblogic") && rtTypeId.endsWith(".legacy"))) {
                        list.add(servers[i]);
                    }
                }
            }
        }

        return list.toArray();
    }
}
