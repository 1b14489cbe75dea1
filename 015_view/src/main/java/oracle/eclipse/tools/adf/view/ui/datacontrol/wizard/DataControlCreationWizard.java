/*
 * Drives an Eclipse new-item wizard that either creates a data control or updates a structure from
 * a source, with every page sharing one DataControlWizardModel. The registered pages are a source
 * or type page, then a details page and a summary page. Pages supplied by the model's command
 * executor are spliced in between details and summary each time the user moves forward from
 * details. The navigation, count, lookup and completeness overrides treat those extra pages as if
 * they were registered. Finishing runs the chosen command and a save in a progress runnable,
 * optionally shows the saved files, stores the user's options in dialog settings, and can open the
 * manager editor on the result.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.SaveSummaryDialog;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.SaveSummaryCollector;
import oracle.eclipse.tools.adf.view.ui.datacontrol.manager.DataControlManager;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class DataControlCreationWizard extends Wizard implements INewWizard {

  /**
   * Keys in this wizard's dialog-settings section; loadDialogSettings reads them and
   * updateDialogSettings writes them after a successful finish.
   */
  private static final String DSKEY_SHOW_MODIFIED_FILES = "showModifiedFiles"; //$NON-NLS-1$
  private static final String DSKEY_SHOW_DATA_CONTROL_MANAGER = "showDataControlManager"; //$NON-NLS-1$
  private static final String DSKEY_WIZARD_ACTION = "wizardAction";  //$NON-NLS-1$

  /**
   * Does the finishing work inside the wizard container; CoreException is wrapped because
   * IRunnableWithProgress.run may only throw InvocationTargetException or InterruptedException.
   */
  private class WizardRunnable implements IRunnableWithProgress {

    WizardRunnable() {
    }

    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
      try {
        doRun(monitor);
      } catch (CoreException e) {
        throw new InvocationTargetException(e);
      }
    }

    private void doRun(IProgressMonitor monitor) throws CoreException, InterruptedException {
      // Three work units: two for the create or update command and one for the save that follows.
      ProgressMonitorUtil.beginTask(monitor, 3);
      // UPDATE can only be seen here when the model allows structure updates, because
      // getWizardAction reports CREATE otherwise.
      if (model.getWizardAction() == DataControlWizardModel.WizardAction.UPDATE) {
        IUpdateStructureCommand command = model.getContext().createCommand(IUpdateStructureCommand.class);
        command.setStructureSource(model.getStructureSource());
        // The update command must be installed as the context's execute command before execute is
        // called.
        model.getContext().setExecuteCommand(command);
        model.getContext().execute(ProgressMonitorUtil.submon(monitor, 2));
      } else if (model.getWizardAction() == DataControlWizardModel.WizardAction.CREATE) {
        assert model.getCommandExecutor() != null;
        model.getCommandExecutor().performFinish(ProgressMonitorUtil.submon(monitor, 2));
      } else {
        throw new IllegalStateException();
      }
      // The save runs after either branch, so the command's changes reach the files; performFinish
      // then reads the summary gathered by its listener.
      model.getContext().save(ProgressMonitorUtil.submon(monitor, 1));
    }
  }

  /**
   * Shared with every page; created by the executor constructor or by init, and set to null by
   * dispose.
   */
  private DataControlWizardModel model;
  /**
   * Null until the user first moves forward from the details page, and again after dispose. These
   * pages are never passed to addPage, so the overrides below merge them in by hand.
   */
  private List<? extends IWizardPage> contextPages;
  /**
   * The context pages always sit after this page and before pageAfterContextPages.
   */
  private IWizardPage pageBeforeContextPages; // details page
  private IWizardPage pageAfterContextPages; // summary page

  /**
   * Reports zero files in every category; shown when the collector recorded no save, so the dialog
   * can still open.
   */
  private final static IOEPEExecutableContext.ISaveSummary EmptySaveSummary = new IOEPEExecutableContext.ISaveSummary() {

    public int getFileCount() {
      return 0;
    }

    public Collection<? extends IFile> getCreatedFiles() {
      return Collections.emptySet();
    }

    public Collection<? extends IFile> getDeletedFiles() {
      return Collections.emptySet();
    }

    public Collection<? extends IFile> getChangedFiles() {
      return Collections.emptySet();
    }
  };

  /**
   * When the plug-in has no dialog settings, none are attached, and loading or storing options
   * then does nothing.
   */
  public DataControlCreationWizard() {
    setNeedsProgressMonitor(true);
    setWindowTitle(Messages.dcWizardTitle);
    setDefaultPageImageDescriptor(Activator.imageDescriptorFromPlugin("oracle.eclipse.tools.adf.view.ui", "icons/wizards/data-control-banner.png"));  //$NON-NLS-1$ //$NON-NLS-2$

    IDialogSettings defaultSettings = Activator.getDefault().getDialogSettings();
    if (defaultSettings != null) {
      String sectionName = getClass().getName();
      IDialogSettings settings = defaultSettings.getSection(sectionName);
      if (settings == null) {
        settings = defaultSettings.addNewSection(sectionName);
      }
      setDialogSettings(settings);
    }
  }

  /**
   * For callers that already hold a create command. Its source must be set, because addPages then
   * skips the source page. The model takes the command's stack as its context and never disposes
   * it.
   */
  public DataControlCreationWizard(IWizardCommandExecutor<ICreateDataControlCommand> commandExecutor) {
    this();
    ICreateDataControlCommand command = commandExecutor.getCommand();
    if (command.getStructureSource() == null) {
      throw new IllegalArgumentException("The source must be set"); //$NON-NLS-1$
    }
    model = new DataControlWizardModel(commandExecutor);
    loadDialogSettings();
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public void dispose() {
    // Wizard.dispose only disposes pages added with addPage, so the context pages are disposed
    // here.
    if (contextPages != null) {
      for (IWizardPage page : contextPages) {
        page.dispose();
      }
      contextPages.clear();
      contextPages = null;
    }

    // The model disposes its context only if it created the context itself.
    if (model != null) {
      model.dispose();
      model = null;
    }

    super.dispose();
  }

  /**
   * (non-Javadoc)
   * Method declared on IWorkbenchWizard.
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    // Used on the no-argument constructor path, where no model exists yet.
    assert model == null;
    model = new DataControlWizardModel();
    loadDialogSettings();

    // Only a first element that adapts to IResource is remembered; any other selection leaves the
    // model's resource null.
    Object firstElement = DTRTUIUtil.getFirstElement(selection);
    if (firstElement instanceof IAdaptable) {
      IResource resource = ((IAdaptable) firstElement).getAdapter(IResource.class);
      if (resource != null) {
        model.setSelectedResource(resource);
      }
    }
  }

  /**
   * (non-Javadoc)
   * Method declared on Wizard.
   */
  @SuppressWarnings("nls")
  @Override
  public void addPages() {
    // A known source means the source page is skipped. With zero types, only the type page is
    // added and the method returns early, so the details and summary pages are never created. With
    // exactly one type, it is chosen and no type page is shown. With two or more types, the type
    // page lets the user choose.
    if (model.getStructureSource() != null) {
      // make the wizard slightly bigger if we're skipping the source page
      getShell().setSize(580, 475);

      try {
        List<? extends IDescribable> controlTypes = model.getContext().getDataControlTypes(model.getStructureSource());
        if (controlTypes.isEmpty()) {
          // No data control type for this source: show only the type page
          addPage(new TypePage(model));
          return;
        } else if (controlTypes.size() == 1) {
          // There is exactly one data control type to choose from
          model.setDataControlType(controlTypes.get(0));
        } else {
          addPage(new TypePage(model));
        }
      } catch (Exception e) {
        // After the error is shown, the details and summary pages are still added below.
        DTRTUIUtil.handleError(getShell(), e);
      }
    } else {
      addPage(new SourcePage(model));
    }
    pageBeforeContextPages = new DetailsPage(model);
    addPage(pageBeforeContextPages);
    pageAfterContextPages = new SummaryPage(model);
    addPage(pageAfterContextPages);
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public IWizardPage getNextPage(IWizardPage page) {
    // Each forward step from the details page replaces the context pages.
    if (pageBeforeContextPages == page) {
      assert model.getContext() != null;
      // Providers from the previous set are dropped before the new pages register theirs.
      model.clearSummaryProviders();
      // The context pages are rebuilt on every forward step from the details page, so changes made
      // there reach the executor. The previous set is disposed here; dispose() releases the last
      // set.
      if (contextPages != null) {
        for (IWizardPage oldPage : contextPages) {
          oldPage.dispose();
        }
      }
      // getCommandExecutor first copies the current type, source and id onto the command, so the
      // new pages see the latest details.
      contextPages = model.getCommandExecutor().createWizardPages();
      for (IWizardPage p : contextPages) {
        // These pages are not registered with addPage, so their wizard has to be set here.
        p.setWizard(this);
        if (p instanceof ISummaryProvider) {
          model.addSummaryProvider((ISummaryProvider) p);
        }
      }
      // An empty set goes straight to the summary page.
      return contextPages.isEmpty() ? pageAfterContextPages : contextPages.get(0);
    } else {
      if (contextPages != null) {
        int index = contextPages.indexOf(page);
        if (index >= 0) {
          // For example, with three context pages, index 0 leads to index 1 and index 2 leads to
          // the summary page.
          return index == contextPages.size() - 1 ? pageAfterContextPages : contextPages.get(index + 1);
        }
      }
      // Any page outside the set follows the registered order.
      return super.getNextPage(page);
    }
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public IWizardPage getPreviousPage(IWizardPage page) {
    if (contextPages != null) {
      int index = contextPages.indexOf(page);
      if (index >= 0) {
        // Going back from the first context page returns to the details page.
        return index == 0 ? pageBeforeContextPages : contextPages.get(index - 1);
      }
    }
    return super.getPreviousPage(page);
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public boolean canFinish() {
    if (contextPages != null) {
      // Every context page must be complete, in addition to the registered pages that
      // super.canFinish checks.
      for (IWizardPage page : contextPages) {
        if (!page.isPageComplete()) {
          return false;
        }
      }
      return super.canFinish();
    }
    return super.canFinish();
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public int getPageCount() {
    // For example, three registered pages plus two context pages gives five.
    return super.getPageCount() + (contextPages != null ? contextPages.size() : 0);
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public IWizardPage getPage(String name) {
    // Registered pages are searched first; context pages are matched by exact name.
    IWizardPage result = super.getPage(name);
    if (result == null && contextPages != null) {
      for (IWizardPage page : contextPages) {
        if (page.getName().equals(name)) {
          result = page;
          break;
        }
      }
    }
    return result;
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  @Override
  public IWizardPage[] getPages() {
    // Context pages are inserted right after the details page. For example, [type, details,
    // summary] with [a, b] becomes [type, details, a, b, summary].
    IWizardPage[] pages = super.getPages();
    if (contextPages != null) {
      IWizardPage[] result = new IWizardPage[pages.length + contextPages.size()];
      int index = 0;
      for (IWizardPage page : pages) {
        result[index++] = page;
        if (page.equals(pageBeforeContextPages)) {
          for (IWizardPage contextPage : contextPages) {
            result[index++] = contextPage;
          }
        }
      }
      pages = result;
    }
    return pages;
  }

  /**
   * (non-Javadoc)
   * Method declared on IWizard.
   */
  public boolean performFinish() {
    try {
      // A listener is attached only when the user asked to see modified files.
      SaveSummaryCollector fileListener = null;
      if (model.isShowModifiedFiles()) {
        fileListener = new SaveSummaryCollector();
        model.getContext().addListener(fileListener);
      }
      // Runs on the UI thread (fork false) and can be cancelled. Cancelling raises
      // InterruptedException, which ends in a false return below.
      getContainer().run(false, true, new WizardRunnable());
      if (fileListener != null) {
        // Only the first collected summary's file sets are shown.
        final IOEPEExecutableContext.ISaveSummary summary = fileListener.isEmpty() ? EmptySaveSummary
            : fileListener.getSaveSummaries().get(0).getSecond();
        new SaveSummaryDialog(getShell(), summary).open();
      }
      // Options are stored only after the run succeeds.
      updateDialogSettings();

      // The manager opens only when the last command affected something, its first affected object
      // is an IDataControl, and that object has at least one accessible declaration.
      if (model.isShowDataControlManagerOnFinish()
          && model.getContext().getMostRecentCommand().getAffectedObjects().size() > 0) {
        Object object = model.getContext().getMostRecentCommand().getAffectedObjects().get(0);
        if (object instanceof IDataControl) {
          List<? extends IFileMarker> markers = model.getContext().getAccessibleDeclarations((IObject) object);
          if (!markers.isEmpty()) {
            final URI uri = ((IDataControl) object).getURI();
            final IFileMarker fileMarker = markers.get(0);
            // Deferred with asyncExec so the editor opens once the UI thread is free, after
            // performFinish has returned.
            getShell().getDisplay().asyncExec(new Runnable() {
             
              @SuppressWarnings("nls")
              public void run() {
                try {
                  IEditorPart part = DTRTUIUtil.openEditor(fileMarker,
                      "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager"); //$NON-NLS-1$
                  if (part instanceof DataControlManager) {
                    // Selects the new data control in the manager by its URI.
                    part.getSite().getSelectionProvider().setSelection(new StructuredSelection(uri));
                  }
                } catch (Exception e) { 
                  // The wizard has already finished, so a failure here is only logged.
                  DTRTViewUIUtil.log(e);
                }
              }
            });
          }
        }
      }
      // Returning true lets the wizard close; the false below keeps it open after a cancellation
      // or an error.
      return true;
    } catch (InterruptedException e) {
    } catch (Exception e) {
      DTRTUIUtil.handleError(getShell(), e);
    }
    return false;
  }

  /**
   * A stored option overrides the model's default only if its key exists. The action is restored
   * only when structure updates are allowed, since getWizardAction reports CREATE otherwise; a
   * stored name that is not a WizardAction constant makes valueOf throw.
   */
  @SuppressWarnings("boxing")
  private void loadDialogSettings() {
    IDialogSettings settings = getDialogSettings();
    if (settings != null) {
      if (settings.get(DSKEY_SHOW_MODIFIED_FILES) != null) {
        model.setShowModifiedFiles(settings.getBoolean(DSKEY_SHOW_MODIFIED_FILES));
      }
      if (settings.get(DSKEY_SHOW_DATA_CONTROL_MANAGER) != null) {
        model.setShowDataControlManagerOnFinish(settings.getBoolean(DSKEY_SHOW_DATA_CONTROL_MANAGER));
      }
      if (model.isCanUpdateStructure()) {
        Object wizardAction = settings.get(DSKEY_WIZARD_ACTION);
        if (wizardAction instanceof String) {
          model.setWizardAction(DataControlWizardModel.WizardAction.valueOf((String) wizardAction));
        }
      }
    }
  }

  /**
   * Mirrors loadDialogSettings: the action is stored by its enum name, and only when structure
   * updates are allowed.
   */
  private void updateDialogSettings() {
    IDialogSettings settings = getDialogSettings();
    if (settings != null) {
      settings.put(DSKEY_SHOW_MODIFIED_FILES, model.isShowModifiedFiles());
      settings.put(DSKEY_SHOW_DATA_CONTROL_MANAGER, model.isShowDataControlManagerOnFinish());
      if (model.isCanUpdateStructure()) {
        settings.put(DSKEY_WIZARD_ACTION, model.getWizardAction().name());
      }
    }
  }

}
