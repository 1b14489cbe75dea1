/*
 * A Java build path wizard page for a project made from existing sources. When the page is shown,
 * it asks the wizard to ensure the project exists and reports any failure in an error dialog. When
 * the Java project is configured, it adds the Java nature if needed and removes the old output
 * folder unless a .classpath file is present, then hands off to the base configuration.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.buildpaths.BuildPathsBlock;
import org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage;

public class ProjectBuildPathPage extends JavaCapabilityConfigurationPage {

  /**
   * @see org.eclipse.jdt.ui.wizards.JavaCapabilityConfigurationPage#configureJavaProject(org.eclipse.core.runtime.IProgressMonitor)
   * @param monitor
   * @throws CoreException
   * @throws InterruptedException
   */
  @Override
  public void configureJavaProject( IProgressMonitor monitor ) throws CoreException, InterruptedException {
    try {
      ProgressMonitorUtil.beginTask( monitor, 10 );
      IWorkspaceRoot workspaceRoot = JavaPlugin.getWorkspace().getRoot();
      addJavaNatureIfNecessary( getJavaProject().getProject() );

      // The output location is a workspace path, and findMember returns null when nothing lives
      // there, which is why the test below checks for null first.
      IResource res = workspaceRoot.findMember( getJavaProject().getOutputLocation() );
      // Don't delete the output directory if there's a
      // .classpath file there, because it may contain user-managed elements.
      //
      File file =
          new File( getJavaProject().getResource().getLocation().toFile(), ".classpath" ); //$NON-NLS-1$
      // The folder must exist and be accessible before its class files are removed and the folder
      // itself is deleted with force.
      if( ( res != null ) && res.exists() && res.isAccessible() && ! file.exists() ) {
        BuildPathsBlock.removeOldClassfiles( res );
        res.delete( true, null );
      }
      // Only half of the 10 units begun above are given to the base configuration.
      super.configureJavaProject( ProgressMonitorUtil.submon( monitor, 5 ) );
    } finally {
      ProgressMonitorUtil.done( monitor );
    }
  }

  @Override
  public void setVisible(boolean visible) {
    // The project is ensured before the base page becomes visible, and the page is still shown
    // even if that fails.
    if (visible) {
      try {
        ((ProjectFromExistingSourceWizard)getWizard()).ensureProject(getShell());
      }
      catch (InvocationTargetException e) {
        String message = Messages.ProjectBuildPathPage_newProject_create_failed_text;
        // getTargetException unwraps the cause thrown inside the runnable, so the dialog shows the
        // real error.
        DialogService.showErrorDialog(message, e.getTargetException());
      }
      catch (InterruptedException e) {
        String message = Messages.ProjectBuildPathPage_newProject_create_failed_text;
        DialogService.showErrorDialog(message, e);
      }
    }
    super.setVisible(visible);
  }

  /**
   * @param project
   * @throws CoreException
   */
  private void addJavaNatureIfNecessary( IProject project ) throws CoreException 
  {
    if( (project != null) && !project.hasNature( JavaCore.NATURE_ID ) ) 
    {
      IProjectDescription projDesc = project.getDescription();
      String[] natures = projDesc.getNatureIds();
      // The Java nature is added at the end and the existing order is kept: with 2 natures, the
      // new array has 3 and the Java nature is at index 2.
      String[] newNatures = new String[natures.length + 1];
      System.arraycopy( natures, 0, newNatures, 0, natures.length );
      newNatures[natures.length] = JavaCore.NATURE_ID;
      projDesc.setNatureIds( newNatures );
      project.setDescription( projDesc, null );
    }
  }
  

}
