/*
 * Forwards the workbench action-delegate calls to one NewManagedBeanAction, so the project
 * recorded by selectionChanged is the one a later run uses.
 */
package oracle.eclipse.tools.webtier.jsf.ui.managedbean;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

public class NewManagedBeanActionDelegate implements IActionDelegate {

	private final NewManagedBeanAction action = new NewManagedBeanAction();

	public void run(IAction action) {
		this.action.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.action.selectionChanged(selection);
	}
}
