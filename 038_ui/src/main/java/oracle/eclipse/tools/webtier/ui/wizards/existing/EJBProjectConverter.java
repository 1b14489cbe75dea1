package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.operation.RemoveReferenceComponentsDataModelProvider;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IActionDefinition;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Adds the EJB facet to an existing project. It first uninstalls the util facets, optionally
 * detaches the project from its EAR, and adds the wls.ejb facet on WLS runtimes.
 */
@SuppressWarnings("restriction")
public class EJBProjectConverter 
{
	private static final String WLS_EJB_FACET_ID = "wls.ejb";

	private EJBProjectConfigurator mConfigurator;

	public EJBProjectConverter(EJBProjectConfigurator config) {
		this.mConfigurator = config;
	}

	/**
	 * Method to actually run the EJB Conversion
	 */
	public boolean convert(IProgressMonitor monitor) throws Exception
	{
		Project ejbProject = this.mConfigurator.getEJBProject();
        boolean hasEJBProject = (ejbProject != null);
        File prjFolder = this.mConfigurator.getProjectLocation();

		// Nothing is converted without an EJB project, so this returns false.
		if (!hasEJBProject) {
			return false;
		}

		// The desired version of the EJB Project Facet.
		IProjectFacetVersion utilFacetVersion = mConfigurator.getUtilModuleFacetVersion();
		IProjectFacetVersion ejbFacetVersion = mConfigurator.getEJBModuleFacetVersion();

		// TODO - Need to figure out the Util Module that needs to be removed
		IProjectFacetVersion wlsUtilModuleFacetVersion = mConfigurator.getWlsUtilModuleFacetVersion();
        
        // If there is no EJB facet -- assume it has not been converted so
        // add on...
		IFacetedProject facetedProject = ProjectFacetsManager.create(ejbProject.getEclipseProject(), true, ProgressMonitorUtil.submon(monitor, 2));
		// Conversion runs only when an EJB facet version is configured and the project lacks it.
		// Otherwise the method returns false at the end.
		if (ejbFacetVersion != null && !facetedProject.hasProjectFacet(ejbFacetVersion.getProjectFacet())) {
			IFolder settingsFolder = ejbProject.getEclipseProject().getFolder( ".settings" ); //$NON-NLS-1$
			// The folder exists on disk but not in the workspace, so it is refreshed before facet
			// actions read settings. Refresh failures are ignored.
			if( !settingsFolder.exists() && new File(prjFolder, ".settings").exists() ) { //$NON-NLS-1$
				try {
					// Probably we already have the folder and just need to refresh it.
					settingsFolder.refreshLocal( IResource.DEPTH_INFINITE, null );
				} catch (Throwable e) {}
			}

			// Fixed Facets
			Set<IProjectFacet> fixedFacets = new HashSet<IProjectFacet>();

			// Actions for the project
			Set<IFacetedProject.Action> actions = new HashSet<IFacetedProject.Action>();
			Action unInstall = null;

			// TODO - Need to set the configuration data for WLS Web Facet
			// TODO - Need to figure out if UTIL module needs to be removed
			/**
			 * Remove the WLS Util module as the WLS Deployment information
			 * Will be removed from the project
			 * 
			 * NOTE: There are still some places that the "wls.ejb" facet is attached
			 * to project. Most places we are using only "ejb" facet NOT "wls.ejb" facet.
			 */
			if (wlsUtilModuleFacetVersion != null && facetedProject.hasProjectFacet(wlsUtilModuleFacetVersion.getProjectFacet())) {
			    IActionDefinition def = wlsUtilModuleFacetVersion.getActionDefinition(facetedProject.getProjectFacets(), IFacetedProject.Action.Type.UNINSTALL);
                Object utilConfig = def.createConfigObject();
				// unInstall is reused by the next block. Each action is already in the set, so
				// reassignment loses nothing.
				unInstall = new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL, wlsUtilModuleFacetVersion, utilConfig);
				actions.add(unInstall);
			}
            
            /**
             * Remove the WLS Util module as the WLS Deployment information
             * Will be removed from the project
             * 
             * NOTE: There are still some places that the "util" facet is attached
             * to project. Most places we are using only "jst.utility" facet NOT "util" facet.
             */
			if (utilFacetVersion != null && facetedProject.hasProjectFacet(utilFacetVersion.getProjectFacet())) {
			    IActionDefinition def = utilFacetVersion.getActionDefinition(facetedProject.getProjectFacets(), IFacetedProject.Action.Type.UNINSTALL);
                Object utilConfig = def.createConfigObject();
                unInstall = new IFacetedProject.Action(IFacetedProject.Action.Type.UNINSTALL, utilFacetVersion, utilConfig);
				actions.add(unInstall);
			}

			/**
			 * Make sure we have an Install Action for this version of the EJB 
             * Facet on the Project.
			 */
		    IActionDefinition def = ejbFacetVersion.getActionDefinition(facetedProject.getProjectFacets(), IFacetedProject.Action.Type.INSTALL);

			Object ejbConfig = def.createConfigObject();
			IFacetedProjectWorkingCopy fpjwc = null;
			
			// Set EJB facet configuration
			if (ejbConfig instanceof IDataModel) {
				// TODO: Need to determine if we need to allow the user to select the EAR if one exists
				IProject earProject = mConfigurator.getEarProject();

			    // The EJB project is removed from the EAR's deployment assembly first. The install
			    // config then adds it back with ADD_TO_EAR through a working copy.
			    if (earProject != null) {
			    	// TODO: How to add deployment assembly entry to the EAR for this to have it automatically added to the server when
			    	// published
					earPreDeploymentAssemblyRemoval(earProject, ejbProject.getEclipseProject(), monitor);

					fpjwc = facetedProject.createWorkingCopy();
							
					// Install the EJB Facets onto a FacetedPeoject.Action
					((IDataModel)ejbConfig).setProperty( "IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY", fpjwc );
					((IDataModel)ejbConfig).setBooleanProperty( "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", true );
					((IDataModel)ejbConfig).setStringProperty( "IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME", earProject.getName() );
					((IDataModel)ejbConfig).setBooleanProperty( "IEjbFacetInstallDataModelProperties.CREATE_CLIENT", false );
					((IDataModel)ejbConfig).setStringProperty( "IEjbFacetInstallDataModelProperties.CLIENT_NAME", "" );
			    } else {
                    ((IDataModel)ejbConfig).setBooleanProperty( "IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", false );
			    }
			}
            
			// The facet is still absent here, since the outer check required it. It is also pinned
			// as fixed so later facet edits cannot drop it.
			if ( !facetedProject.hasProjectFacet(ejbFacetVersion.getProjectFacet()) ) {
				// Add EJB module
				IFacetedProject.Action a1 = new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, ejbFacetVersion, ejbConfig);
				actions.add(a1);

				// Keep the current Facet Fixed
				fixedFacets.add(ejbFacetVersion.getProjectFacet());
			}

            // Add the wls.ejb facet to the project as wls round trip persister
            // can't deploy without the wls ejb facet existing
            IRuntime runtime = this.mConfigurator.getRuntime();
            if( runtime == null || !WlsRuntimeUtil.isWlsRuntime(runtime) ){
                // not a wls runtime, so the wls.ejb facet is not added
            }
            else {
                try {
                    IProjectFacet wlsEJBFacet = ProjectFacetsManager.getProjectFacet(WLS_EJB_FACET_ID);
                    // The wls.ejb install is skipped when no version supports the runtime. An
                    // unknown facet id or core failure is swallowed so the EJB conversion still
                    // proceeds.
                    if( !facetedProject.hasProjectFacet(wlsEJBFacet)){
                        IProjectFacetVersion latestSupportedWlsEJBFacetVersion = wlsEJBFacet.getLatestSupportedVersion(runtime);
                        if( latestSupportedWlsEJBFacetVersion != null ){
                            Action ejbFacetInstallAction = new Action( Action.Type.INSTALL, latestSupportedWlsEJBFacetVersion, null);
                            actions.add(ejbFacetInstallAction);
                        }
                        else {
                            // this is gonna blow up at the end if latestSupportedWlsEJBFacetVersion is null    (we don't have our jars)
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // do nothing cause we want to still let EJB module converted
                    // but won't have our desired wls facet installed
                } catch (CoreException e) {
                    // do nothing cause we want to still let EJB module converted
                }

            }
			          
            // All actions are validated together before anything is applied. A failed check
            // changes nothing and is rethrown.
            IStatus checkStatus = ProjectFacetsManager.check(facetedProject.getProjectFacets(), actions);

            if (checkStatus.isOK()) {
				// Add the actions to the modify list
				try {
					facetedProject.modify(actions, new NullProgressMonitor());
				} finally {
					if (fpjwc != null) {
						fpjwc.dispose();
					}
				}

				if (fixedFacets.size() > 0) {
					// The existing fixed facets are merged in, so setting the new set does not
					// unpin them.
					fixedFacets.addAll(facetedProject.getFixedProjectFacets());
					facetedProject.setFixedProjectFacets(fixedFacets);
				}

				return true;
			}
			else
			{
				IStatus srcStatus = checkStatus;

				if (checkStatus.isMultiStatus()) {
					// Only the first child of a multi-status is reported. Its severity, plugin and
					// message are kept, with code 10101.
					srcStatus = checkStatus.getChildren()[0];
				}

				IStatus st = new Status(srcStatus.getSeverity(), srcStatus.getPlugin(), 10101, srcStatus.getMessage(), checkStatus.getException());

				if (fpjwc != null) {
					fpjwc.dispose();
				}

				throw new CoreException(st);
			}
		}

		return false;
	}
	
	/**
	 * Static method for running converter
	 */
	public static boolean convert(final EJBProjectConfigurator config, IRunnableContext context, final String taskName)
	throws CoreException
	{
		// Read-only .project or .classpath fails before any runnable starts.
		preverify(config);

		// A one-element array lets the anonymous runnable pass back its result.
		final boolean results[] = new boolean[1];
		
		IWorkspaceRunnable wr = new IWorkspaceRunnable()
		{
			public void run(IProgressMonitor monitor)
			throws CoreException
			{
				monitor.setTaskName(taskName);
				results[0] = convert(config, monitor);
			}
		};
		
		IRunnableWithProgress op = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
			{
				try
				{
					IWorkspace ws = ResourcesPlugin.getWorkspace();
					
					// Runs under a lock on the workspace root with AVOID_UPDATE, so resource
					// change notifications are batched until the end.
					ws.run(wr, ws.getRoot(), IWorkspace.AVOID_UPDATE, monitor);
				}
				catch (CoreException e)
				{
					throw new InvocationTargetException(e);
				}
			}
		};
		
		try
		{
			// Runs on the calling thread, not forked, and cannot be cancelled. Every failure,
			// including the wrapped CoreException, becomes an ERROR CoreException.
			context.run(false, false, op);
		}
		catch (Throwable e)
		{
			String message = e.getLocalizedMessage();
			IStatus status = new Status(IStatus.ERROR, "oracle.eclipse.tools.webtier.ui", -1, message == null ? "" : message, e); //$NON-NLS-1$
			
			throw new CoreException(status);
		}
		
		return results[0];
	}

	/**
	 * Checks that the project files are writable before converting
	 */
	private static void preverify(EJBProjectConfigurator config)
			throws CoreException {
		File dotproject = new File(config.getProjectLocation(), ".project"); //$NON-NLS-1$
		File dotclasspath = new File(config.getProjectLocation(), ".classpath"); //$NON-NLS-1$

		if (dotproject.exists() && !dotproject.canWrite()) {
			IStatus status = new Status(IStatus.ERROR,
					"oracle.eclipse.tools.webtier.ui", -1,
					Messages.DynamicWebProjectConverter_dotProject_readOnly,
					null);

			throw new CoreException(status);
		}

		if (dotclasspath.exists() && !dotclasspath.canWrite()) {
			IStatus status = new Status(
					IStatus.ERROR,
					"oracle.eclipse.tools.webtier.ui",
					-1,
					Messages.DynamicWebProjectConverter_dotClasspath_readOnly,
					null);

			throw new CoreException(status);
		}
	}

	public static boolean convert(EJBProjectConfigurator config, IProgressMonitor monitor)
	throws CoreException
	{
		EJBProjectConverter converter = new EJBProjectConverter(config);
		
		// This allocates 10 work units. The faceted project creation consumes a 2-unit submonitor
		// of them.
		monitor.beginTask("", 10); //$NON-NLS-1$
		
		boolean result = false;
		
		try
		{
			result = converter.convert(monitor);
		}
		catch (Exception e)
		{
			// A CoreException passes through unchanged. Any other exception is wrapped as a
			// WARNING status.
			if (e instanceof CoreException)
			{
				throw (CoreException)e;
			}
			
			IStatus status = new Status(
					IStatus.WARNING,
					"oracle.eclipse.tools.webtier.ui", -1, e.getMessage(), e
				);
			
			throw new CoreException(status);
		}
		finally
		{
			monitor.done();
		}
		
		return result;
	}
	/**
	 * Removes the target project from the deployment assembly of the given ear project
	 * 
	 * @param earProject
	 * @throws ExecutionException
	 */
	public static void earPreDeploymentAssemblyRemoval(
							IProject earProject, 
							IProject targetProject, 
							IProgressMonitor monitor) throws ExecutionException {

        IVirtualComponent earComp = ComponentCore.createComponent(earProject);
        IVirtualComponent targetComp = ComponentCore.createComponent(targetProject);
        
        List<IProject> earProjects = getEARProjectReferences(earProject);
        
        // This returns early when the EAR does not reference the target, so only existing
        // references are removed.
        if (!referencedByEAR(earProjects, targetProject)) {
        	// If this project is not referenced by the EAR, return
        	return;
        }
        
        // Create the data model to be used for removing a reference
        IDataModel model = DataModelFactory.createDataModel(new RemoveReferenceComponentsDataModelProvider());


        // the source is the EarProject
        model.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComp);
        
        // Set the targets with one target, the targetProject
        List target = (List) model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
        
        // The model's default target list is extended with the one component and then set back.
        target.add(targetComp);
        
        model.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", target);
        
        model.getDefaultOperation().execute(monitor, null);
        
    }
   
	/**
	 * Helper method      
	 * 
	 * @param earProjects
	 * @return true if the project is referenced by an EAR
	 */
	protected static boolean referencedByEAR(
			List<IProject> earProjects, 
			IProject project) {
		
		for (IProject earProject : earProjects) {
			if (earProject.equals(project)) {
				return true;
			}
		}
		
		return false;
	}
    
    /**
     * Helper method      
     * 
     * @param earProject
     * @return a list of projects that project references within itself
     */
    public static final List<IProject> getEARProjectReferences(IProject earProject){

        // The result of validProject is ignored, so an invalid project still reaches
        // createComponent.
        validProject(earProject);
        
        List<IProject> result = new ArrayList<IProject>();

        IVirtualComponent component = ComponentCore.createComponent(earProject);
                
        IVirtualReference[] refComponents = component.getReferences();
        
        // References with no component or no backing project are skipped. The returned list is
        // read-only.
        for (IVirtualReference ref : refComponents){
            IVirtualComponent comp = ref.getReferencedComponent();
            if (comp != null && comp.getProject() != null){
                result.add(comp.getProject());
            }
        }
        
        return Collections.unmodifiableList(result);
    }   
    
    protected static boolean validProject(IProject project) {
        // True only for a non-null project that exists and is open.
        if (project == null || !project.exists() || !project.isOpen())
            return false;

        return true;
    }

}
