/*
 * Move participant that passes each moved JSP or AMX view page and its destination to its own
 * helper. It joins the refactoring only when at least one page has a page definition. Condition
 * checking and change creation are handed to the helper, which needs checkConditions to run before
 * createChange.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import oracle.eclipse.tools.adf.view.util.AMXPageUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class ViewPageMoveRefactoringParticipant extends MoveParticipant implements ISharableParticipant {

	private ViewPageMoveRefactoringHelper viewPageMoveHelper =
		new ViewPageMoveRefactoringHelper();

	public ViewPageMoveRefactoringParticipant() {
		super();
	}

	/**
	 * Called along with initialize() but may get called multiple times
	 * compared to initialize()
	 *
	 * @see org.eclipse.ltk.core.refactoring.participants.ISharableParticipant#addElement
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		// The destination comes from the participant's stored arguments, not from the arguments
		// parameter. Only files that are JSP content or AMX pages and move into a container reach
		// the helper.
		Object destination = getArguments().getDestination();

		if ((element instanceof IFile) && (destination instanceof IContainer) &&
            (JSPUtil.isJSPContentType((IFile)element) || AMXPageUtil.isAMXPage((IFile)element)) ) {
            viewPageMoveHelper.addElement((IFile)element, (IContainer)destination);
		}
	}

	protected boolean initialize(Object element) { //abstract method in super class
        // The first element goes through the same path as later shared elements; answering
        // hasPageDefFile keeps the participant out when no page has a page definition.
        addElement(element, getArguments());

		return viewPageMoveHelper.hasPageDefFile();
	}

	public String getName() { //abstract method in super class
		return Messages.ViewPageMoveRefactoringParticipant_name;
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm,
				CheckConditionsContext context)
				throws OperationCanceledException {
		return viewPageMoveHelper.checkConditions(pm, context);
	}

	public Change createChange(IProgressMonitor pm) throws CoreException,
				OperationCanceledException {
		// Passing this participant lets the helper reuse text changes that other participants
		// already created for the same files.
		return viewPageMoveHelper.createChange(pm, this);
	}
}
