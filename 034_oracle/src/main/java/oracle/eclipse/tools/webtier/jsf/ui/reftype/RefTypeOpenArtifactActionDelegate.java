/*
 * Forwards an action delegate's run and selection events to one RefTypeOpenArtifactAction it owns.
 * It copies that action's enablement onto the platform IAction so the two stay in step.
 */
package oracle.eclipse.tools.webtier.jsf.ui.reftype;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IActionDelegate;

public class RefTypeOpenArtifactActionDelegate implements IActionDelegate {

	private RefTypeOpenArtifactAction action = new RefTypeOpenArtifactAction();

	public RefTypeOpenArtifactActionDelegate() {
		super();
	}

	public void run(IAction action) {
		this.action.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		boolean ret = this.action.selectionChanged(selection);
		// The inner action is updated even when no proxy action is passed.
		if (action != null) {
			action.setEnabled(ret);
		}
	}
}
