/*
 * Declares a JMX reader of a domain: initializeJMX receives the admin host, port, credentials,
 * protocol and trust store path, all as strings, and disconnect ends the connection. The readers
 * return MBean attributes, child MBeans and domain-wide maps of libraries, deployments, servers
 * and clusters. Some of them have overloads that take a target name.
 */
package oracle.eclipse.tools.weblogic.server;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;

import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;

import org.eclipse.core.runtime.CoreException;

/**
 * Reads a WebLogic domain's configuration over JMX.
 */
public interface IWlsJMXHelper
{
    void initializeJMX( String adminHost, String port, String username, String password, String adminProtocol, String trustStore );

    Object getMBeanAttribute( ObjectName objName, String attrName );

    MBeanServerConnection getMBeanServerConnection();

    ObjectName[] getChildMBeans( ObjectName objName, String name );

    ObjectName getDomainObject();

    String getDomainAttribute( String attrName );

    String getAdminServerName();

    String getDomainRootDirectory();

    HashMap<String, String> getLibraries();

    HashMap<String, String> getLibraries( String targetName );

    List<LibraryModule> getLibraryModules();

    HashMap<String, String> getAppDeployment();

    HashMap<String, String> getAppDeployment( String targetName );

    ArrayList<String> getServers();

    JMXConnector getJMXConnector();

    HashMap<String, ArrayList<String>> getClusters();

    JMXConnector createConnector() throws CoreException, SecurityException, MalformedURLException, IOException;

    /**
     * Both edit-lock calls report their outcome as a boolean instead of throwing.
     */
    boolean canAcquireDomainEditLock();

    boolean cancelDomainEditLock();

    void disconnect();
}
