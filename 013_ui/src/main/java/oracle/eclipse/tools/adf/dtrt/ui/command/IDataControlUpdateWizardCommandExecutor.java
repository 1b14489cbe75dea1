package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;

/**
 * <p>
 * Data control management command executor for updating data controls.
 * </p>
 *
 */
public interface IDataControlUpdateWizardCommandExecutor extends IWizardCommandExecutor<IUpdateDataControlCommand> {
}
