/*
 * Contract for working with one WebLogic domain. An initialize overload sets up the connection,
 * either from a WeblogicServer or from explicit host, port, credentials, admin protocol and trust
 * store, and disconnect ends it. The other methods deploy, redeploy and undeploy modules or named
 * archives, list modules and targets, read the domain name and admin credentials, and encrypt or
 * decrypt values for a domain directory.
 */
package oracle.eclipse.tools.weblogic.server;

import java.io.File;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;
import oracle.eclipse.tools.weblogic.server.model.IWeblogicModule;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.internal.Server;

/**
 * Deploys to and queries one WebLogic domain over the deployment API of its release.
 */
@SuppressWarnings( "restriction" )
public interface IJ2EEDeploymentHelper
{
    void initialize( WeblogicServer server );

    /**
     * Every value here is text, the port included.
     */
    void initialize( String hostName, String port, String userName, String passWord, String adminProtocol, String trustStore );

    void disconnect();

    void deployStart( IProgressMonitor monitor ) throws CoreException;

    void deployFinish( IProgressMonitor monitor );

    void distributeAndStart( IWeblogicModule module, IProgressMonitor monitor ) throws CoreException;

    void deploy( IWeblogicModule module, IProgressMonitor monitor ) throws CoreException;

    void deploy( String deployName, File archive, IProgressMonitor monitor ) throws CoreException;

    /**
     * Takes the server framework's internal Server class, which is why restriction warnings are
     * suppressed on the interface.
     */
    void deployAutoGenerateEarApplication( Server server, List<IWeblogicModule> modules, IProgressMonitor monitor ) throws CoreException;

    void redeploy( IWeblogicModule module, IProgressMonitor monitor ) throws CoreException;

    void redeploy( IWeblogicModule module, boolean canUseFastSwap, IProgressMonitor monitor ) throws CoreException;

    boolean undeploy( IWeblogicModule module, IProgressMonitor monitor ) throws CoreException;

    boolean undeploy( String moduleName, IProgressMonitor monitor ) throws CoreException;

    /**
     * The name-based undeploy overloads differ only in their extra argument: a target name or a
     * boolean flag.
     */
    boolean undeploy( String moduleName, String fromTarget, IProgressMonitor monitor ) throws CoreException;

    boolean undeploy( String moduleName, boolean checkIfExisting, IProgressMonitor monitor ) throws CoreException;

    IStatus validateRemote( WeblogicServer server );

    String[] getJ2EEModules( IProgressMonitor monitor ) throws CoreException;

    String[] getAllModules( IProgressMonitor monitor ) throws CoreException;

    String getJ2EEModuleNames( IProgressMonitor monitor ) throws CoreException;

    String getAdminPassword( String path, String serverName ) throws CoreException;

    String getAdminUsername( String path, String serverName ) throws CoreException;

    String getDomainName() throws CoreException;

    String[] getTargetNames() throws CoreException;

    IWlsJMXHelper getWlsJMXHelper();

    WeblogicServer getWeblogicServer();

    /**
     * encrypt and decrypt take the domain directory on each call rather than from the initialized
     * connection.
     */
    String encrypt( File domainDir, String value );

    String decrypt( File domainDir, String value );
}
