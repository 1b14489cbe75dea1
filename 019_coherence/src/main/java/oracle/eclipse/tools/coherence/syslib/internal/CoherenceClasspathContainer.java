/*
 * Supplies a JDT classpath container holding the Coherence jars from the project's WebLogic
 * middleware home, picked to match the project's Coherence facet version. JDT calls the nested
 * Initializer to bind the container for a project. Its first call also starts one daemon refresher
 * thread and registers a resource listener and a server-runtime listener. The listeners put
 * projects on the thread's queue when a project's facet settings change or its primary runtime is
 * added, changed or removed. The thread rebuilds each queued project's container inside a
 * workspace operation and replaces it only when its entries differ.
 */
package oracle.eclipse.tools.coherence.syslib.internal;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.coherence.facets.CoherenceFacet;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.DomUtil;
import oracle.eclipse.tools.util.JavaProjectUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ClasspathContainerInitializer;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Version;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;
import org.w3c.dom.Element;

public final class CoherenceClasspathContainer implements IClasspathContainer 
{
    /**
     * The id doubles as the container path that marks this container's entry in a raw classpath.
     */
    public static final String CONTAINER_ID = "oracle.eclipse.tools.coherence.lib.omw";
    public static final IPath CONTAINER_PATH = new Path( CONTAINER_ID );

    private static final IClasspathEntry[] EMPTY_CLASSPATH_ENTRY = new IClasspathEntry[0];
    private static final String LIB = "lib";
    private static final String JAR = ".jar";
    /**
     * File-name prefixes of optional jars looked up in the Coherence lib directory; when several
     * match, the newest version is used.
     */
    private static final String[] COHERENCE_PATH =  {"coherence-rest", "jersey-core-", "jersey-server-"};
    /**
     * Guarded by the synchronized initialize, so the thread and listeners are set up once.
     */
    private static boolean initialized = false;
    /**
     * Volatile so listener threads see the thread reference stored by initialize.
     */
    private static volatile ContainersRefresherThread containersRefresherThread = null;

    private final IPath containerPath;
    private final IClasspathEntry[] entries;

    
    @Override
    public IClasspathEntry[] getClasspathEntries()
    {
        return this.entries;
    }

    @Override
    public String getDescription()
    {
        return Resources.containerLabel;
    }

    @Override
    public int getKind()
    {
        return K_APPLICATION;
    }

    @Override
    public IPath getPath()
    {
        return this.containerPath;
    }

    /**
     * Equality and hash use the entries only, not the path; refreshContainer relies on this to
     * skip resetting a container whose jars are unchanged.
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( ! ( obj instanceof CoherenceClasspathContainer ) )
        {
            return false;
        }

        return Arrays.equals( this.entries, ( (CoherenceClasspathContainer) obj ).entries );
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode( this.entries );
    }

    private CoherenceClasspathContainer( final IPath containerPath, final IClasspathEntry[] entries )
    {
        this.containerPath = containerPath;
        this.entries = entries;
    }


    /**
     * Starts the queue thread before registering the listeners, so any event they handle already
     * has a thread to receive it.
     */
    private static synchronized void initialize()
    {
        if( ! initialized )
        {
            initialized = true;
            containersRefresherThread = new ContainersRefresherThread();
            containersRefresherThread.start();

            RuntimeLifecycleListener.register();
            ResourceChangeListener.register();
        }
    }

    private static ContainersRefresherThread getContainersRefresherThread()
    {
        return containersRefresherThread;
    }

    /**
     * Checks the raw classpath, where this container still appears as a single entry, not the
     * resolved one.
     */
    private static boolean isOnClasspath( final IProject project )
    throws CoreException
    {
        if( JavaProjectUtil.isJavaProject( project ) )
        {
            IJavaProject javaProject = JavaCore.create( project );
            IClasspathEntry[] cp = javaProject.getRawClasspath();

            for( IClasspathEntry cpe : cp )
            {
                if( isCoherenceContainer( cpe ) )
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return false;
        }
    }

    public static boolean isCoherenceContainer( final IClasspathEntry cpe )
    {
        IPath path = cpe.getPath();
        return path.equals( CONTAINER_PATH );
    }

    private static void refreshContainer( final IProject project )
    throws CoreException
    {
        if( JavaProjectUtil.isJavaProject( project ) )
        {
            refreshContainer( JavaCore.create( project ) );
        }
    }

    /**
     * Does nothing unless the project's raw classpath holds this container's entry.
     */
    private static void refreshContainer( final IJavaProject project )
    throws CoreException
    {
        IClasspathEntry[] cp = project.getRawClasspath();
        IPath containerPath = null;

        for( IClasspathEntry cpe : cp )
        {
            if( isCoherenceContainer( cpe ) )
            {
                containerPath = cpe.getPath();
                break;
            }
        }

        if( containerPath != null )
        {
            IClasspathContainer cont = JavaCore.getClasspathContainer( containerPath, project );
            CoherenceClasspathContainer existingContainer = (CoherenceClasspathContainer) cont;
            CoherenceClasspathContainer newContainer = createContainer( project, containerPath );

            // The container is reset only when the rebuilt entries differ, so an unchanged project
            // is left alone.
            if( ! existingContainer.equals( newContainer ) )
            {
                IJavaProject[] projectsArray = new IJavaProject[] { project };
                IClasspathContainer[] containersArray = new IClasspathContainer[] { newContainer };
                JavaCore.setClasspathContainer( containerPath, projectsArray, containersArray, null );
            }
        }
    }
    
    
    /**
     * Puts lib/coherence.jar first, then any optional jars that exist, in COHERENCE_PATH order.
     * coherence.jar is added without checking that it exists. The result is empty when there is no
     * WebLogic install or no Coherence home matches the version.
     */
    public static IClasspathEntry[] getClasspathEntry(IJavaProject project, String facetVersion)
    {
        WebLogicServerInstall wlsInstall = WebLogicServerInstall.getWebLogicServerInstall( project.getProject() );
        
   	 	List<IClasspathEntry> cpEntries = new ArrayList<IClasspathEntry>();

        if (wlsInstall != null)
        {
            File home = wlsInstall.getMiddlewareHomeLocation();
            String coherenceHome = findCoherenceHome( home, facetVersion );

            if ( coherenceHome != null)
            {
              	 File coherenceJar = new File(coherenceHome, "lib/coherence.jar");
        		 IClasspathEntry cpe = JavaProjectUtil.newLibraryEntry( new Path( coherenceJar.getAbsolutePath() ), null, null );
        		 cpEntries.add(cpe);
           	  
	           	 for (String relPath : COHERENCE_PATH)
	           	 {
	           		 File relJar = findLibFile(coherenceHome, relPath);
	           		 
	           		 if (relJar != null && relJar.exists())
	           		 {
	           			IClasspathEntry restEntry = JavaProjectUtil.newLibraryEntry( new Path( relJar.getAbsolutePath() ), null, null );
	           			cpEntries.add(restEntry);	           			
	           		 }
	           	 }           	 
            }
        }
   	 
        return cpEntries.toArray( new IClasspathEntry[cpEntries.size()] );
   }
    
    /**
     * Returns the single .jar in parent/lib whose name starts with the prefix, or the newest of
     * several, or null when there is none. For example, "jersey-core-" matches
     * "jersey-core-1.9.jar".
     */
    private static File findLibFile(String parent, final String path)
    {
	   	 File parentFile = new File(parent, LIB);
	   	 
		 File[] files = parentFile.listFiles(new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String name) {					
				if (name.startsWith(path) && name.endsWith(JAR))
				{
					return true;
				}
				else
				{
					return false;
				}
			}
		});
		 
		 // the lib directory may be missing
		 if (files == null)
		 {
			 return null;
		 }
		 
		 if (files.length == 1)
		 {
			 return files[0];
		 }
		 else if (files.length > 1)
		 {
			 // more than 1 jars, we will pick the most recent version							 
			 Arrays.sort(files, 0, files.length, new Comparator()
			 {
				 public int compare( final Object o1, final Object o2 )
				 {
					 Version v1 = getVersion((File) o1);
					 Version v2 = getVersion((File) o2);

					 if( v1 != null && v2 != null )
					 {
						 return v2.compareTo( v1 );
					 }
					 else
					 {
						 return 0;
					 }							
				 }
			 } );
			 
			 return files[0];
		 }
		 else
		 {
			 return null;
		 }
    }
    
    /**
     * Takes the text between the last dash and the last dot, so "jersey-server-1.9.jar" gives 1.9.
     * It returns null when there is no dash after the first character, or no dot after the last
     * dash.
     */
    private static Version getVersion(File file)
    {
		String name = file.getName();
		int lastdot = name.lastIndexOf('.');
		int lastdash = name.lastIndexOf('-');
		
		if (lastdot > lastdash && lastdash > 0)
		{
			String ver = name.substring(lastdash + 1, lastdot);
			return new Version(ver);
		}
		
		return null;
    }
    
    private static CoherenceClasspathContainer createContainer( final IJavaProject project, final IPath containerPath )
    throws CoreException
    {
    	IProjectFacetVersion facetVersion = CoherenceFacet.getProjectFacet( project.getProject() );
    	IClasspathEntry[] cpEntriesArray = null;

    	// A project without the Coherence facet gets an empty container, not an error.
    	if (facetVersion != null)
    	{	    	
    		cpEntriesArray = getClasspathEntry(project, facetVersion.getVersionString());
    	}
    	else
    	{
    		cpEntriesArray = EMPTY_CLASSPATH_ENTRY;
    	}
    	
        return new CoherenceClasspathContainer( containerPath, cpEntriesArray );
    }

    

    /**
     * Looks first in registry.xml under the middleware home, and when that file exists uses only
     * it. Otherwise it looks at the product.xml of oracle_common/coherence, then of coherence. A
     * match means the installed version starts with the requested one. It returns the install
     * directory, or null.
     */
    public static String findCoherenceHome( File home, String version )
    {
    	// "3.7" is narrowed to "3.7.0", so a 3.7.1 install no longer matches the prefix.
    	version = version.equals("3.7") ? "3.7.0" : version;
    	
    	File registryFile = new File(home, "registry.xml");
    	String coherenceHome = null;
    	
    	if (registryFile != null && registryFile.exists())
    	{
    		Element root = DomUtil.root( registryFile );
    		Map<String,String> map = new HashMap<String,String>();
    		gatherCoherenceHome( root, map );
    		String coherenceVersion = null;
	   	 
    		for (Map.Entry<String, String> entry : map.entrySet())
    		{
    			String v = entry.getKey();
        	 
    			if (v.startsWith( version ) && (coherenceVersion == null || new Version( coherenceVersion ).compareTo( new Version( v ) ) < 0))
    			{
    				coherenceVersion = v;
    				coherenceHome = entry.getValue();
    			}
    		}

    		if (coherenceHome != null)
    		{
    			return coherenceHome;
    		}

    		return null;
    	}
    	
   	 	// Reached only without a registry file; the version attribute of the product element's
   	 	// version child decides the match.
   	 	File coherence = new File(home, "oracle_common/coherence");
   	 	File productXml = new File(coherence, "product.xml");
   	 	
   	 	if (!productXml.exists())
   	 	{
   	 		coherence = new File(home, "/coherence");
  	 		productXml = new File(coherence, "product.xml");
   	 	}
   	 	
	    if (productXml.exists())
	    {
	   	 	Element root = DomUtil.root(productXml);
	   	 	Element versionElement = DomUtil.element(root, "version");
	   		String v = versionElement.getAttribute( "value" );
	   			
	   		if (v != null && v.startsWith( version ))
	   		{
	   			return coherence.getAbsolutePath();
	   		}
	    }
	    
	    return null;
    }
    
    /**
     * Same lookup as findCoherenceHome, giving lib/coherence.jar under the found home, or null.
     */
    public static File findCoherenceJar( File home, String version )
    {
    	String coherenceHome = findCoherenceHome(home, version);
    	
    	if (coherenceHome != null)
    	{
    		return new File(coherenceHome, "lib/coherence.jar");
    	}
    	
        return null;
    }

    /**
     * Walks the whole element tree recursively and maps each "Oracle Coherence" component's
     * version to its install directory; a later duplicate version overwrites an earlier one.
     */
    private static void gatherCoherenceHome( final Element root, final Map<String,String> map )
    {
        for( Element e : DomUtil.elements( root ) )
        {
            if( "component".equals( e.getNodeName() ) )
            {
                if( "Oracle Coherence".equals( e.getAttribute( "name" )))
                {
                    String version = e.getAttribute( "version" );
                    String installDir = e.getAttribute( "InstallDir" );
                    
                    map.put( version, installDir );
                }
            }

            gatherCoherenceHome( e, map );
        }
    }


    /**
     * Called by JDT to bind the container for a project; the first call also sets up the refresher
     * machinery.
     */
    public static final class Initializer extends ClasspathContainerInitializer
    {
        @Override
        public void initialize( final IPath containerPath, final IJavaProject project )
        throws CoreException
        {
            CoherenceClasspathContainer.initialize();

            CoherenceClasspathContainer container = createContainer( project, containerPath );

            JavaCore.setClasspathContainer
            (
                containerPath, new IJavaProject[] { project },
                new IClasspathContainer[] { container }, null
            );
        }
    }


    /**
     * Listens for post-change workspace events; each child of the root delta is taken as a
     * project.
     */
    private static final class ResourceChangeListener

        implements IResourceChangeListener

    {
        public static void register()
        {
            IWorkspace ws = ResourcesPlugin.getWorkspace();
            ws.addResourceChangeListener( new ResourceChangeListener(), IResourceChangeEvent.POST_CHANGE );
        }

        /**
         * Project-relative paths whose change triggers a refresh: the facet settings file, and a
         * file at the container's id path.
         */
        private final List<IPath> triggerFiles = new ArrayList<IPath>();

        private ResourceChangeListener()
        {
            this.triggerFiles.add( new Path( ".settings/org.eclipse.wst.common.project.facet.core.xml" ) );
            this.triggerFiles.add( CONTAINER_PATH );
        }

        @Override
        public void resourceChanged( final IResourceChangeEvent event )
        {
            for( IResourceDelta subdelta : event.getDelta().getAffectedChildren() )
            {
                IProject project = (IProject) subdelta.getResource();
                boolean relevant = false;

                for( IPath p : this.triggerFiles )
                {
                    // A non-null member means that path changed under this project; after the
                    // first hit, the project is queued only if the container is on its classpath.
                    if( subdelta.findMember( p ) != null )
                    {
                        try
                        {
                            if( CoherenceClasspathContainer.isOnClasspath( project ) )
                            {
                                relevant = true;
                            }
                        }
                        catch( CoreException e )
                        {
                            LoggingService.logException( "oracle.eclipse.tools.coherence", e );
                        }

                        break;
                    }
                }

                if( relevant )
                {
                    CoherenceClasspathContainer.getContainersRefresherThread().addProjectToQueue(project);
                }
            }
        }
    }


    /**
     * Queues every faceted project whose primary facet runtime stands for the server runtime that
     * was added, changed or removed.
     */
    private static final class RuntimeLifecycleListener

        implements IRuntimeLifecycleListener

    {
        public static void register()
        {
            ServerCore.addRuntimeLifecycleListener( new RuntimeLifecycleListener() );
        }

        @Override
        public void runtimeAdded( final IRuntime runtime )
        {
            handleEvent( runtime );
        }

        @Override
        public void runtimeChanged( final IRuntime runtime )
        {
            handleEvent( runtime );
        }

        @Override
        public void runtimeRemoved( final IRuntime runtime )
        {
            handleEvent( runtime );
        }

        private void handleEvent( final IRuntime runtime )
        {
            for( IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects() )
            {
                try
                {
                    IFacetedProject fproj = ProjectFacetsManager.create( project );

                    if( fproj != null )
                    {
                        org.eclipse.wst.common.project.facet.core.runtime.IRuntime r = fproj.getPrimaryRuntime();

                        // A facet runtime gives the id of the server runtime it stands for as its
                        // "id" property.
                        if( r != null && runtime.getId().equals( r.getProperty( "id" ) ) )
                        {
                            CoherenceClasspathContainer.getContainersRefresherThread().addProjectToQueue(project);
                        }
                    }
                }
                catch( CoreException e )
                {
                    LoggingService.logException( "oracle.eclipse.tools.coherence", e);
                }
            }
        }
    }


    /**
     * A FIFO queue of projects drained by one daemon thread; a project queued twice is refreshed
     * twice.
     */
    static final class ContainersRefresherThread

        extends Thread

    {
    	private final LinkedList<IProject> projects = new LinkedList<IProject>();

        public ContainersRefresherThread()
        {
            // it waits for projects for as long as the workbench runs, and must not outlive it
            setDaemon( true );
        }

        /**
         * Blocks until a project is queued; returns null when interrupted, which ends run.
         */
        public IProject getProjectFromQueue()
        {
            synchronized(projects)
            {
                // Waits in a loop, since wait may return before any project has been added.
                while (projects.isEmpty())
                {
                    try
                    {
                        projects.wait();
                    }
                    catch( InterruptedException e )
                    {
                        return null;
                    }
                }

                return projects.removeFirst();
            }
        }

        public void addProjectToQueue(IProject project)
        {
            synchronized(projects)
            {
                projects.addLast(project);
                // Wakes the thread waiting in getProjectFromQueue.
                projects.notify();
            }
        }

        @Override
        public void run()
        {
            while( true )
            {
            	IProject project = getProjectFromQueue();

                if( project == null )
                {
                    return;
                }

                try
                {
                	IWorkspaceRunnable wsr = new IWorkspaceRunnable()
                    {
                        @Override
                        public void run( final IProgressMonitor nullMonitor ) throws CoreException
                        {
                            refreshContainer( project );
                        }
                    };

                    IWorkspace ws = ResourcesPlugin.getWorkspace();
                    // Runs the refresh as one workspace operation scheduled on the workspace root;
                    // a failure is logged and the loop takes the next project.
                    ws.run( wsr, ws.getRoot(), 0, null );
                }
                catch( CoreException e )
                {
                    LoggingService.logException( "oracle.eclipse.tools.coherence", e);
                }
            }
        }
    }

    
    /**
     * Supplies the container label through NLS from a bundle named after the outer class.
     */
    private static final class Resources extends NLS
    {
        public static String containerLabel;

        static
        {
            initializeMessages( CoherenceClasspathContainer.class.getName(), Resources.class );
        }
    }
}
