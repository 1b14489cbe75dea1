/*
 * Move participant shared across all elements of one move refactoring. It keeps only XLIFF files
 * moved into a container and hands them to a helper, which checks the move and computes the text
 * edits. All of its work is contributed as a pre-change.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import oracle.eclipse.tools.adf.view.variables.amx.XliffContentTypeCollectionFilter;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveArguments;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class XliffFileMoveRefactoringParticipant extends MoveParticipant implements ISharableParticipant {

	private XliffFileMoveRefactoringHelper helper = new XliffFileMoveRefactoringHelper();


	/**
	 * Called by the shared-participant mechanism for each further moved element; initialize routes
	 * the first element here too.
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		// The destination comes from the arguments passed in with each element.
		Object destination = ((MoveArguments)arguments).getDestination();
		// Only xliff files moved into a container are tracked.
		if(element instanceof IFile && destination instanceof IContainer && XliffContentTypeCollectionFilter.getInstance().match((IFile)element)) {
			helper.addElement((IFile)element, (IContainer)destination);
		}
	}

	@Override
	protected boolean initialize(Object element) {
		addElement(element, getArguments());
		// Accepts every element, so a move with no XLIFF file yields a null status and an empty
		// pre-change.
		return true;
	}

	public String getName() {
		return Messages.XliffFileMoveRefactoringParticipant_xliffMoveRenameParticipantName;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return helper.checkConditions(pm, context);
	}

	@Override
	public Change createPreChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return helper.createPreChange(pm, this);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// Everything is done in the pre-change, so the main change contributes nothing.
		return null;
	}
}
