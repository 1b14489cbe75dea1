package oracle.eclipse.tools.adf.dtrt.ui.datacontrol.wizard;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateStructureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The state of the data control creation wizard: the project's context, the data control type,
 * the structure source, the data control id and whether the wizard creates a data control or
 * updates the structure of an existing one.
 */
class CreateDataControlWizardModel extends DataControlWizardModel
{
    public enum WizardAction { CREATE, UPDATE_STRUCTURE }

    private IResource selectedResource;
    private IDataControlCreationWizardCommandExecutor commandExecutor;
    private IDescribable dataControlType;
    private IStructure.IStructureSource structureSource;
    private String dataControlId;
    private boolean canUpdateStructure;
    private WizardAction wizardAction = WizardAction.CREATE;

    public CreateDataControlWizardModel()
    {
        // The wizard creates the project's context itself, so it disposes it.
        super(true);
    }

    @Override
    public void dispose()
    {
        selectedResource = null;
        commandExecutor = null;
        dataControlType = null;
        structureSource = null;
        super.dispose();
    }

    /**
     * A new context drops the command executor made for the previous one.
     */
    @Override
    public void setContext(IDataControlContext context)
    {
        if (context != getContext())
        {
            commandExecutor = null;
        }
        super.setContext(context);
    }

    /**
     * Created by the context on first use; each call hands the current type, source and id to its
     * command.
     */
    @Override
    public IDataControlCreationWizardCommandExecutor getCommandExecutor()
    {
        if (commandExecutor == null && getContext() != null)
        {
            commandExecutor = (IDataControlCreationWizardCommandExecutor) getContext().createCommandExecutor(
                IDataControlCreationWizardCommandExecutor.class, ICreateDataControlCommand.class);
        }
        if (commandExecutor != null && commandExecutor.getCommand() != null)
        {
            commandExecutor.getCommand().setDataControlType(dataControlType);
            commandExecutor.getCommand().setStructureSource(structureSource, dataControlId);
        }
        return commandExecutor;
    }

    public void setSelectedResource(IResource selectedResource)
    {
        this.selectedResource = selectedResource;
    }

    public IResource getSelectedResource()
    {
        return selectedResource;
    }

    public void setDataControlType(IDescribable dataControlType)
    {
        this.dataControlType = dataControlType;
    }

    public IDescribable getDataControlType()
    {
        return dataControlType;
    }

    public void setStructureSource(IStructure.IStructureSource structureSource)
    {
        this.structureSource = structureSource;
    }

    public IStructure.IStructureSource getStructureSource()
    {
        return structureSource;
    }

    /**
     * A blank id is kept as null, any other is trimmed.
     */
    public void setDataControlId(String dataControlId)
    {
        this.dataControlId = DTRTUtil.isEmpty(dataControlId) ? null : dataControlId.trim();
    }

    public String getDataControlId()
    {
        return dataControlId;
    }

    public void setCanUpdateStructure(boolean canUpdateStructure)
    {
        this.canUpdateStructure = canUpdateStructure;
    }

    public void setWizardAction(WizardAction wizardAction)
    {
        this.wizardAction = wizardAction;
    }

    /**
     * Creating is the only action when the source has no structure to update.
     */
    public WizardAction getWizardAction()
    {
        return canUpdateStructure ? wizardAction : WizardAction.CREATE;
    }

    /**
     * Asks the context whether it can run the command of the chosen action.
     */
    public IStatus canPerformFinish()
    {
        if (getContext() != null)
        {
            ICommand command;
            if (getWizardAction() == WizardAction.UPDATE_STRUCTURE)
            {
                command = getContext().createCommand(IUpdateStructureCommand.class)
                    .setStructureSource(structureSource);
            }
            else
            {
                ICreateDataControlCommand create = getContext().createCommand(
                    ICreateDataControlCommand.class);
                create.setDataControlType(dataControlType);
                command = create.setStructureSource(structureSource, dataControlId);
            }
            getContext().setExecuteCommand(command);
            IStatus status = getContext().canExecute();
            return status.isOK() ? status : DTRTUtil.getLeafStatus(status);
        }
        return new Status(IStatus.ERROR, DTRTUIBundle.ID, Messages.cannotPerformFinish);
    }
}
