/*
 * Drives a two-page import wizard whose pages and finishing operation exchange all state through
 * one IDataModel. The location page writes the name, directory and context root into the model and
 * mirrors back any value the model derives. ensureProject creates the project and stores it as
 * CREATED_PROJECT, which cancel reads to delete it. Finish is offered only on the build path page
 * and runs the model's default operation on the UI thread.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.lang.reflect.InvocationTargetException;

import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;

/**
 * Makes a dynamic web project of an existing source tree: a page for the project name, the
 * directory and the context root, then the Java build path of the project, which is created on
 * that directory when the build path page is shown. Finish converts it through
 * ProjectFromExistingSourceDataModelOperation; cancel removes a project made on the way.
 */
public class ProjectFromExistingSourceWizard extends Wizard implements IImportWizard,
    IProjectFromExistingSourceDataModelProperties
{
  /**
   * Shared by both pages, ensureProject, finish and cancel. The properties set here are the only
   * channel between them.
   */
  private final IDataModel _model;

  private ProjectBuildPathPage _buildPathPage;

  public ProjectFromExistingSourceWizard()
  {
    this(DataModelFactory.createDataModel(new ProjectFromExistingSourceDataModelProvider()));
  }

  public ProjectFromExistingSourceWizard(final IDataModel model)
  {
    _model = model;
    setWindowTitle(Messages.ProjectFromExistingSourceWizard_newProject_wizard_title);
    setNeedsProgressMonitor(true);
  }

  public void init(final IWorkbench workbench, final IStructuredSelection selection)
  {
    // The selection is ignored, and the workbench is kept for the operation.
    _model.setProperty(WORKBENCH, workbench);
  }

  public IDataModel getDataModel()
  {
    return _model;
  }

  @Override
  public void addPages()
  {
    addPage(new LocationPage());
    _buildPathPage = new ProjectBuildPathPage();
    // Registered in the model so code that holds only the model can reach the build path page.
    _model.setProperty(PROJECT_BUILD_PATH_PAGE, _buildPathPage);
    addPage(_buildPathPage);
  }

  /**
   * Creates (or re-creates, after the name or directory changed) the project on the chosen
   * directory and hands it to the build path page.
   */
  public void ensureProject(final Shell shell) throws InvocationTargetException, InterruptedException
  {
    // fork=false runs the work on the UI thread, and cancelable=true lets the user stop it, which
    // surfaces as InterruptedException. Failures arrive wrapped in InvocationTargetException.
    new ProgressMonitorDialog(shell).run(false, true, new EnsureProjectRunnableWithProgress(_model));
  }

  @Override
  public boolean canFinish()
  {
    // Keeps Finish disabled on the location page even when that page is complete.
    return getContainer().getCurrentPage() == _buildPathPage && super.canFinish();
  }

  @Override
  public boolean performFinish()
  {
    try
    {
      // Runs synchronously with no visible progress. The adaptable offers only the wizard's Shell
      // and returns null for any other type.
      final IStatus status = _model.getDefaultOperation().execute(new NullProgressMonitor(), new IAdaptable()
      {
        @SuppressWarnings("unchecked")
        public <T> T getAdapter(final Class<T> adapter)
        {
          return adapter == Shell.class ? (T) getShell() : null;
        }
      });
      // An error opens a dialog and returns false, which keeps the wizard open. A cancelled status
      // also returns false, while warnings and info close it.
      if (status.getSeverity() == IStatus.ERROR)
      {
        ErrorDialog.openError(getShell(), getWindowTitle(),
            Messages.ProjectFromExistingSourceWizard_newProject_create_failed, status);
        return false;
      }
      return status.getSeverity() != IStatus.CANCEL;
    }
    catch (ExecutionException e)
    {
      // An exception from the operation is only logged, and the wizard stays open with no message.
      LoggingService.logException(Activator.getDefault(), e);
      return false;
    }
  }

  @Override
  public boolean performCancel()
  {
    // CREATED_PROJECT is set only after ensureProject has made a project, so cancelling on the
    // first page deletes nothing.
    if (_model.isPropertySet(CREATED_PROJECT))
    {
      ProjectFromExistingSourceDataModelOperation.EclipseNewProjectController.deleteProject(
          (Project) _model.getProperty(CREATED_PROJECT));
    }
    return true;
  }

  /**
   * Directory, name and context root of the new project, checked by the data model; a field shows
   * the value the model gives it (the directory names the project).
   */
  private class LocationPage extends WizardPage
  {
    LocationPage()
    {
      super("location"); //$NON-NLS-1$
      setTitle(Messages.ProjectFromExistingSourceWizard_newProject_wizard_title);
      // validatePage runs only from a modify listener, so the page stays incomplete until a field
      // is edited and all three properties validate.
      setPageComplete(false);
    }

    public void createControl(final Composite parent)
    {
      final Composite c = new Composite(parent, SWT.NONE);
      c.setLayout(new GridLayout(2, false));
      field(c, Messages.ProjectFromExistingSourceWizard_projectPath, PROJECT_PATH);
      field(c, Messages.ProjectFromExistingSourceWizard_projectName, PROJECT_NAME);
      field(c, Messages.ProjectFromExistingSourceWizard_contextRoot, PROJECT_CONTEXT_ROOT);
      setControl(c);
    }

    /**
     * Binds one text field both ways. Typing writes the property and revalidates, and a model
     * change to this property is copied into the field.
     */
    private void field(final Composite c, final String label, final String property)
    {
      new Label(c, SWT.NONE).setText(label);
      final Text text = new Text(c, SWT.BORDER);
      text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
      final String value = _model.getStringProperty(property);
      text.setText(value == null ? "" : value); //$NON-NLS-1$
      text.addModifyListener(e -> {
        _model.setProperty(property, text.getText());
        validatePage();
      });
      final IDataModelListener follow = e -> {
        final String v = _model.getStringProperty(property);
        // The equality check stops a loop: setText fires the modify listener, which sets the same
        // value again and then stops here. For example, choosing a directory can change
        // PROJECT_NAME, and that update reaches the name field through this listener.
        if (property.equals(e.getPropertyName()) && !text.isDisposed() && !v.equals(text.getText()))
        {
          text.setText(v);
        }
      };
      _model.addListener(follow);
      // The model outlives the page, so the listener is removed when the field goes away.
      text.addDisposeListener(e -> _model.removeListener(follow));
    }

    private void validatePage()
    {
      // Checked in the order name, path, context root, and only the first failing message is
      // shown.
      for (final String property : new String[] { PROJECT_NAME, PROJECT_PATH, PROJECT_CONTEXT_ROOT })
      {
        final IStatus status = _model.validateProperty(property);
        if (!status.isOK())
        {
          setMessage(status.getMessage(), IMessageProvider.ERROR);
          setPageComplete(false);
          return;
        }
      }
      setMessage(null);
      setPageComplete(true);
    }
  }
}
