/*
 * Holds the state that the data control wizard and its pages share: the context, the source, type
 * and id, the chosen action, the user's options and the summary providers. It creates the
 * create-command executor from the context on first use and copies the current fields onto its
 * command each time the executor is fetched. It can also check or run the chosen command against
 * the context. Whether dispose also disposes the context depends on which constructor built the
 * model.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.wizard;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

final class DataControlWizardModel {

  public enum WizardAction { UPDATE, CREATE }

  /**
   * True only for the no-argument constructor; dispose then also disposes the context.
   */
  private boolean disposeContext;
  private IResource selectedResource;
  private IWizardCommandExecutor<ICreateDataControlCommand> commandExecutor;
  private IDataControlContext context;
  private IDescribable dataControlType;
  private IStructure.IStructureSource structureSource;
  private String dataControlId;
  
  private boolean canUpdateStructure = false;
  /**
   * The stored choice; getWizardAction reports CREATE whenever canUpdateStructure is false.
   */
  private WizardAction wizardAction = WizardAction.UPDATE;
  
  private boolean showModifiedFiles = true;
  private boolean showDataControlManagerOnFinish = true;

  /**
   * Created lazily by getSummaryProviders; cleared by setContext and dispose.
   */
  private List<ISummaryProvider> summaryProviders;

  public DataControlWizardModel() {
    disposeContext = true;
  }

  @SuppressWarnings("unchecked")
  public DataControlWizardModel(IWizardCommandExecutor<ICreateDataControlCommand> executor) {
    ICreateDataControlCommand createCommand = executor.getCommand();
    // setContext drops any executor, so the executor has to be assigned after this call, as the
    // last line does.
    setContext(createCommand.getCommandStack());
    assert getContext() != null;
    disposeContext = false;
    setStructureSource(createCommand.getStructureSource());
    setDataControlType(createCommand.getDataControlType());
    this.commandExecutor = executor;
  }

  /**
   * Drops references; the context is disposed only when this model owns it.
   */
  public void dispose() {
    selectedResource = null;
    dataControlType = null;
    structureSource = null;
    summaryProviders = null;
    if (context != null) {
      if (disposeContext) {
        context.dispose();
      }
      context = null;
    }
  }

  public void setContext(IDataControlContext context) {
    // Switching to a different context drops the executor and providers tied to the old one;
    // setting the same context keeps them.
    if (this.context != context) {
      commandExecutor = null;
      summaryProviders = null;
      this.context = context;
    }
  }

  public IDataControlContext getContext() {
    return context;
  }

  @SuppressWarnings("unchecked")
  public IWizardCommandExecutor<ICreateDataControlCommand> getCommandExecutor() {
    // Created on first use, and stays null while there is no context.
    if (commandExecutor == null && getContext() != null) {
      commandExecutor = (IWizardCommandExecutor<ICreateDataControlCommand>) getContext().createCommandExecutor(IWizardCommandExecutor.class,
          ICreateDataControlCommand.class);
    }
    if (commandExecutor != null) {
      ICreateDataControlCommand command = commandExecutor.getCommand();
      // Every call copies the current type, source and id onto the command, so edits made on the
      // pages reach it.
      command.setDataControlType(getDataControlType());
      command.setStructureSource(getStructureSource(), getDataControlId());
    }
    return commandExecutor;
  }

  public void setSelectedResource(IResource resource) {
    selectedResource = resource;
  }

  public IResource getSelectedResource() {
    return selectedResource;
  }

  public void setDataControlType(IDescribable dataControlType) {
    this.dataControlType = dataControlType;
  }

  public IDescribable getDataControlType() {
    return dataControlType;
  }

  public void setStructureSource(IStructure.IStructureSource source) {
    structureSource = source;
  }

  public IStructure.IStructureSource getStructureSource() {
    return structureSource;
  }

  public void setWizardAction(WizardAction value) {
    wizardAction = value;
  }

  public WizardAction getWizardAction() {
    // For example, with canUpdateStructure false and the stored action UPDATE, the result is
    // CREATE.
    return isCanUpdateStructure() ? wizardAction : WizardAction.CREATE;
  }

  public void setDataControlId(String dataControlId) {
    // An id that DTRTUtil.isEmpty reports empty becomes null; any other id is trimmed, so " dc1 "
    // becomes "dc1".
    this.dataControlId = DTRTUtil.isEmpty(dataControlId) ? null : dataControlId.trim();
  }

  public String getDataControlId() {
    return dataControlId;
  }

  public void performFinish(IProgressMonitor monitor) throws CoreException, InterruptedException {
    // Two work units go to the create or update command and one to the save.
    ProgressMonitorUtil.beginTask(monitor, 3);
    if (getWizardAction() == WizardAction.UPDATE) {
      IUpdateStructureCommand command = getContext().createCommand(IUpdateStructureCommand.class);
      command.setStructureSource(getStructureSource());
      getContext().setExecuteCommand(command);
      getContext().execute(ProgressMonitorUtil.submon(monitor, 2));
    } else if (getWizardAction() == WizardAction.CREATE) {
      assert getCommandExecutor() != null;
      getCommandExecutor().performFinish(ProgressMonitorUtil.submon(monitor, 2));
    } else {
      throw new IllegalStateException();
    }
    getContext().save(ProgressMonitorUtil.submon(monitor, 1));
  }

  public IStatus canPerformFinish() {
    // Builds a fresh command for the current action and asks the context whether it can run. As a
    // side effect, that command becomes the context's execute command.
    if (getContext() != null && getWizardAction() != null) {
      ICommand cmd = null;
      if (getWizardAction() == WizardAction.UPDATE) {
        IUpdateStructureCommand c = getContext().createCommand(IUpdateStructureCommand.class);
        cmd = c.setStructureSource(getStructureSource());
      } else if (getWizardAction() == WizardAction.CREATE) {
        ICreateDataControlCommand c = getContext()
            .createCommand(ICreateDataControlCommand.class);
        c.setDataControlType(getDataControlType());
        cmd = c.setStructureSource(getStructureSource(), getDataControlId());
      }
      if (cmd != null) {
        getContext().setExecuteCommand(cmd);
        IStatus status = getContext().canExecute();
        if (!status.isOK()) {
          // A non-OK status is reduced to its leaf status through DTRTUtil.getLeafStatus.
          status = DTRTUtil.getLeafStatus(status);
        }
        return status;
      }
    }
    // Reached when there is no context or no command could be built.
    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view.ui", Messages.cannotPerformFinish); //$NON-NLS-1$
  }

  public void setShowModifiedFiles(boolean value) {
    showModifiedFiles = value;
  }

  public boolean isShowModifiedFiles() {
    return showModifiedFiles;
  }

  public void setShowDataControlManagerOnFinish(boolean value) {
    showDataControlManagerOnFinish = value;
  }

  public boolean isShowDataControlManagerOnFinish() {
    return showDataControlManagerOnFinish;
  }

  public void setCanUpdateStructure(boolean value) {
    canUpdateStructure = value;
  }

  public boolean isCanUpdateStructure() {
    return canUpdateStructure;
  }

  public void addSummaryProvider(ISummaryProvider sp) {
    // Creates the list on first use.
    getSummaryProviders().add(sp);
  }

  public void clearSummaryProviders() {
    // Keeps the existing list instance; does nothing if the list was never created.
    if (summaryProviders != null) {
      summaryProviders.clear();
    }
  }

  List<ISummaryProvider> getSummaryProviders() {
    if (summaryProviders == null) {
      // Starts with room for two providers and grows as needed.
      summaryProviders = new ArrayList<ISummaryProvider>(2);
    }
    return summaryProviders;
  }
}
