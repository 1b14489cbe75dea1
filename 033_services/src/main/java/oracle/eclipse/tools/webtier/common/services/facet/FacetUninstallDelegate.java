/*
 * Acts as a facet uninstall action. It removes the libraries described by the uninstall config,
 * refreshes the project from disk, and then creates a WebXmlUpdater for the project. Subclasses or
 * callers can reach that updater through the protected field or its getter.
 */
package oracle.eclipse.tools.webtier.common.services.facet;

import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUpdater;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Base class for a facet uninstall delegate.
 */
public class FacetUninstallDelegate implements IDelegate {

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
  public void execute(final IProject         project,
                      final IProjectFacetVersion fv,
                      final Object           config,
                      final IProgressMonitor monitor)

    throws CoreException
  {	  
	// Two units of work are declared, and removeLibraries reports progress for one of them through
	// a sub-monitor.
	ProgressMonitorUtil.beginTask(monitor, "", 2); //$NON-NLS-1$
	
	try {
		removeLibraries(config, monitor);	
		FacetUtil.refreshProject(project);	
		this.webXmlUpdater = new WebXmlUpdater(project, monitor);
	}
	finally {
		// Runs even when a step throws, so the monitor is always marked done.
		ProgressMonitorUtil.done(monitor);
	}
  }
  
  /**
   * Null until execute reaches its last step or the setter is called.
   */
  protected WebXmlUpdater webXmlUpdater;
  
  /**
  * @return the webXmlUpdater
  */
  public WebXmlUpdater getWebXmlUpdater()
  {
	  return webXmlUpdater;
  }
  
  /**
   * @param webXmlUpdater the webXmlUpdater to set
   */
  public void setWebXmlUpdater(WebXmlUpdater webXmlUpdater)
  {
	  this.webXmlUpdater = webXmlUpdater;
  }
  
  /**
   * Uninstalls the list of libraries provided.
   * @param config
   * @param monitor
   * @throws CoreException
   */
  public void removeLibraries(final Object config, final IProgressMonitor monitor)
	throws CoreException {
	  // config must be a LibraryFacetUninstallConfig; any other type fails here with a
	  // ClassCastException.
	  LibraryFacetUninstallConfig cfg = (LibraryFacetUninstallConfig) config;
	  cfg.getLibraryUninstallDelegate().execute(ProgressMonitorUtil.submon(monitor, 1));
  }
  
}
