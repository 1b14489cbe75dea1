/*
 * Drives the creation of a faceted project through a shared data model, which a subclass supplies
 * either to the constructor or through createDataModel. doAddPages copies the template's fixed
 * facets into the model as required facets before any page is added, then adds the beginning
 * pages. performFinish wraps the model's default operation in a workspace operation that runs in
 * the wizard container, and shows errors in a dialog. Only after success does it open the
 * perspective from getFinalPerspectiveID, using the workbench saved by init.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectTemplate;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;

/**
 * Base of the wizards that create a faceted project from a template: its data model holds the
 * project's working copy, whose fixed facets come from the template; the beginning pages are
 * shown first; finishing runs the model's operation in the workspace and opens the final
 * perspective.
 */
public abstract class NewProjectDataModelFacetWizard extends DataModelWizard implements INewWizard
{
  /**
   * Set once in either constructor; getDataModel returns this field.
   */
  protected final IDataModel model;

  private IWorkbench workbench;

  public NewProjectDataModelFacetWizard(IDataModel model)
  {
    super(model);
    this.model = model;
    setNeedsProgressMonitor(true);
  }

  public NewProjectDataModelFacetWizard()
  {
    super();
    // createDataModel runs during construction, before the subclass's own field initializers, so
    // it must not rely on those fields.
    this.model = createDataModel();
    setNeedsProgressMonitor(true);
  }

  @Override
  public IDataModel getDataModel()
  {
    return model;
  }

  @Override
  protected IDataModelProvider getDefaultProvider()
  {
    // No default provider is given because the model comes from the constructors.
    return null;
  }

  protected abstract IDataModel createDataModel();

  protected abstract IFacetedProjectTemplate getTemplate();

  protected abstract IWizardPage createFirstPage();

  protected IWizardPage[] createBeginingPages()
  {
    // By default only the subclass's first page is added; subclasses override this to add more.
    return new IWizardPage[] { createFirstPage() };
  }

  protected ImageDescriptor getDefaultPageImageDescriptor()
  {
    return null;
  }

  /**
   * @return the perspective opened once the project is created, <code>null</code> for none.
   */
  protected String getFinalPerspectiveID()
  {
    return null;
  }

  public IFacetedProjectWorkingCopy getFacetedProjectWorkingCopy()
  {
    return (IFacetedProjectWorkingCopy)model.getProperty(IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY);
  }

  public void init(IWorkbench workbench, IStructuredSelection selection)
  {
    this.workbench = workbench;
  }

  @Override
  protected void doAddPages()
  {
    IFacetedProjectTemplate template = getTemplate();
    if (template != null)
    {
      model.setProperty(FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION, template.getFixedProjectFacets());
    }
    setDefaultPageImageDescriptor(getDefaultPageImageDescriptor());
    for (IWizardPage page : createBeginingPages())
    {
      addPage(page);
    }
  }

  /**
   * Creates the project: runs the data model's operation.
   */
  protected void performFinish(IProgressMonitor monitor) throws CoreException
  {
    // A model without a default operation finishes with nothing done and no error.
    IDataModelOperation operation = model.getDefaultOperation();
    if (operation != null)
    {
      try
      {
        IStatus status = operation.execute(monitor, null);
        // Only ERROR severity aborts; warnings and a null status count as success.
        if (status != null && status.getSeverity() == IStatus.ERROR)
        {
          throw new CoreException(status);
        }
      }
      catch (org.eclipse.core.commands.ExecutionException e)
      {
        // ExecutionException is wrapped so that the caller receives a CoreException whose status
        // it can show.
        throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", e.getMessage(), e)); //$NON-NLS-1$
      }
    }
  }

  @Override
  public boolean performFinish()
  {
    WorkspaceModifyOperation operation = new WorkspaceModifyOperation(ResourcesPlugin.getWorkspace().getRoot())
    {
      @Override
      protected void execute(IProgressMonitor monitor) throws CoreException
      {
        performFinish(monitor);
      }
    };
    try
    {
      // The first argument forks the work off the UI thread, and the second makes it impossible to
      // cancel.
      getContainer().run(true, false, operation);
    }
    catch (InvocationTargetException e)
    {
      Throwable cause = e.getCause();
      // Any cause other than a CoreException becomes an ERROR status; String.valueOf turns a null
      // message into the text "null".
      IStatus status = cause instanceof CoreException ? ((CoreException)cause).getStatus()
          : new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", String.valueOf(cause.getMessage()), cause); //$NON-NLS-1$
      ErrorDialog.openError(getShell(), getWindowTitle(), null, status);
      return false;
    }
    catch (InterruptedException e)
    {
      // An interruption returns false with no message and leaves the wizard open.
      return false;
    }
    String perspective = getFinalPerspectiveID();
    // The perspective is only opened when init supplied a workbench and that workbench has an
    // active window.
    if (perspective != null && workbench != null && workbench.getActiveWorkbenchWindow() != null)
    {
      try
      {
        workbench.showPerspective(perspective, workbench.getActiveWorkbenchWindow());
      }
      catch (WorkbenchException e)
      {
        // the project is created; the perspective stays as it is
      }
    }
    return true;
  }
}
