/*
 * Defines the contract for running WLST and reading a server's MBean tree. The interpreter is set
 * up from a runtime path. Scripts are passed as a file or as text, and each returns its output as
 * a string. MBean queries take a server and an MBean path, returning child names, attribute values
 * or descriptions.
 */
package oracle.eclipse.tools.weblogic.wlst;

import java.io.File;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs WLST scripts in the release's embedded interpreter and browses a server's MBeans.
 */
public interface IWLSTRunner
{
    boolean initWLSTInterpreter( String wlsRtPath );

    String executeWLST( File scriptFile, IProgressMonitor progress ) throws CoreException;

    String executeWLST( String wlstScript, IProgressMonitor progress ) throws CoreException;

    List<String> getChildMBeanNames( WeblogicServer server, String mbeanPath );

    Map<String, String> getMBeanAttributes( WeblogicServer server, String mbeanPath );

    Map<String, String> getMBeanDescription( WeblogicServer server, String mbeanPath );
}
