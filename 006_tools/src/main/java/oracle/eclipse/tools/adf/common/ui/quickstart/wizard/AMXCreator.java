/*
 * Opens a new-AMX-file wizard in a dialog parented to a given Shell, aimed at the container set
 * beforehand, and keeps the file the wizard reports when the user confirms. Callers call
 * setContainer, then create, then getFile; create returns OK or CANCEL status for a Shell scope.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public final class AMXCreator implements IMobileFeatureContext.IAMXCreator {

  private IContainer container;
  private IFile file;

  public void setContainer(final IContainer container) {
    this.container = container;
  }

  public IStatus create(final Object scope) {
    if (scope instanceof Shell) {
      final Shell shell = (Shell) scope;
      final NewAMXFileWizard wizard = new NewAMXFileWizard(false);

      wizard.setTargetContainer(this.container);
      final WizardDialog wizardDialog = new WizardDialog(shell, wizard);
      wizardDialog.setTitle(wizard.getWindowTitle());
      if (wizardDialog.open() == org.eclipse.jface.window.Window.OK) {
        this.file = wizard.getFile();
        return Status.OK_STATUS;
      } else {
        return Status.CANCEL_STATUS;
      }
    }
    // Any scope other than a Shell opens nothing, returns null and leaves the stored file
    // unchanged.
    return null;
  }

  public IFile getFile() {
    return this.file;
  }
}
