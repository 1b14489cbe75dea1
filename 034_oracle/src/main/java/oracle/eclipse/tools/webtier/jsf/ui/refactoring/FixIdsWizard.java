/*
 * Wraps fragment ID fixing in a refactoring wizard. The open method saves dirty editors and then
 * runs the wizard on an inner refactoring whose change TagIDUtils produces for the file. The
 * refactoring's condition checks always succeed, so the change it creates alone decides what the
 * wizard shows and applies.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.text.MessageFormat;

import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.refactoring.RefactoringSaveHelper;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class FixIdsWizard extends RefactoringWizard
{

  public FixIdsWizard(IFile file) 
  {
    // The refactoring is bound to the single file passed in here.
    super(new FixIdRefactoring(file), 3);
    setDefaultPageTitle(MessageFormat.format(Messages.FixIdWizardPage_title, file.getName()));
    setWindowTitle(Messages.FixIdWizardPage_name);
    setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_EXTERNALIZE_STRINGS);
  }

  /**
   * No input pages are added; the refactoring takes no user settings.
   */
  @Override
  protected void addUserInputPages() 
  {
  }
  
  /**
   * Opens the wizard.
   * @param file - IFile
   * @param shell - the parent shell, may be null
   */
  public static void open(final IFile file, final Shell shell)
  {
    // A null or missing file makes this return silently without opening anything.
    if(file == null || !file.exists())
      return;
    // Without a shell, the display of the calling thread is used.
    Display display = (shell != null ? shell.getDisplay() : Display.getCurrent());
    BusyIndicator.showWhile(display,new Runnable()
    {
      public void run()
      {
        RefactoringSaveHelper saveHelper = new RefactoringSaveHelper(RefactoringSaveHelper.SAVE_ALL_ALWAYS_ASK);
        // The user is asked to save all dirty editors first; if saving is declined, the wizard is
        // not opened, so the change is always computed from saved content.
        if(!saveHelper.saveEditors(shell))
          return;
        RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(new FixIdsWizard(file));
        try
        {
          int result = op.run(shell, Messages.FixIdWizardPage_title);
          // After a cancel or a failed initial check, an incremental build is triggered, since
          // editors may have been saved above while the refactoring changed nothing.
          if(result == IDialogConstants.CANCEL_ID || result == RefactoringWizardOpenOperation.INITIAL_CONDITION_CHECKING_FAILED)
          {
            saveHelper.triggerIncrementalBuild();
          }
        }
        catch (InterruptedException e)
        {
          // An interrupted open is logged and not rethrown.
          Activator.log(e);
        } 
      }
    });
  }
  
  private static class FixIdRefactoring extends Refactoring 
  {

    private IFile jsfFile;

    public FixIdRefactoring(IFile file) 
    {
     jsfFile = file;
    }

    @Override
    public String getName() 
    {
      return Messages.FixIdWizardPage_name;
    }

    @Override
    public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException,
        OperationCanceledException 
    {
      // Both condition checks always report OK, so no check stops the wizard.
      return RefactoringStatus.create(Status.OK_STATUS);
    }

    @Override
    public RefactoringStatus checkFinalConditions(IProgressMonitor pm) throws CoreException,
        OperationCanceledException 
    {
      return RefactoringStatus.create(Status.OK_STATUS);
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException,
        OperationCanceledException 
    {
      // The change is recomputed from the file each time it is requested, after open has had
      // editors saved.
      return TagIDUtils.fixFragmentIds(jsfFile);
    }
    
  }

}
