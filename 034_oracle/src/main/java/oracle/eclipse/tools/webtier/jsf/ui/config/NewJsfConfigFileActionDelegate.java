/*
 * Adapts NewJsfConfigFileAction to the IActionDelegate interface. It forwards each selection
 * change and run to one instance it owns, so the recorded project carries over between calls; the
 * IAction argument is not used.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

public class NewJsfConfigFileActionDelegate implements IActionDelegate
{
    private final NewJsfConfigFileAction action = new NewJsfConfigFileAction();

    /**
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(final IAction action)
    {
        this.action.run();
    }

    /**
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(final IAction action, final ISelection selection)
    {
        this.action.selectionChanged(selection);
    }
}
