package oracle.eclipse.tools.weblogic.server.internal;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.Version;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;

import org.eclipse.core.runtime.CoreException;

/**
 * Helper JMX class
 * 
 *
 */
@SuppressWarnings( "unchecked" )
public class WlsJMXHelper implements IWlsJMXHelper
{
    // In production, we should print no debugging output.
    private static boolean isDebug = false;

    // We synchronize the JMX initialization code on JMX_INIT_LOCK so that
    // it is impossible for multiple threads to be in this code at once.
    // This way the JMXConnector instance is only created once.

    private static Object JMX_INIT_LOCK = new Object();
    private String adminHost;
    private String port;
    private String username;
    private String password;
    private String protocol;
    private String trustStore;

    private JMXConnector fConnector = null;
    private MBeanServerConnection connection = null;
    private static final String DOMAINRUNTIME_MBEANSERVER_JNDI_NAME = "weblogic.management.mbeanservers.domainruntime";
    private static final String EDITSERVICE_MBEANSERVER_JNDI_NAME = "weblogic.management.mbeanservers.edit";
    private ObjectName domain = null;
    private WeblogicServer weblogicServer;
    
    public static final ObjectName DOMAIN_RUNTIME_SERVICE;
    public static final ObjectName EDIT_SERVICE;
    
    static 
    {
        String debug = System.getProperty("oracle.weblogic.server.debug","false");
        // Debug output is turned on only when the system property is exactly "true".
        isDebug = "true".equals(debug) ? true : false;
        
        try 
        {
          DOMAIN_RUNTIME_SERVICE = new ObjectName("com.bea:Name=DomainRuntimeService,Type=" + "weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean" );
          EDIT_SERVICE = new ObjectName( "com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean" );
        } 
        catch( MalformedObjectNameException e )
        {
          // Both names are fixed literals, so a parse failure is treated as impossible and raised
          // as an error during class loading.
          throw new AssertionError(e.getMessage()); 
        }
    }
    
    WlsJMXHelper(WeblogicServer weblogicServer)
    {
        this.weblogicServer = weblogicServer;
    }

    /**
     * Initialize JMX parameters
     * @param adminHost
     * @param port
     * @param username
     * @param password
     */
    public void initializeJMX(String adminHost, String port, String username, String password, String adminProtocol, String trustStore)
    {
        // Only stores the values; no connection is made until a getter runs.
        this.adminHost = adminHost;
        this.port = port;
        this.username = username;
        this.password = password;
        this.protocol = adminProtocol;
        this.trustStore = trustStore;
    }
    
    /**
     * private JMX connect method that a JMX user should never have to call. This
     * is triggered by a getXXX() call. The connector, connection and domain are
     * only created when they do not exist yet, even though many threads may be
     * calling it at once.
     */
    private void connectToJMX()
    {
        // By doing this in a synchronized block, we prevent multiple threads 
        // running in this block at the same time.
        synchronized (JMX_INIT_LOCK)
        {
            try
            {
                if (fConnector == null)
                    createConnector();
                // The connection is fetched only once a connector exists; if createConnector
                // failed it stays null, and the getters below then dereference a null connection.
                if( connection == null && fConnector != null )
                    connection = fConnector.getMBeanServerConnection();
                // The domain configuration name is cached after the first successful read;
                // disconnect() clears it so the next call looks it up again.
                if (domain == null && connection != null )
                    domain = (ObjectName) connection.getAttribute(DOMAIN_RUNTIME_SERVICE, "DomainConfiguration");
            }
            catch( SecurityException se )
            {
                // Security failures are rethrown to the caller, while every other failure is only
                // logged and leaves the fields as they were, so a later call retries.
                throw se;
            }
            catch (Exception e)
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
        }
    }
    
    /**
     * Returns a MBean managed object
     * @param objName
     * @param attrName
     * @return returns attribute value
     */
    public Object getMBeanAttribute(ObjectName objName, String attrName)
    {
        connectToJMX();
        Object val = null;
        try
        {
            val = connection.getAttribute(objName, attrName);
        }
        catch (Exception e)
        {
            LoggingService.logException("oracle.eclipse.tools.weblogic", e);
        } 
        return val;
    }

    /**
     * Return a current MBeanServerConnection
     * @return MBeanServerConnection
     */
    public MBeanServerConnection getMBeanServerConnection()
    {
        // Returns only the cached connection and does not connect; it is null before the first
        // getter call and after disconnect().
        return connection;
    }
    
    /**
     * Get the child mbeans
     * @param objName
     * @param name
     * @return array of objectNames
     */
    public ObjectName[] getChildMBeans(ObjectName objName, String name)
    {
        connectToJMX();
        // A null parent yields an empty array, so loops over the children of a missing domain run
        // zero times.
        if( objName == null )
            return new ObjectName[0];
        ObjectName[] val = null;
        try
        {
            // Returns null, not an empty array, when the attribute read fails, so callers that
            // loop over the result must handle null.
            val = (ObjectName[]) connection.getAttribute(objName, name);
        }
        catch (Exception e)
        {
            LoggingService.logException("oracle.eclipse.tools.weblogic", e);
        } 
        return val;
    }
    
    /**
     * Get the domain object name
     * @return ObjectName 
     */
    public ObjectName getDomainObject()
    {
        connectToJMX();
        return domain;
    }
    
    /**
     * Get an attribute of the domain object
     * @param attrName
     * @return String
     */
    public String getDomainAttribute(String attrName)
    {
       connectToJMX();
       if( domain == null )
           return null;
       
       // Returns null if the attribute read fails, since getMBeanAttribute then
       // returns null.
       Object val = getMBeanAttribute(domain, attrName);
       String ret = val == null ? null : val.toString();
       return ret;       
    }
    
    /**
     * Get admin server name
     * @return String
     */
    public String getAdminServerName()
    {
        String adminServerName = getDomainAttribute("AdminServerName");
        return adminServerName;
    }
    
    /**
     * Get domain root directory
     * @return String
     */
    public String getDomainRootDirectory()
    {
        ObjectName [] serverRuntimes = getChildMBeans(DOMAIN_RUNTIME_SERVICE, "ServerRuntimes");        
        if( serverRuntimes == null )
            return null;
        // Takes the first server runtime only; an empty array makes this index throw.
        ObjectName serverRuntime = serverRuntimes[0];
        String domainRootDirectory = (String) getMBeanAttribute(serverRuntime, "CurrentDirectory");        
        return domainRootDirectory;
    }
    
    /**
     * Get Libraries
     * @return hashmap containing name & type
     */
    public HashMap<String, String> getLibraries()
    {
        String adminServer = getAdminServerName();
        return getLibraries(adminServer);
    }
    
    /**
     * Get Libraries for given target
     * @param targetName the target name
     * @return hashmap containing name & type
     */
    public HashMap<String, String> getLibraries(String targetName)
    {
        connectToJMX();

        // Iterate over mbean server to get Libraries
        ObjectName[] libraries = getChildMBeans(domain,"Libraries");
        
        // The map is sized to the number of libraries, the most entries it can hold.
        HashMap<String, String> ret = new HashMap<String, String>(libraries == null ? 0 : libraries.length);
        if (libraries == null)
            return ret;
        for(ObjectName lib : libraries)
        {
            String name = (String)getMBeanAttribute(lib,"Name");
            String type = (String)getMBeanAttribute(lib, "ModuleType");
            // Get targets for the library
            ObjectName[] targets = getChildMBeans(lib, "Targets");
            if (targets == null)
                continue;
            for (ObjectName target : targets)
            {
                String tgtName = (String) getMBeanAttribute(target, "Name");
                // A library is kept only when one of its targets carries the given name; the loop
                // stops at the first match.
                if (tgtName != null && tgtName.equals(targetName))
                {
                    // A missing module type is stored as an empty string rather than null.
                    ret.put(name, type == null ? "" : type);
                    break;
                }
            }                   
        }
      
        return ret;
    }

    /**
     * This API will return all the shared Libraries that have been deployed to this Weblogic Server irrespective of their target
     * @return List<LibraryModule>
     */
    public List<LibraryModule> getLibraryModules()
    {
        List<LibraryModule> ret = new ArrayList<LibraryModule>();

        connectToJMX();

        // Iterate over mbean server to get Libraries
        ObjectName[] libraries = getChildMBeans(domain,"Libraries");

        if (libraries == null)
            return ret;
        for(ObjectName lib : libraries)
        {
            String name       = (String)getMBeanAttribute(lib,"ApplicationIdentifier");
            String sourcePath = (String)getMBeanAttribute(lib,"AbsoluteSourcePath");
            String version    = (String)getMBeanAttribute(lib,"VersionIdentifier");

            // With no version at all the index is 0, which skips the split below; a leading '@'
            // also gives 0 and keeps the whole string as the spec version.
            int atIndex = version != null ? version.indexOf('@') : 0;
            String specVersion = version;
            String implVersion = null;
            if (atIndex > 0) 
            {
                specVersion = version.substring( 0, atIndex );
                implVersion = version.substring( atIndex + 1 );
            }
            
            try
            {
                // A library whose path is null or whose version text the Version constructor
                // rejects is dropped from the result rather than failing the whole list.
                LibraryModule module = new LibraryModule( name, new File(sourcePath), specVersion != null ? new Version(specVersion) : null, implVersion != null ? new Version(implVersion) : null );
                ret.add(module);
            }
            catch (Exception e) 
            {
                // ignore invalid libraries
            }
        }

        return ret;
    }

    /**
     * Get App Deployment
     * @return hashmap containing name & type
     */
    public HashMap<String, String> getAppDeployment()
    {
    	String adminServer = getAdminServerName();
        return getAppDeployment(adminServer);
    }
    
    /**
     * Get App Deployment for given target
     * @param targetName the target name
     * @return hashmap containing name & type
     */
    public HashMap<String, String> getAppDeployment(String targetName)
    {
        connectToJMX();

        HashMap<String, String> ret = new HashMap<String, String>();

        // Iterate over mbean server to get AppDeploymentMBean
        ObjectName[] appDeployments = getChildMBeans(domain,"AppDeployments");

        if (appDeployments == null)
            return ret;
        for(ObjectName appDeploy : appDeployments)
        {
            String name = (String)getMBeanAttribute(appDeploy,"Name");
            String type = (String)getMBeanAttribute(appDeploy,"ModuleType");

            // Get targets for the application
            ObjectName[] targets = getChildMBeans(appDeploy, "Targets");
            if (targets == null)
                continue;
            for (ObjectName target : targets)
            {
                String tgtName = (String) getMBeanAttribute(target, "Name");
                if (tgtName != null && tgtName.equals(targetName))
                {
                    // Unlike getLibraries, the module type may be stored as null here.
                    ret.put(name, type);
                    break;
                }
            }
        }
        return ret;
    }
    
    /**
     * get Servers
     * @return servers
     */
    public ArrayList<String> getServers()
    {
        connectToJMX();
        // Iterate over mbean server to get ServerMBean
        ObjectName[] servers = getChildMBeans(domain,"Servers");
        
        ArrayList<String> ret = new ArrayList<String>();
        if (servers == null)
            return ret;
        for(ObjectName server : servers)
        {
            String name = (String)getMBeanAttribute(server,"Name");
            ObjectName cluster = (ObjectName) getMBeanAttribute(server,"Cluster");
            
            // Only servers not in a cluster are listed; clustered ones appear in getClusters.
            if( cluster == null)
                ret.add(name);
        }
        
        return ret;
    }

    /**
     * Returns the current JMX connection
     * @return JMXConnector
     */
    public JMXConnector getJMXConnector()
    {
        return fConnector;
    }
    
    /**
     * Get  clusters hashmap contains cluster name and server name
     * @return HashMap <String, ArrayList<String>>
     */
    public HashMap<String, ArrayList<String>> getClusters()
    {
        HashMap<String, ArrayList<String>> ret = new HashMap<String, ArrayList<String>>();
        connectToJMX();
        
        // Iterate over mbean server to get ClusterMBean
        ObjectName[] clusters = getChildMBeans(domain,"Clusters");
        
        // Iterate over mbean server to get clusters & cluster servers
        if (clusters == null)
            return ret;
        for(ObjectName cluster : clusters)
        {
            String name = (String)getMBeanAttribute(cluster,"Name");
            ObjectName[] serversInCluster = getChildMBeans(cluster, "Servers");
            if (serversInCluster == null)
                serversInCluster = new ObjectName[0];
            
            ArrayList<String> servers = new ArrayList<String>();
            for(ObjectName server : serversInCluster)
            {
                String name2 = (String)getMBeanAttribute(server,"Name");
                servers.add(name2);
            }
            // Each cluster name maps to its server names; a later duplicate name would replace an
            // earlier entry.
            ret.put(name,servers);
        }
        
        return ret;
    }
    /**
     * Creates the JMX connector
     * @throws CoreException 
     * @throws SecurityException 
     * @throws MalformedURLException 
     * @throws IOException 
     */
    public JMXConnector createConnector() throws CoreException, SecurityException, MalformedURLException, IOException
    {
        String url = "service:jmx:" + protocol + "://" + adminHost + ":" + port + "/jndi/" + DOMAINRUNTIME_MBEANSERVER_JNDI_NAME;
        try
        {
            JMXServiceURL serviceURL = new JMXServiceURL(url);
            Map<String, Object> h = new HashMap<String, Object>();
            h.put("java.naming.security.principal", username);
            h.put("java.naming.security.credentials", password);
            h.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");
            
            // Hand this plug-in's classloader to the JMX protocol provider.
            ClassLoader classLoader = this.getClass().getClassLoader();
            // The JMX factory is given this class loader so the provider packages named above can
            // be loaded from it.
            h.put("jmx.remote.protocol.provider.class.loader", classLoader);

            long startTime = System.currentTimeMillis();
            if (isDebug)
            {
                System.out.println("Connecting to WebLogic JMX server:[" + adminHost + "]");
                System.out.println("URL:[" + url + "]");
                System.out.println("[Classloader Info]\n" + classLoader.toString());
            }
            // SSL settings come from the server object when one was given; otherwise the trust
            // store and admin host set by initializeJMX are used.
            if (weblogicServer != null)
            {
            	weblogicServer.setSSLSystemProperties();
            }
            else
            {
            	WebLogicServerUtil.setSSLKeyStoreAndHostnameVerifier(trustStore, adminHost);
            }
            // On success the connector is stored in the field as well as returned, which is what
            // connectToJMX relies on.
            fConnector = JMXConnectorFactory.connect(serviceURL,h);
            if (isDebug)
            {
                long endTime = System.currentTimeMillis();
                long diff = endTime - startTime;
                System.out.println("Elapsed time " + diff + "ms");
            }
                
            
            CorePlugin.getLevelLog().logDebug(
            		CorePlugin.createInfoStatus("JMX Connection created to WebLogic Server @:[" + url + "]"));
            
            return fConnector;
        }
        catch(MalformedURLException e)
        {
            fConnector = null;
            if(isDebug) 
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
            throw e;
        }
        catch(SecurityException e)
        {
            fConnector = null;
            if(isDebug) 
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
            throw e;
        }
        catch(IOException ioe)
        {
            fConnector = null;
            if(isDebug) 
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", ioe);
            }
            throw ioe;
        }
        catch(Throwable e)
        {
            // Any non-IO, non-security failure is wrapped in a CoreException; in every failure
            // path the field is reset to null so a later call retries.
            fConnector = null;
            if(isDebug) 
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
            throw new CoreException(CorePlugin.createErrorStatus("Error creating JMX connector", e));
        }
    }

    
    /**
     * Acquire the domain edit lock, then release it.
     * @return false if the domain edit lock could not be acquired, true otherwise
     */
    public boolean canAcquireDomainEditLock()
    {
        JMXConnector editConnector = null;
        String url = "service:jmx:" + protocol + "://" + adminHost + ":" + port + "/jndi/" 
                                                                    + EDITSERVICE_MBEANSERVER_JNDI_NAME;
        try
        {
            JMXServiceURL serviceURL = new JMXServiceURL(url);
            Map<String, Object> h = new HashMap<String, Object>();
            h.put("java.naming.security.principal", username);
            h.put("java.naming.security.credentials", password);
            h.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");
            // Hand this plug-in's classloader to the JMX protocol provider.
            ClassLoader classloader = this.getClass().getClassLoader();
            h.put("jmx.remote.protocol.provider.class.loader", classloader);

            editConnector = JMXConnectorFactory.connect(serviceURL, h);
            MBeanServerConnection connection = editConnector.getMBeanServerConnection();

            // get the root configuration mbean.
            ObjectName configManager = (ObjectName)connection.getAttribute(EDIT_SERVICE,
                                                                           "ConfigurationManager");
            // start the edit session
            try
            {
                // Arguments to startEdit are two Integers and a Boolean, passed as 1000, 10000 and
                // true, with matching type names in the signature array.
                ObjectName domainConfigRoot = (ObjectName)connection.invoke(configManager, "startEdit",
                                                                      new Object[] { new Integer(1000),
                                                                                     new Integer(10000),
                                                                                     Boolean.TRUE},
                                                                                     new String[] {"java.lang.Integer",
                                                                                               "java.lang.Integer",
                                                                                               "java.lang.Boolean"});
    
                // A null result is treated as the lock being held by another session; the existing
                // edit is cancelled once and startEdit is tried one more time.
                if(domainConfigRoot == null)
                {
                    // perhaps an edit session is in progress?
                    connection.invoke(configManager, "cancelEdit", null, null);
                    
                    // try again.
                    domainConfigRoot = (ObjectName)connection.invoke(configManager, "startEdit",
                                                                     new Object[] { new Integer(1000),
                                                                                    new Integer(10000),
                                                                                    Boolean.TRUE},
                                                                     new String[] {"java.lang.Integer",
                                                                                   "java.lang.Integer",
                                                                                   "java.lang.Boolean"});
                    if(domainConfigRoot == null)
                    {
                        // something is not going to work ...
                        return false;
                    }
                }
            }
            catch (MBeanException e)
            {
                // probably couldn't acquire the lock, but anyways, return false
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
                return false;
            }

            // release the lock
            connection.invoke( configManager, "stopEdit", new Object[] {}, new String[] {});
        }
        catch (Exception e)
        {
            if (isDebug)
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
        }
        finally
        {
            try
            {
                if (editConnector != null)
                    editConnector.close();
            }
            catch (IOException e)
            {
                if (isDebug)
                {
                    LoggingService.logException("oracle.eclipse.tools.weblogic", e);
                }
            }
        }
        
        // Reached also when an exception other than MBeanException was caught above, so a failed
        // connect or lookup still reports true.
        return true;
    }
    
    /**
     * Cancels the domain edit lock.
     * @return false if no edit session could be started after cancelling, true otherwise
     */
    public boolean cancelDomainEditLock()
    {
        JMXConnector editConnector = null;
        String url = "service:jmx:" + protocol + "://" + adminHost + ":" + port + "/jndi/"
                                                                    + EDITSERVICE_MBEANSERVER_JNDI_NAME;
        try
        {
            JMXServiceURL serviceURL = new JMXServiceURL(url);
            Map<String, Object> h = new HashMap<String, Object>();
            h.put("java.naming.security.principal", username);
            h.put("java.naming.security.credentials", password);
            h.put("jmx.remote.protocol.provider.pkgs", "weblogic.management.remote");
            // Hand this plug-in's classloader to the JMX protocol provider.
            ClassLoader classloader = this.getClass().getClassLoader();
            h.put("jmx.remote.protocol.provider.class.loader", classloader);

            editConnector = JMXConnectorFactory.connect(serviceURL, h);
            MBeanServerConnection connection = editConnector.getMBeanServerConnection();

            // get the root configuration mbean.
            ObjectName configManager = (ObjectName)connection.getAttribute(EDIT_SERVICE,
                                                                           "ConfigurationManager");
            // cancel the edit session
            try
            {
                // The pending edit is cancelled before startEdit, so the new session is not
                // blocked by an earlier one on the same lock.
                connection.invoke(configManager, "cancelEdit", null, null);

                ObjectName domainConfigRoot = (ObjectName)connection.invoke(configManager, "startEdit",
                                                                      new Object[] { new Integer(1000),
                                                                                     new Integer(10000),
                                                                                     Boolean.TRUE},
                                                                                     new String[] {"java.lang.Integer",
                                                                                                   "java.lang.Integer",
                                                                                                   "java.lang.Boolean"});
                if(domainConfigRoot == null)
                {
                    // no edit session could be started after cancelling
                    return false;
                }
            }
            catch (MBeanException e)
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
                return false;
            }

            // release the lock
            connection.invoke( configManager, "stopEdit", new Object[] {}, new String[] {});
        }
        catch (Exception e)
        {
            LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            return false;
        }
        finally
        {
            try
            {
                if (editConnector != null)
                    editConnector.close();
            }
            catch (IOException e)
            {
                LoggingService.logException("oracle.eclipse.tools.weblogic", e);
            }
        }
        
        // Unlike canAcquireDomainEditLock, errors caught by the outer handler return false, so only
        // a completed cancel reaches true.
        return true;
    }

    /**
     * Disconnect from JMX connector
     */
    public void disconnect()
    {
        try
        {
            if (fConnector != null)
            {
                if (isDebug)
                    System.out.println("Disconnecting from WebLogic JMX server:[" + adminHost + "]");

                fConnector.close();
            }
        }
        catch (Exception e)
        {
        	// ignore
        }
        finally
        {
        	// Clearing all three cached fields makes the next getter reconnect and look the domain
        	// up again, even if close() threw.
        	fConnector = null;
        	connection = null;
        	domain = null;
        }
    }    
}
