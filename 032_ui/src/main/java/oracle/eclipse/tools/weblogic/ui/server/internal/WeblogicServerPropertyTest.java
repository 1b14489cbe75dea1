/*
 * Answers two Eclipse expression property tests on server objects. isWeblogicServer is true when
 * an IServer adapts to WeblogicServer, and isLocalWeblogicServer also requires that server not to
 * be remote. Any other receiver or property gives false, and args and expectedValue are not read.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IServer;

public class WeblogicServerPropertyTest extends PropertyTester {
    public boolean test(Object receiver, String property, Object[] args,
            Object expectedValue) {        
        if ("isLocalWeblogicServer".equals(property)) {
            if (receiver instanceof IServer) {
                IServer s = (IServer) receiver;         
                // The adapter is requested with a NullProgressMonitor, so any loading it needs
                // reports no progress; a null result means the server is not WebLogic.
                WeblogicServer wlsServer = (WeblogicServer)
                    s.loadAdapter(WeblogicServer.class, 
                            new NullProgressMonitor());
                if (wlsServer == null || wlsServer.isRemote()) {
                    return false;
                }
                return true;
            } else {
                return false;
            }
        } else if ("isWeblogicServer".equals(property)) {
            if (receiver instanceof IServer) {
                IServer s = (IServer) receiver;     
                WeblogicServer wlsServer = (WeblogicServer)
                    s.loadAdapter(WeblogicServer.class, 
                            new NullProgressMonitor());          
                if (wlsServer == null ) {
                    return false;
                }
                return true;
            }
        }        
        // Reached for unknown properties and for isWeblogicServer with a receiver that is not an
        // IServer.
        return false;
    }
  
}
