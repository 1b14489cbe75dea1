package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * Wizard-based interface defining a command executor
 */
public interface IWizardCommandExecutor<C extends ICommand> extends ICommandExecutor<C> {
    /**
     * Create the {@link IWizardPage} or pages displayed when configuring this command.
     * 
     * @return A non-<code>null</code>, non-empty list of wizard pages.
     */
    public List<? extends IWizardPage> createWizardPages();
}
