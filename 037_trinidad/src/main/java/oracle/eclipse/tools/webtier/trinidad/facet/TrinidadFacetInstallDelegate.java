/*
 * Installs the Trinidad facet into a web project. It runs the configured library install, then
 * adds an application entry with the Trinidad default render kit to WEB-INF/faces-config.xml. It
 * next registers the Trinidad filter and resource servlet in web.xml, and finally copies template
 * web content and source files from the plugin bundle. Errors from the template copy are logged
 * rather than thrown, while a CoreException from any step reaches the caller. The shared progress
 * monitor is closed in the finally block either way.
 */
package oracle.eclipse.tools.webtier.trinidad.facet;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUpdater;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;
import oracle.eclipse.tools.webtier.trinidad.TrinidadPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetInstallConfig;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryInstallDelegate;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.DefaultRenderKitIdType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class TrinidadFacetInstallDelegate implements IDelegate {
	
	/**
	 * Render kit id set as the application's default; the uninstall delegate removes entries by
	 * this exact text, so the two values must match.
	 */
	private static final String DEFAULT_RENDER_KIT = "org.apache.myfaces.trinidad.core";

	/**
	 * Project-relative path handed to the faces-config artifact edit.
	 */
	private static final String facesConfigFile = "WEB-INF/faces-config.xml";

	@Override
	public void execute(final IProject project, final IProjectFacetVersion fv, final Object config, final IProgressMonitor monitor) throws CoreException 
	{
		// Two work units are declared, and only the library install below takes one through a
		// sub-monitor.
		ProgressMonitorUtil.beginTask(monitor, "", 2);
		
		try
		{
			// The config must be a TrinidadFacetInstallConfig; any other type fails here with
			// ClassCastException before the project is changed.
			LibraryFacetInstallConfig cfg = (TrinidadFacetInstallConfig) config;
			// The working copy may not have a project yet; give it the project's name.
			if (cfg.getFacetedProjectWorkingCopy().getProject() == null)
				cfg.getFacetedProjectWorkingCopy().setProjectName(project.getName());
			
			setupLibraries(monitor, cfg);
			
			this.updateFacesConfigFile(project, cfg);
			
			this.updateWebXml(project, config, monitor);
			
			this.copyJspTemplates(project, fv, monitor);
			
		} catch (IOException e) {
			// Only copyJspTemplates throws these checked exceptions, so the earlier steps have
			// already changed the project when this is logged and execute returns normally.
			LoggingService.logError(TrinidadPlugin.getDefault(), e.getLocalizedMessage());
		} catch (URISyntaxException e) {
			LoggingService.logError(TrinidadPlugin.getDefault(), e.getLocalizedMessage());
		} 
		finally 
		{
			ProgressMonitorUtil.done(monitor);	
		}
	}

	private void setupLibraries(IProgressMonitor monitor,
			LibraryFacetInstallConfig cfg) throws CoreException {
		LibraryInstallDelegate libraryInstallDelegate = cfg.getLibraryInstallDelegate();
		// Gives the library provider a one-unit share of the parent monitor.
		libraryInstallDelegate.execute(ProgressMonitorUtil.submon(monitor, 1));
	}

	private void updateWebXml(IProject project, Object config,
			IProgressMonitor monitor) throws CoreException
	{
		WebXmlUpdater webXmlUpdater = new WebXmlUpdater(project, monitor);
		
		webXmlUpdater.addFilter("trinidad", "org.apache.myfaces.trinidad.webapp.TrinidadFilter");
		// The trinidad filter is mapped to the Faces Servlet by servlet name instead of by URL
		// pattern.
		webXmlUpdater.addFilterMapping("trinidad", "org.apache.myfaces.trinidad.webapp.TrinidadFilter", "Faces Servlet");
		
		webXmlUpdater.addServlet("resources", "org.apache.myfaces.trinidad.webapp.ResourceServlet", "1");
		// The names "resources" and "trinidad" are the keys the uninstall delegate matches when it
		// strips these entries.
		webXmlUpdater.addServletMapping("resources", "org.apache.myfaces.trinidad.webapp.ResourceServlet", "/adf/*");
	}

	private void updateFacesConfigFile(final IProject project, final LibraryFacetInstallConfig config )
	{
		FacesConfigArtifactEdit edit = null;
        try 
        {
            // A null edit means faces-config could not be loaded; the method logs and returns
            // without writing the file.
            edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, facesConfigFile);
            if (edit == null) 
            {
                TrinidadPlugin.log("Could not load faces config edit", new Exception()); //$NON-NLS-1$
                return;
            }

            assert edit.getFacesConfig() != null;

            FacesConfigPackage facesConfigPackage = FacesConfigPackage.eINSTANCE;
            FacesConfigFactory facesConfigFactory = facesConfigPackage.getFacesConfigFactory();
            
            // create application object for faces-config.xml
            ApplicationType newApplication = facesConfigFactory.createApplicationType();
            DefaultRenderKitIdType renderKitIdType = facesConfigFactory.createDefaultRenderKitIdType();
            renderKitIdType.setTextContent(DEFAULT_RENDER_KIT);
            newApplication.getDefaultRenderKitId().add(renderKitIdType);
            edit.getFacesConfig().getApplication().add(newApplication);
            // Writes the model back to the file; null passes no progress monitor.
            edit.save(null);
        } 
        finally
        {
            if (edit != null) 
            {
                // Disposing in finally releases the edit even when building or saving the model
                // throws.
                edit.dispose();
                assert edit.isDisposed();
                edit = null;
            }
        }
	}
	
	private void copyJspTemplates(IProject project, 
			IProjectFacetVersion fProjectFacetVersion, IProgressMonitor monitor)
			throws IOException, URISyntaxException, CoreException {
				
		// Copy web content files from templates folder
		File templatesWebContentFolder = FacetUtil.getBundleFolder(TrinidadPlugin.getDefault(),
				"templates/new-app/web-app-common/web");
		File projectWebContentFolder = FacetUtil.getWebContentFolder(project);
		FacetUtil.copyFiles(templatesWebContentFolder, projectWebContentFolder, null, false, null);
				
		// Copy web app source files from templates folder
		File templatesSrcFolder = FacetUtil.getBundleFolder(TrinidadPlugin.getDefault(),
				"templates/new-app/web-app-common/src");
		File webProjectSrcFolder = FacetUtil.getWebProjectSrcFolder(project);
		FacetUtil.copyFiles(templatesSrcFolder, webProjectSrcFolder, null, false, null);
		
		// The copies go through java.io.File, outside the workspace, so the project is refreshed
		// for Eclipse to see the new files.
		FacetUtil.refreshProject(project);
			
	}

}
