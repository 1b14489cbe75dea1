/*
 * Reverses the Trinidad facet install. It uninstalls the facet's libraries and strips the Trinidad
 * servlet and filter entries from web.xml. It then removes the Trinidad default render kit id from
 * each application element in faces-config.xml and queues deletion of index.jsp and
 * resources/application.properties. Execute splits a 480-unit monitor into four 120-unit
 * sub-monitors, one per step in that order. An IO failure while editing web.xml is rethrown as
 * CoreException, which skips the later steps.
 */
package oracle.eclipse.tools.webtier.trinidad.facet;

import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CompoundOperationExecutor;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUtils;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;
import oracle.eclipse.tools.webtier.trinidad.TrinidadPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.DefaultRenderKitIdType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class TrinidadFacetUninstallDelegate implements IDelegate {
	
	/**
	 * Eclipse NLS message holder: initializeMessages loads the properties bundle named after the
	 * delegate class and assigns each entry to the static field with the same name.
	 */
	private static final class Strings 
	extends NLS
	{
		/**
		 * Private so the holder is never instantiated; only its static fields are read.
		 */
		private Strings( ) { }
		
		@SuppressWarnings("all")
		public static String compoundOperationTitle;
		
		static
		{
			initializeMessages(TrinidadFacetUninstallDelegate.class.getName(), Strings.class);
		}
	}

	/**
	 * These names must equal the ones the install delegate registers, since entries are removed by
	 * matching name.
	 */
	private static final String TRINIDAD_SERVLET_NAME = "resources";
	private static final String TRINIDAD_FILTER_NAME = "trinidad";	
	private static final String FACES_CONFIG_FILE_NAME = "WEB-INF/faces-config.xml";
	/**
	 * Must equal the render kit text the install delegate writes; the match below uses equals, so
	 * it is exact and case-sensitive.
	 */
	private static final String DEFAULT_RENDER_KIT_ID = "org.apache.myfaces.trinidad.core";	
	
	@Override
	public void execute(IProject project, IProjectFacetVersion fProjectFacetVersion, Object config, IProgressMonitor monitor) 
	throws CoreException {
		
		// 480 units split evenly as 120 for each of the four steps below.
		ProgressMonitorUtil.beginTask(monitor, 480);
		
		try
		{
			// Fails with ClassCastException if the framework passes a different config type.
			FacetUtil.uninstallLibraries((LibraryFacetUninstallConfig) config, ProgressMonitorUtil.submon(monitor, 120));
			
			this.updateWebXml(project, ProgressMonitorUtil.submon(monitor, 120));
			
			this.updateFacesConfigFile(project, ProgressMonitorUtil.submon(monitor, 120));
			
			// confirm deletion from the user.
			ICompoundOperation compoundOperation = new CompoundOperation(TrinidadFacetUninstallDelegate.Strings.compoundOperationTitle);
			
			// index.jsp is queued only when it exists, whereas application.properties is queued
			// without a check.
			String indexFileDest = OperationUtil.getWebContentFolderName(project) + "/index.jsp";
			if (project.getFile(indexFileDest).exists()) {
				compoundOperation.add(new DeleteFileOperation(project, indexFileDest, true));
			}
						
			String appPropertiesDest = OperationUtil.getSrcFolderName(project)+ "/resources/application.properties";
			compoundOperation.add(new DeleteFileOperation(project, appPropertiesDest, true));
			
			// Runs the queued deletions on the last 120-unit share of the monitor.
			CompoundOperationExecutor.executeWithPrompt(ProgressMonitorUtil.submon(monitor, 120), compoundOperation);
		}
		finally
		{
			ProgressMonitorUtil.done(monitor);
		}
	}

	private void updateWebXml(IProject project, IProgressMonitor monitor) throws CoreException
	{
		ProgressMonitorUtil.beginTask(monitor, 10);
		
		try
		{
			IDOMModel model = WebXmlUtils.getWebXmlModelForEdit(project);
			// aboutToChangeModel and changedModel bracket the removals and the save, so model
			// listeners see a single batch of changes.
			model.aboutToChangeModel();
	
			// Remove servlet and servlet mapping.
			WebXmlUtils.removeNodes(model, "servlet", "servlet-name", TRINIDAD_SERVLET_NAME);
			WebXmlUtils.removeNodes(model, "servlet-mapping", "servlet-name", TRINIDAD_SERVLET_NAME);
			
			// Remove filter and filter mapping.
			WebXmlUtils.removeNodes(model, "filter", "filter-name", TRINIDAD_FILTER_NAME);
			WebXmlUtils.removeNodes(model, "filter-mapping", "filter-name", TRINIDAD_FILTER_NAME);
			// The save happens inside the bracket, before changedModel.
			WebXmlUtils.saveWebXmlModel(model);
			
			model.changedModel();
			
			ProgressMonitorUtil.worked(monitor, 10);
		}
		catch (java.io.IOException e)
		{
			// Wraps the IOException with this plugin's id so callers handle a single CoreException
			// type.
			throw new CoreException(new Status(IStatus.ERROR, TrinidadPlugin.getPluginId(), e.getLocalizedMessage(), e));
		}
		finally
		{
			ProgressMonitorUtil.done(monitor);
		}
	}

	private void updateFacesConfigFile(IProject project, IProgressMonitor monitor) 
	throws CoreException
	{
		FacesConfigArtifactEdit edit = null;
		ProgressMonitorUtil.beginTask(monitor, 10);
		
		try 
        {
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, FACES_CONFIG_FILE_NAME);
            // A null faces-config model ends the uninstall with a CoreException; the finally block
            // still disposes the edit.
            if (edit.getFacesConfig() == null) 
            {
            	throw new CoreException(new Status(IStatus.ERROR, TrinidadPlugin.getPluginId(), "Non-null FacesConfigArtifactEdit expected"));	        	
            }
            
            List<ApplicationType> applicationList = edit.getFacesConfig().getApplication();
			for (ApplicationType applicationType : applicationList) {
				EList<DefaultRenderKitIdType> defaultRenderKitIdList = applicationType.getDefaultRenderKitId();
				// An explicit iterator is used so iterator.remove can delete during the walk;
				// removing from the list directly would fail with ConcurrentModificationException.
				Iterator<DefaultRenderKitIdType> iterator = defaultRenderKitIdList.iterator();
				while (iterator.hasNext()) {
					DefaultRenderKitIdType defaultRenderKitIdType = iterator.next();
					String renderKitIdName = defaultRenderKitIdType.getTextContent();
					// Every matching id in every application goes, so duplicates left by repeated
					// installs are all removed, while the application elements themselves stay in
					// the file.
					if (renderKitIdName.equals(DEFAULT_RENDER_KIT_ID)) {
						iterator.remove();
					}
				}
			}				
            
			// Writes the file with no progress monitor.
			edit.save(null);
            ProgressMonitorUtil.worked(monitor, 10);
		}
        finally
        {
            if (edit != null) 
            {
                // Disposed in finally so the edit is released even when a CoreException or runtime
                // error occurs.
                edit.dispose();
                assert edit.isDisposed();
                edit = null;
            }
            ProgressMonitorUtil.done(monitor);
        }
	}

}
