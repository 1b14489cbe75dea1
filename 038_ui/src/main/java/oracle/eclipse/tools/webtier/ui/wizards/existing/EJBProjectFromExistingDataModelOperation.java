package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Converts the project recorded by the wizard into an EJB project, then makes the chosen runtime
 * its primary runtime. Progress is split into 100 units.
 */
public class EJBProjectFromExistingDataModelOperation extends AbstractDataModelOperation {

  /**
   * @param model
   */
  public EJBProjectFromExistingDataModelOperation( IDataModel model ) {
    super( model );
  }

  @Override
  public IStatus execute( IProgressMonitor monitor, IAdaptable info ) throws ExecutionException {
    try {
      ProgressMonitorUtil.beginTask( monitor, 100 );

      // Find the project we created.
      Project ejbProject = (Project) model.getProperty("IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT");

      // convert project
      EJBProjectConfigurator config = new EJBProjectConfigurator( ejbProject );
      try {
        EJBProjectConverter.convert( config, ProgressMonitorUtil.submon( monitor, 30 ) );
      } catch (CoreException ce) {
        IStatus status = ce.getStatus();
        // Status code 10101 is handed back as the operation's result instead of being wrapped in
        // an ExecutionException; any other conversion failure is rethrown.
        if (status != null && status.getCode() == 10101)
          return status;
        throw new ExecutionException( ce.getLocalizedMessage(), ce );
      }
      // Conversion used 30 units through the submonitor; this step and the one after the runtime
      // change add 5 each, so the task is not driven to 100 before done().
      ProgressMonitorUtil.worked( monitor, 5 );

      IRuntime runtime = (IRuntime)model.getProperty( "IProjectFromExistingSourceDataModelProperties.TARGET_RUNTIME" );
      IFacetedProject fproj = ProjectFacetsManager.create( ejbProject.getEclipseProject() );
      // Nothing is changed when no runtime was chosen or it is already primary. A runtime can only
      // be made primary once it is among the targeted runtimes, hence the add first.
      if( runtime != null && ! runtime.equals( fproj.getPrimaryRuntime() ) )
      {
        try
        {
          Set<IRuntime> runtimes = fproj.getTargetedRuntimes();

          if( ! runtimes.contains( runtime ) )
          {
            // The targeted set is copied before the runtime is added, so the set returned by the
            // faceted project is never modified in place.
            Set<IRuntime> newRuntimes = new HashSet<IRuntime>( runtimes );
            newRuntimes.add( runtime );
            fproj.setTargetedRuntimes( newRuntimes, monitor );
          }

          fproj.setPrimaryRuntime( runtime, monitor ); 
        }
        catch( final CoreException e )
        {
          // A runtime failure is reported as a WARNING rather than an error: the project has
          // already been converted and stays as it is. The cause's plug-in id and message are used
          // when the exception carries a status.
          String warningText = Messages.ProjectFromExistingSourceDataModelOperation_NewWebApp_badRuntime;

          final IStatus ceStatus = e.getStatus();
          final IStatus runtimeWarning = new Status(
              IStatus.WARNING,
              ceStatus == null ? "oracle.eclipse.tools.webtier.ui" 
                               : ceStatus.getPlugin(),
              warningText + 
                ( ceStatus == null ? ""
                                   : " " + ceStatus.getMessage() ) );
            
          return runtimeWarning;
        }
      }

      ProgressMonitorUtil.worked( monitor, 5 );
      return OK_STATUS;
    } catch ( CoreException ce ) {
      // returns status that caused failure.
      return ce.getStatus();
    } finally {
      // Runs on every exit path, including the early status returns and the catches.
      ProgressMonitorUtil.done( monitor );
    }
  }

  
  /**
   * Redo and undo return null; this operation gives no way to reverse or repeat it.
   */
  public IStatus redo( IProgressMonitor monitor, IAdaptable info ) throws ExecutionException {
    return null;
  }

  
  public IStatus undo( IProgressMonitor monitor, IAdaptable info ) throws ExecutionException {
    return null;
  }

  /**
   * Class that manages the project creation.
   */
  static public class EclipseNewProjectController {

    /**
     * Returns a handle to the refered project in the workspace.
     * 
     * @param projName
     *          - name for the project.
     * @return handle of the workspace project.
     */
    private static IProject getEclipseProjectHandle( String projName ) {
      return ResourcesPlugin.getWorkspace().getRoot().getProject( projName );
    }

    /**
     * Determine if the project is in the default directory
     * @param projName 
     * @param p
     *          - path for the project
     * @return - true if the path <code>p</code> points to project directory
     *         under the workspace.
     */
    private static boolean isDefaultDirectory( String projName, File p ) {
      // The project counts as being in the default location only when its path equals
      // <workspace>/<projName> exactly. For example, workspace /ws and name Foo give /ws/Foo.
      File defaultDir = new File( Platform.getLocation().toFile(), projName );
      return p.equals( defaultDir );
    }

    /**
     * Returns the default workspace area.
     * 
     * @return the workspace
     */
    protected File getNewProjectDefaultDirectory() {
      IPath path = Platform.getLocation();
      return path.toFile();
    }

    /**
     * Returns true if a project handle for a project with the given name
     * already exists in the workspace.
     * 
     * @param projectName
     * @return true if a project with the given name already exists in the
     *         workspace
     */
    protected static boolean projectExists( String projectName ) {
      // A null name is treated as taken, so callers never try to create a project without a name.
      if( projectName == null ) {
        return true;
      }
      IProject project = getEclipseProjectHandle( projectName );
      if( !project.exists() ) {
        return false;
      }
      return true;
    }

    /**
     * Create project with the name <code>projectName</code> and project
     * location <code>projectDir</code>
     * 
     * @param projectName
     * @param projectDir
     * @param relativeRootDir
     *          - relative root directory from <code>projectDir</code>
     * @param javaProjectPage
     *          - java project configuration page.
     * @param isExistingContent
     *          - true if clsspath needs to detect the class path from content
     *          of existing project.
     * @return the created project
     * @throws CoreException
     *           if project creation fails.
     * @throws IOException
     */
    protected static Project createProject( String projectName, File projectDir, String relativeRootDir,
                                                          ProjectBuildPathPage javaProjectPage, boolean isExistingContent ) throws CoreException,
        IOException {
      IProject project = getEclipseProjectHandle( projectName );

      // A null location URI makes the project live in the default workspace folder; any other
      // directory is passed as an explicit location.
      URI locationURI = isDefaultDirectory( projectName, projectDir ) ? null : projectDir.toURI();

      JavaCapabilityConfigurationPage.createProject( project, locationURI, null );
      IClasspathEntry[] entries = null;
      IPath outputLocation = null;
      // The classpath is detected only when the content has no .classpath of its own. If one
      // exists, entries and output location stay null and the page keeps the existing settings.
      if( !project.getFile( ".classpath" ).exists() ) {
        ClassPathDetector detector = new ClassPathDetector( project, relativeRootDir, !isExistingContent );
        entries = detector.getClasspath();
        outputLocation = detector.getOutputLocation();
      }
      javaProjectPage.init( JavaCore.create( project ), outputLocation, entries, false );

      return project.getAdapter( Project.class );
    }

    /**
     * Delete the project
     * 
     * @param webProject
     */
    protected static void deleteProject( Project webProject ) {
      IProject project = webProject.getEclipseProject();
      if( project != null && project.exists() ) {
        try {
          // The first false keeps the content on disk, so the user's existing source files survive
          // the deletion. A failure is only logged, so cleanup never stops the wizard.
          project.delete( false, true, null );
        } catch( CoreException ex ) {
          Activator.logError( "EclipseNewProjectController.deleteProject", ex ); //$NON-NLS-1$
        }
      }
    }
  }

}
