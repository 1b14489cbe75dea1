/*
 * Tree node standing for one server's domain extensions, and the parent of its extension
 * templates. getChildren adapts the server to WeblogicServer and parses its domain information
 * again on every call. It returns the extension templates as an array.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.cnf.domainext;

import java.util.Collections;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainInfo;
import oracle.eclipse.tools.weblogic.server.internal.util.DomainTemplateUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.TemplateInfo;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IServer;

public class DomainExtensionRoot  {
    IServer server = null;

    public DomainExtensionRoot(IServer server) {
        this.server = server;
    }

    public IServer getServer() {
        return server;
    }

    /**
     * Never returns null: a null DomainInfo or any exception thrown while adapting or parsing
     * yields an empty array, so a failing server shows no children instead of an error.
     */
    public TemplateInfo[] getChildren() {
        WeblogicServer weblogicServer = getWeblogicServer();

        try {
            DomainInfo domainInfo = DomainTemplateUtil.parseDomainInfo(weblogicServer);

            if (domainInfo == null) {
                return Collections.<TemplateInfo>emptyList().toArray(new TemplateInfo[0]);
            }
            // The array is sized from the template list and then filled by toArray, keeping the
            // list's order.
            TemplateInfo ret[] = new TemplateInfo[domainInfo.extensionTemplates.size()];

            domainInfo.extensionTemplates.toArray(ret);

            return ret;
        }
        catch (Exception e) {
            return Collections.<TemplateInfo>emptyList().toArray(new TemplateInfo[0]);
        }
    }

    public Object getEditableValue() {
        return null;
    }

    /**
     * The adapter is loaded without a progress monitor; a server that does not adapt gives null
     * here.
     */
    private WeblogicServer getWeblogicServer() {
        return (WeblogicServer)server.loadAdapter(WeblogicServer.class, null);
    }
}
