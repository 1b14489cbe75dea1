package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Makes sure exactly one project exists that matches the wizard's current name and path. A project
 * from an earlier pass is removed and replaced when either has changed. Everything runs as one
 * workspace operation.
 */
public class EnsureProjectRunnableWithProgress implements IRunnableWithProgress 
{
  private IDataModel dataModel;

  /**
   * @param dataModel
   */
  public EnsureProjectRunnableWithProgress( IDataModel dataModel ) {
    this.dataModel = dataModel;
  }

  
  public void run( IProgressMonitor pm ) throws InvocationTargetException, InterruptedException {
      IWorkspaceRunnable runnable = new IWorkspaceRunnable() {

      
      public void run( IProgressMonitor monitor ) throws CoreException {
        try {
          ProgressMonitorUtil.beginTask( monitor, 3 );

          // Cleaup any project we may have created but shouldn't
          // go on to reuse. That is, a project we created on
          // an earlier pass through this method but we now
          // no longer want.
          //
          cleanupCreatedProject(dataModel,ProgressMonitorUtil.submon( monitor, 1 ) );

          // Cleanup will delete any project the user no longer wants us
          // to create. If it deleted one, the property may not be
          // set now, and we'll need to make a new project.
          //
          // createProject creates and configures the project, and
          // stores it as a property of the data model.
          //
          if( !dataModel.isPropertySet(
                             "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT") )
          {
            // Runs only when no project is recorded. This happens on the first pass, or after
            // cleanup cleared the property; a project that still matches is reused.
            createProject( dataModel, ProgressMonitorUtil.submon( monitor, 2 ) );
          }
        } finally {
          ProgressMonitorUtil.done( monitor );
        }
      }
    };
    try {
      // Running inside a workspace runnable batches the delete and the create into one resource
      // change. A CoreException is wrapped because IRunnableWithProgress only allows
      // InvocationTargetException.
      ResourcesPlugin.getWorkspace().run( runnable, pm );
    } catch( CoreException ce ) {
      throw new InvocationTargetException( ce );
    }
  }

  /**
   * Create project based on the project name property of the data model.
   * 
   * @throws CoreException
   */
  void createProject( IDataModel model, IProgressMonitor monitor ) throws CoreException {
    try {
      ProgressMonitorUtil.beginTask(
                                    monitor,
                                    Messages.ProjectFromExistingSourceWizard_newProject_creatingProject, 2 );
      String projectName = model.getStringProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_NAME" );
      File projectDir = (File) model.getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_PATH_FILE" );

      List<File> rootList = new ArrayList<File>();
      getWebAppRoots( projectDir, rootList );
      File[] roots = rootList.toArray( new File[rootList.size()] );
      String relativeRootDir;
      // A relative root is passed only when exactly one web app root is found. With none or
      // several, null leaves the choice to the classpath detection.
      if( roots.length == 1 ) {
        relativeRootDir = getRelativeRoot( projectDir, roots[0] );
      } else {
        relativeRootDir = null;
      }

      Project webProject = null;
      try {
        webProject =
            ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.createProject(
                                                                                                  projectName,
                                                                                                  projectDir,
                                                                                                  relativeRootDir,
                                                                                                  (ProjectBuildPathPage) model
                                                                                                      .getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_BUILD_PATH_PAGE" ),
                                                                                                  true,
                                                                                                  model.getStringProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_COMPILER_COMPLIANCE" ) );
      } catch( IOException ioe ) {
        throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                                             Messages.ProjectFromExistingSourceWizard_newProject_create_failed,
                                             ioe ) );
      } catch( CoreException ce ) {
        // Both IO and core failures are reported under the same "create failed" message, with the
        // cause kept as the status exception.
        throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                                             Messages.ProjectFromExistingSourceWizard_newProject_create_failed,
                                             ce ) );
      }
      ProgressMonitorUtil.worked( monitor, 1 );

      // The project is created but could not be adapted to Project; this is treated as a failure,
      // so no property is recorded.
      if( webProject == null ) {
        throw new CoreException( new Status( IStatus.ERROR, "oracle.eclipse.tools.webtier.ui",
                                             Messages.ProjectFromExistingSourceWizard_newProject_create_failed ) );
      }
      // store project
      model.setProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT", webProject );
      // keep track of name and path used to create project
      model.setProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME",
                         model.getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_NAME" ) );
      model.setProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH",
                         model.getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_PATH" ) );
      ProgressMonitorUtil.worked( monitor, 1 );
    } finally {
      ProgressMonitorUtil.done( monitor );
    }
  }

  /**
   * Delete any project previously created that we shouldn't be using
   * any more.
   */
  void cleanupCreatedProject(IDataModel model, IProgressMonitor monitor) {
    try {
      ProgressMonitorUtil.beginTask(
                                    monitor,
                                    Messages.ProjectFromExistingSourceWizard_newProject_cleaningUp, 1 );

      // A previously created project that no longer matches needs to be deleted
      if( projectNeedsDelete(model) ) {
        ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.deleteProject( (Project) model
            .getProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT" ) );
        // The property is cleared after deletion so that run() goes on to create a new project.
        model.setProperty( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT", null );
        ProgressMonitorUtil.worked( monitor, 1 );
      }
    } finally {
      ProgressMonitorUtil.done( monitor );
    }
  }

  /**
   * Returns true if we need to delete a project
   * @param model
   * 
   * @return true to delete project, false to leave project alone.
   */
  private boolean projectNeedsDelete(IDataModel model) {
    // Returns true when the recorded project can no longer be trusted to match the wizard's
    // inputs: its creation name or path is unknown or differs from the current values. Without a
    // recorded project there is nothing to delete.
    if( model
        .isPropertySet( "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT" ) )
    {
      if( !model
               .isPropertySet(
                               "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT" ) )
      {
        return true; // We don't know what this project is
      }

      if( !model
               .isPropertySet(
                               "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH" ) )
      {
        return true; // We don't know what path this project used
      }
      // Uses equals on the recorded value, which was checked to be set above. The current
      // PROJECT_PATH may be null, and that counts as a change.
      if( !model
          .getProperty(
                        "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_PATH" )
          .equals(
                   model
                                .getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_PATH" ) ) ) {
        return true; // The path has changed
      }

      if( !model
               .isPropertySet(
                               "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME" ) )
      {
        return true; // We don't know what name this project used
      }
      if( !model
          .getProperty(
                        "IProjectFromExistingSourceDataModelProperties.CREATED_PROJECT_NAME" )
          .equals(
                   model
                                .getProperty( "IProjectFromExistingSourceDataModelProperties.PROJECT_NAME" ) ) ) {
        return true; // The name has changed
      }
    }
    return false;
  }

  /**
   * Collects every directory holding WEB-INF/web.xml, in depth-first order. It does not descend
   * below a root once found, so nested apps inside a root are not listed. An unreadable directory
   * gives null from listFiles and is skipped.
   */
  public static void getWebAppRoots( File root, List<File> result ) {
    boolean isWebAppRoot = new File( root, "WEB-INF/web.xml" ).exists(); //$NON-NLS-1$
    if( isWebAppRoot ) {
      result.add( root );
    } else {
      File[] files = root.listFiles();
      if( files != null ) {
        for( File file : files ) {
          if( file.isDirectory() ) {
            getWebAppRoots( file, result );
          }
        }
      }
    }
  }

  /**
   * Returns "./" when both paths are the same, and the remaining suffix when rootDir is inside
   * projectDir. For example, /p and /p/web give "/web", which keeps the leading separator.
   * Otherwise it returns null. The prefix test is textual, so /p matched against /p2/web gives
   * "2/web".
   */
  public static String getRelativeRoot( File projectDir, File rootDir ) {
    String relativeRoot = null;
    String projectDirStr = projectDir.getAbsolutePath();
    String rootDirStr = rootDir.getAbsolutePath();
    if( projectDirStr.equals( rootDirStr ) ) {
      relativeRoot = "./"; //$NON-NLS-1$
    } else if( rootDirStr.startsWith( projectDirStr ) ) {
      relativeRoot = rootDirStr.substring( projectDirStr.length() );
    }
    return relativeRoot;
  }

}
