/*
 * Installs the ADF web facet into a project by putting a series of steps into one compound
 * operation and running them with a single execute call at the end of execute. The steps install
 * the facet libraries and, for projects of type wls.web, add a shared domain library and possibly
 * two system-library jars. They also stage web.xml entries, add the rich default render kit to a
 * faces-config file, copy template and configuration files, and adjust the deployment assembly.
 * The helpers shouldOverwriteFile and isAtLeastJSF20 only read project state to decide which steps
 * are added. Two nested operation classes and an NLS message holder supply the rest.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.configuration.WebXMLConfiguration.WebXMLConfigType;
import oracle.eclipse.tools.adf.view.configuration.WebXmlConfigOperation;
import oracle.eclipse.tools.common.operations.AbstractBasicOperation;
import oracle.eclipse.tools.common.operations.AddDefaultRenderKitOperation;
import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CopyFileOperation;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.InstallFacetLibrariesOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRef;
import oracle.eclipse.tools.weblogic.j2eelib.SharedLibraryContainer;
import oracle.eclipse.tools.weblogic.syslib.IPathBasedSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrariesContainerDef;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.jsf.core.JSFVersion;
import org.eclipse.jst.jsf.core.jsfappconfig.JSFAppConfigUtils;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * {@link org.eclipse.wst.common.project.facet.core.IDelegate} for
 * installing the ADF View JSF UIX facet.
 */
public class ADFWebFacetInstallDelegate implements IDelegate
{
    /**
     * Number of milliseconds within which an existing file must have been modified
     * for it to be replaced by the copy from the plugin.
     */
    private static final long TIME_DIFF_SINCE_FILE_LAST_MODIFIED = 7500;

    @Override
	public void execute(final IProject project, final IProjectFacetVersion fv,
                        final Object config, final IProgressMonitor monitor)
        throws CoreException
    {
        // All 100 ticks are later handed to the compound operation's submonitor, so progress moves
        // only while the operations run, not while they are assembled.
        ProgressMonitorUtil.beginTask( monitor, 100 );

        try
        {
            // Every step below is added to this one operation, and an ExecutionException from any
            // of them reaches the catch below as a single CoreException.
            final ICompoundOperation op =
                new CompoundOperation( Strings.compoundOperationTitle );
            
            // config must be a LibraryFacetInstallConfig. The cast happens here, and a
            // ClassCastException is not caught by the ExecutionException handler.
            op.add
            (
                new InstallFacetLibrariesOperation
                (
                    project, (LibraryFacetInstallConfig) config
                )
            );
            
            // The ADF domain shared library is only added to WebLogic web projects.
            if (FacetedProjectUtilities.isProjectOfType(project, "wls.web"))
            {
                op.add(new AddADFDomainSharedLibrariesToClasspathOperation(project));
            }

            // The web.xml changes are staged as config types on one operation rather than applied
            // here. They take effect only when the compound operation runs it.
            final WebXmlConfigOperation webXmlConfigOp
                = new WebXmlConfigOperation( Strings.webXmlConfigOperation, project );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.STATE_SAVING_METHOD_CONTEXT
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.TRINIDAD_CHECK_FILE_MOD_CONTEXT
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.VERSION_STRING_HIDDEN_CONTEXT
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.TRINIDAD_FILTER
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.ADF_SERVLET_FILTER
            );
            
            /*
             * WebLogic web projects get the ADFConfigLifeCycleCallBack listener,
             * all other projects get the GlassFish variant.
             */
            if (FacetedProjectUtilities.isProjectOfType(project,"wls.web"))
            {
                webXmlConfigOp.stagingAddConfigTypes
                (
                    WebXMLConfigType.ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER
                );
            }
            else
            {
            	webXmlConfigOp.stagingAddConfigTypes
            	(
            		WebXMLConfigType.GLASSFISH_ADF_CONFIG_LIFECYCLE_CALLBACK_LISTENER
            	);            	
            }

            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.RESOURCES_SERVLET
            );

            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.BIGRAPH_SERVLET
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.BIGAUGE_SERVLET
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.MAP_PROXY_SERVLET
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                WebXMLConfigType.GATEWAY_SERVLET
            );
            
            webXmlConfigOp.stagingAddConfigTypes
            (
                 WebXMLConfigType.JSP_JSFF_CONFIG
            );
            
            // The four Facelets context params are staged only when the JSF tooling guesses
            // version 2.0 or later; otherwise they are left out of web.xml.
            if (isAtLeastJSF20( project ) )
            {
            	webXmlConfigOp.stagingAddConfigTypes
            	(
            		WebXMLConfigType.FACELET_CONTEXT_PARAM_SKIP_COMMENTS
            	);
                
            	webXmlConfigOp.stagingAddConfigTypes
                (
                    WebXMLConfigType.FACELET_CONTEXT_PARAM_ADF_FACELET_TAG_DECORATOR
                );
                
                webXmlConfigOp.stagingAddConfigTypes
                (
                    WebXMLConfigType.
                            FACELET_CONTEXT_PARAM_ADF_FACELET_RESOURCE_RESOLVER
                );
                
                webXmlConfigOp.stagingAddConfigTypes
                (
                    WebXMLConfigType.FACELET_CONTEXT_PARAM_JSF_FACELET_VIEW_MAPPINGS
                );
                
            }
            
            // Added after every config type is staged, so it carries the full set, including the
            // listener variant chosen above.
            op.add( webXmlConfigOp );

            //
            // Use the first faces-config file declared in the context param,
            // defaulting to WEB-INF/faces-config.xml.
            //
            
            String configFileName = "WEB-INF/faces-config.xml";
            
            // The raw List is read as Strings. With two declared files, say WEB-INF/a.xml and
            // WEB-INF/b.xml, the render kit goes into WEB-INF/a.xml and the second file is not
            // touched.
            List configFiles = JSFAppConfigUtils.getConfigFilesFromContextParam(project);

            if( ! configFiles.isEmpty() )
            {
                configFileName = (String) configFiles.get( 0 ); 
            }
            
            // Add the rich default render kit id.
            op.add
            (
                new AddDefaultRenderKitOperation
                (
                    "oracle.adf.rich", 
                    project, 
                    configFileName
                )
            );
            
            // Copy resource templates
            final String WEB_CONTENT_FOLDER = OperationUtil.getWebContentFolderName(project);
            // Both folder names come from the project's own layout, so every copy and delete
            // target below follows the content and source folders that project uses.
            final String SRC_FOLDER = OperationUtil.getSrcFolderName(project);
            
            // The template and the two WEB-INF configuration files pass false as the last
            // argument, unlike the properties file further down, which passes true.
            op.add
            (
                new CopyFileOperation
                (
                    ADFPlugin.getDefault(), "resources/facet/threeColumnTemplate.jspx", project, 
                    WEB_CONTENT_FOLDER + "/oracle/templates", false
                )
            );
            
            op.add
            (
                new CopyFileOperation
                (
                    ADFPlugin.getDefault(), "resources/facet/trinidad-config.xml", project, 
                    WEB_CONTENT_FOLDER + "/WEB-INF", false
                )
            );

            op.add
            (
                new CopyFileOperation
                (
                    ADFPlugin.getDefault(), "resources/facet/adfc-config.xml", project, 
                    WEB_CONTENT_FOLDER + "/WEB-INF", false
                )
            );
            
            // A file qualifies only if it exists and was modified less than 7500 ms ago. An
            // index.jsp written 3 seconds ago is replaced, while one written 10 seconds ago is
            // kept as it is.
            if ( shouldOverwriteFile(project, WEB_CONTENT_FOLDER + "/index.jsp") )
            {
                // Replace a recently created index.jsp with index.jspx.
            	op.add
                (
                    new DeleteFileOperation( project, WEB_CONTENT_FOLDER + "/index.jsp" )
                );
                
                // A separate delete precedes this copy because the replacement has a different
                // name; copying index.jspx alone would leave the old index.jsp beside it.
                op.add
                (
                    new CopyFileOperation
                    (
                        ADFPlugin.getDefault(), "resources/facet/index.jspx", project, WEB_CONTENT_FOLDER, false
                    )
                );
            }
            
            // The same 7500 ms rule applies here. The copy keeps the same file name, so no delete
            // is queued before it.
            if ( shouldOverwriteFile(project, SRC_FOLDER + "/resources/application.properties" ) )
            {

                // Replace a recently created application.properties file with the plugin's copy.
                op.add
                (
                    new CopyFileOperation
                    (
                        ADFPlugin.getDefault(), "resources/facet/application.properties", project, SRC_FOLDER + "/resources", true
                    )
                );
            }

            // Added last, so the deployment-assembly step is queued after every file and
            // configuration step.
            op.add( new AdjustDeploymentAssemblyOperation( project ) );

            // Only this call runs the queued operations; null is passed as the IAdaptable info
            // argument.
            op.execute( ProgressMonitorUtil.submon(monitor, 100), null );
        }
        catch( ExecutionException e )
        {
            // The plugin id is written as a literal, and the ExecutionException is kept as the
            // cause.
            throw new CoreException
            (
                new Status
                (
                    IStatus.ERROR, "oracle.eclipse.tools.adf.view", "One or more ADF facet install operations failed.", e
                )
            );
        }
        finally
        {
            // Runs on success and on failure, closing the task begun at the top.
            ProgressMonitorUtil.done( monitor );
        }
    }
    
    /**
     * Returns whether the project uses JSF 2.0 or later.
     * @param project the {@link IProject}.
     * @return true if the JSF version is guessed to be at least 2.0, false otherwise.
     */
    private boolean isAtLeastJSF20(final IProject project)
    {
        // JSFVersion.guessAtLeast decides from the project itself, so the result is a guess and
        // the caller's Facelets entries follow that guess.
        if ( JSFVersion.guessAtLeast( JSFVersion.V2_0, project ) )        
        {
            return true;
        }
     
        return false;        
    }
    
    /**
     * Returns whether the file at the given path should be overwritten with a new copy from the plugin.
     * @param project the {@link IProject}.
     * @param relativePathForFile the path to the file relative to the project
     * @return true if the file exists and has a modification date within
     *              {@link #TIME_DIFF_SINCE_FILE_LAST_MODIFIED} ms, false otherwise.
     */
    private boolean shouldOverwriteFile(final IProject project, final String relativePathForFile)
    {
        // The path is resolved relative to the project root. getFile returns a handle even when no
        // file is there, hence the exists check.
        IFile fileToOverwrite = project.getFile(relativePathForFile);
        
        // A missing file yields false, so nothing is deleted or replaced for it.
        if (fileToOverwrite.exists())
        {
        	//
        	// Only a file modified within the last TIME_DIFF_SINCE_FILE_LAST_MODIFIED ms is replaced
        	//
        	if ( (System.currentTimeMillis() -  fileToOverwrite.getLocalTimeStamp() ) < TIME_DIFF_SINCE_FILE_LAST_MODIFIED )
        	{
        		// The elapsed time is the current time minus the local timestamp. 3000 ms gives
        		// 3000 < 7500 and true, and a timestamp in the future gives a negative difference
        		// and also true.
        		return true;
        	}
        }
        
        return false;
    }

    /**
     * Operation that adds this ADF web project, and the EJB and JPA projects referenced by
     * the ADF EARs that use it, to the deployment assembly.
     */
    
    private static final class AdjustDeploymentAssemblyOperation
        extends ADFFacetUtils.AdjustDeploymentAssemblyOperation
    {
        /**
         * The web project passed in at construction, cleared again in dispose.
         */
        private IProject adfWebProject;
        
        public AdjustDeploymentAssemblyOperation( final IProject webProject )
        {
            this.adfWebProject = webProject;
        }
        
        /**
         * Drops the project reference before the superclass cleanup, so a disposed operation holds
         * no IProject.
         */
        @Override
        public void dispose()
        {
            this.adfWebProject = null;
            
            super.dispose();
        }

        /**
         * Fills adfWebProjects with this one project and referencedProjects with the EJB and JPA
         * projects of each ADF EAR that references it. It reports 4 of 10 ticks after the EAR
         * search and completes the rest at the end.
         */
        @Override
        protected void computeWebAndReferencedProjects
        (
            final Collection<IProject> adfWebProjects,
            final Collection<IProject> referencedProjects,
            final IProgressMonitor monitor
        )
        {
            ProgressMonitorUtil.beginTask( monitor, 10);
            
            adfWebProjects.add( this.adfWebProject );

            // Find the EJB and JPA projects to include in the EAR deployment assembly.
            
            final Collection<? extends IProject> allProjects 
                = Arrays.asList( ResourcesPlugin.getWorkspace().getRoot().getProjects() );
            
            // Facet ids searched among each EAR's referenced projects. jst.web only tests whether
            // this web project belongs to the EAR; the other two supply referencedProjects.
            final String[] facetIds = new String[] {
                "jst.web",
                "jst.ejb",
                "jpt.jpa"
            };
            
            // Read as a map from facet id to matching projects; an empty map means no workspace
            // project has the ADF EAR facet.
            Map<String,List<IProject>> projects 
                = ADFFacetUtils.findProjectsWithFacets(allProjects, "oracle.adf.ear");
            
            ProgressMonitorUtil.worked(monitor, 4);
            
            // It's OK for there not to be any ADF EARs in the workspace.
            
            if ( ! projects.isEmpty() )
            {
                List<IProject> earProjects = projects.get( "oracle.adf.ear" );
                
                // earProjects was fetched before the loop, so reassigning projects inside it does
                // not change which EARs are visited.
                for (IProject earProject : earProjects )
                {
                    // Each EAR's referenced projects are filtered again, this time for the three
                    // facet ids.
                    Collection<IProject>  p = WtpProjectUtil.findProjectsReferencedByEar( earProject );
                    
                    projects = ADFFacetUtils.findProjectsWithFacets( p, facetIds);

                    if ( ! projects.isEmpty() )
                    {
                        List<IProject> aux = projects.get( "jst.web" );
                        
                        // An EAR that does not reference this web project contributes nothing,
                        // even if it has EJB or JPA modules. With two ADF EARs where only one
                        // lists the web project, only that EAR's modules are added.
                        if ( aux != null && aux.contains( this.adfWebProject ) )
                        {
                            // Only associate referenced projects with the EARs
                            // that this Web project is part of.
                            
                            aux = projects.get( "jst.ejb" );
                            // A facet key may be absent from the map, hence the null check before
                            // each addAll.
                            if ( aux != null ) referencedProjects.addAll( aux );
                            
                            aux = projects.get( "jpt.jpa" );
                            if ( aux != null ) referencedProjects.addAll( aux );
                        }                        
                    }
                }
            }
            
            // Completes the remaining 6 ticks whether or not any ADF EAR was found.
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    /**
     * Adds the adf.oracle.domain shared library to the project classpath. When the runtime's
     * sibling oracle_common/modules folder holds a folder whose name starts with
     * oracle.adf.share.ca, it also registers adf-share-base.jar and adf-share-ca.jar from that
     * folder as system libraries. Every early exit after the classpath step returns an OK status,
     * so a missing folder leaves only the shared library added.
     */
    static class AddADFDomainSharedLibrariesToClasspathOperation extends AbstractBasicOperation
    {
       /**
        * The project whose classpath and system-library definition are changed.
        */
       IProject project;
       
       AddADFDomainSharedLibrariesToClasspathOperation(IProject proj)
       {
           super(Strings.addingADFDomainSharedLib);
           
           this.project = proj;
       }
       
	    /* (non-Javadoc)
	     * @see oracle.eclipse.tools.common.operations.ICompoundOperation#execute(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	     */
	    @Override
	    public IStatus execute( final IProgressMonitor monitor, final IAdaptable info ) 
	            throws ExecutionException 
	    {
	    	LibraryModuleRef modRef = new LibraryModuleRef("adf.oracle.domain", null, null, true);
	    	
	    	try 
	    	{           
	    		//
	    		// Add the adf.oracle.domain.jar to the project's classpath
	    		//
	    		SharedLibraryContainer.addToClasspath(project,modRef);

	    		//
	    		// Best effort to find the adf-share-ca and adf-share-base jars: pick the first
	    		// folder of the form ${oracle_common}/modules/oracle.adf.share.ca* that we detect.
	    		//
	    		// If it fails then we don't go any further
	    		//
	    		IFacetedProject facetedProject = null;

	    		try
	    		{
	    			// If the project cannot be turned into a faceted project, the operation ends
	    			// with that status; the classpath entry added just above stays in place.
	    			facetedProject = ProjectFacetsManager.create( project );
	    		}
	    		catch(CoreException e)
	    		{
	    			return e.getStatus();
	    		}	    
	    		
	    		IRuntime runtime = RuntimeBridgeUtil.bridge( facetedProject.getPrimaryRuntime() );  
	    		File wlsPath = runtime.getLocation().toFile();
	    		// A runtime at /opt/srv/server gives moduleDir /opt/srv/oracle_common/modules,
	    		// because File resolves the child's leading slash under the parent.
	    		File moduleDir = new File(wlsPath.getParentFile(),"/oracle_common/modules/");
	    		String adfSharedDir = null;
	    		
	    		// listFiles returns null when moduleDir is not a directory or cannot be read,
	    		// which ends the operation with OK and no system libraries.
	    		File[] subDirs = moduleDir.listFiles();
	    		
	    		if ( subDirs == null )
	    		{
	    			return Status.OK_STATUS;
	    		}
	    		
	    		// listFiles gives no order guarantee, so when several matching folders exist, the
	    		// one picked depends on the file system.
	    		for(File subDir : subDirs)
	    		{
	    			if ( subDir.isDirectory() && subDir.getName().startsWith("oracle.adf.share.ca") )
	    			{
	    				adfSharedDir = subDir.getName();
	    				break;
	    			}
	    		}
	    		
	    		// No matching folder also ends with OK, leaving only the shared library on the
	    		// classpath.
	    		if ( adfSharedDir == null )
	    		{
	    			return Status.OK_STATUS;
	    		}

	            //
	            // Get the oracle common directory system library defs so we can insert the 2 adf-share jars
	            // into there as well
	            //
	            ISystemLibrariesContainerDef sysLibDef = SystemLibrariesContainer.getContainerDef(project);
	            
	            ElementList<ISystemLibrary> syslibs = sysLibDef.getSystemLibraries();
	            
	            // Each insert adds a new path-based entry to the project's system-library list.
	            // Both entries are keyed to ORACLE_COMMON_MODULES_DIR with a path relative to it,
	            // such as /<folder>/adf-share-base.jar.
	            IPathBasedSystemLibrary adfShareBaseJar = (IPathBasedSystemLibrary) syslibs.insert( IPathBasedSystemLibrary.TYPE );
	            adfShareBaseJar.setLocationKey("ORACLE_COMMON_MODULES_DIR");
	            adfShareBaseJar.setRelativePath("/" + adfSharedDir + "/" + "adf-share-base.jar");
	            
	            IPathBasedSystemLibrary adfShareCaJar = (IPathBasedSystemLibrary) syslibs.insert( IPathBasedSystemLibrary.TYPE );
	            adfShareCaJar.setLocationKey("ORACLE_COMMON_MODULES_DIR");
	            adfShareCaJar.setRelativePath("/" + adfSharedDir + "/" + "adf-share-ca.jar");	            	            
	            
	            // The two new entries reach the stored definition only through this save.
	            sysLibDef.resource().save();
	    	}
	        catch(CoreException e)
	        {
	            // A CoreException from the classpath change or from the container definition is
	            // returned as this operation's status rather than thrown.
	            return e.getStatus();
	        }
	    	catch(ResourceStoreException e)
	    	{
	    		e.printStackTrace();
	    	}
	        
	        return Status.OK_STATUS;
	    }    	
    }

    /**
     * NLS fills these fields by field name from the properties bundle named after
     * ADFWebFacetInstallDelegate when the class is initialised.
     */
    private static final class Strings extends NLS
    {
        public static String compoundOperationTitle;
        public static String webXmlConfigOperation;
        public static String addingADFDomainSharedLib;
        

        static
        {
            initializeMessages( ADFWebFacetInstallDelegate.class.getName(), Strings.class );
        }
    }
}
