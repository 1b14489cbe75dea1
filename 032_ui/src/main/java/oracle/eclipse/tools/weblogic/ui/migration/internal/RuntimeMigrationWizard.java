/*
 * Wizard with one main page for migrating the given projects, backed by a data model from
 * RuntimeMigrationDataModelProvider with the projects under PROJECTS. Finish runs the model's
 * default operation in a forked progress context and shows any non-OK status or exception in an
 * error dialog on the UI thread. Cancel and the finish operation both call notify on the wizard's
 * monitor.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.util.ThreadUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.migration.RuntimeMigrationDataModelProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RuntimeMigrationWizard extends Wizard implements INewWizard
{
  private RuntimeMigrationMainPage mainPage;
  protected IStructuredSelection selection;
  protected IWorkbench workbench;
  private IDataModel model;
  
  public RuntimeMigrationWizard( Set<IProject> projectsToMigrate )
  {
    // The model is built and PROJECTS set here, before addPages creates the page that reads the
    // projects.
    model = DataModelFactory.createDataModel( new RuntimeMigrationDataModelProvider() );
    model.setProperty( "IRuntimeMigrationDataModelProperties.PROJECTS", projectsToMigrate );
    setWindowTitle( RuntimeMigrationResources.ProjectMigration );
  }

  public void addPages()
  {
    // Passes whatever init stored; both are null if init has not run.
    mainPage = new RuntimeMigrationMainPage( workbench, selection, model );
    addPage( mainPage );
  }

  public void init(IWorkbench workbench, IStructuredSelection selection)
  {
    this.workbench = workbench;
    this.selection = selection;
  }  

  /**
   * Holding the monitor through synchronized is required for notify; without it, notify throws
   * IllegalMonitorStateException.
   */
  @Override
  public synchronized boolean performCancel()
  {
    notify();
    return true;
  }

  public boolean performFinish()
  {
    IRunnableWithProgress op = new IRunnableWithProgress()
    {
      public void run(IProgressMonitor monitor)
      {
        // Takes the same lock as performCancel, and the whole operation runs while holding it.
        synchronized (RuntimeMigrationWizard.this)
        {
          RuntimeMigrationWizard.this.notify();
          
          try
          {
            IStatus status = model.getDefaultOperation().execute( monitor, null );
            // A null status counts as success, like an OK status.
            if ( status != null && status.getSeverity() != IStatus.OK )
            {
              showMigrationStatusDialog( status );
            }
          }
          catch ( ExecutionException ex )
          {
            LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", ex );
            IStatus exStatus;
            
            // Uses the CoreException's own status to keep its details; any other cause is wrapped
            // with the generic migration error message.
            if(ex.getCause() instanceof CoreException)
            {
              exStatus = ((CoreException) ex.getCause()).getStatus();
            }
            else
            {
              exStatus = new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.ui", 0, RuntimeMigrationResources.MigrationErrorMessage, ex);
            }
            
            showMigrationStatusDialog(exStatus);
          }
          catch ( RuntimeException re )
          {
            LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", re );
            showMigrationStatusDialog( new Status( IStatus.ERROR, "oracle.eclipse.tools.weblogic.ui", 0, RuntimeMigrationResources.MigrationErrorMessage, re ) );
          }
        }
      }
    };

    try
    {
      // Fork true runs the operation off the UI thread, and cancel is disabled.
      // InterruptedException returns false, so the wizard stays open. A failure inside the
      // operation is rethrown unchecked with its target exception.
      getContainer().run(true, false, op);
      return true;
    }
    catch (InterruptedException e)
    {
      return false;
    }
    catch (InvocationTargetException e)
    {
      throw new RuntimeException(e.getTargetException());
    }
  }

  public boolean needsProgressMonitor()
  {
    // The container needs a progress monitor for the run call in performFinish.
    return true;
  }
  
  private void showMigrationStatusDialog( IStatus status )
  {
    if ( status.getSeverity() == IStatus.OK )
      return;
    
    final IStatus errorStatus = status;
        
    Runnable runnable = new Runnable()
    {
      public void run()
      {
        Shell activeShell = SwtUtil.getActiveShell();
        RuntimeMigrationErrorDialog dialog = new RuntimeMigrationErrorDialog(activeShell, errorStatus );
        dialog.open();
      }
    };
    
    // Handed to ThreadUtil.ensureRunOnUIThread because this may be called from the forked worker
    // thread of performFinish.
    ThreadUtil.ensureRunOnUIThread( runnable );
  }
}
