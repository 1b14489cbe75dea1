/*
 * Adapts NewConverterAction to IActionDelegate. It passes each selection change and run to one
 * instance it owns, so the recorded project is kept between calls; the IAction argument is
 * ignored.
 */
package oracle.eclipse.tools.webtier.jsf.ui.converter;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

public class NewConverterActionDelegate implements IActionDelegate
{
    private final NewConverterAction action = new NewConverterAction();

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
