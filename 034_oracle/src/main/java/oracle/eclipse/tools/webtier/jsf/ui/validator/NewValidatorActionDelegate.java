package oracle.eclipse.tools.webtier.jsf.ui.validator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Provides implmentation for adding default validator data to the config file
 * 
 */
public class NewValidatorActionDelegate implements IActionDelegate
{

    private final NewValidatorAction action;

    /**
     * Constructor.
     */
    public NewValidatorActionDelegate()
    {
        // One action instance lives for the delegate's lifetime, so the project from the last
        // selection is kept between runs.
        action = new NewValidatorAction();
    }

    /**
     * @param recAction
     * @param selection
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(final IAction recAction,
            final ISelection selection)
    {
        // The IAction argument is ignored; only the selection reaches the action to set its
        // project.
        this.action.selectionChanged(selection);
    }

    /**
     * {@inheritDoc}
     */
    public void run(final IAction theAction)
    {
        this.action.run();
    }

}
