package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenamePackageProcessor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

/**
 * This class represents the participant that is invoked when ADF Model files
 * within a project are moved.
 * 
 */
public class ADFMArtifactReferenceMoveParticipant extends MoveParticipant
		implements ISharableParticipant {

	// The helper class that facilitates the move refactoring for these files.
	private ADFMArtifactMoveRefactoringHelper adfArtifactMoveHelper = new ADFMArtifactMoveRefactoringHelper();
	/**
	 * Holds only the IFile elements; other element types are still handed to the helper but do not
	 * count toward participation.
	 */
	private List<IFile> filesMoved = new ArrayList<IFile>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.ISharableParticipant#addElement
	 * (java.lang.Object,
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringArguments)
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		if (element instanceof IFile) {
			filesMoved.add((IFile) element);
		}
		// Called for the element given to initialize and for every further element shared with
		// this participant, so the helper sees all of them, files or not.
		adfArtifactMoveHelper.addElement(element, getArguments()
				.getDestination());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * getName()
	 */
	public String getName() {
		return Messages.ADFMArtifactReferenceMoveParticipant_name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * initialize(java.lang.Object)
	 */
	protected boolean initialize(Object element) {
		// I do not want to participate when JDT would participate as well
		if (getProcessor() instanceof RenamePackageProcessor) {
			return false;
		}

		// Set before the first element is added, so the helper holds the destination from the
		// start.
		adfArtifactMoveHelper.setMoveDestination(getArguments()
				.getDestination());
		addElement(element, getArguments());

		// Participation is decided only from the element passed to initialize; elements added
		// later through addElement cannot change this result.
		if (filesMoved.size() > 0) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * checkConditions(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// One status is shared: the ADFMSRC check adds its entries first, and the helper's
		// reference checks add to the same object.
		final RefactoringStatus status = new RefactoringStatus();

		// Check if file moved from inside the ADFMSRC folder of the project.
		adfArtifactMoveHelper.checkMoveFromADFMSrcFolder(status,
				filesMoved.toArray(new IFile[0]));

		// Check conditions for changed references.
		return adfArtifactMoveHelper.checkConditions(status, pm, context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * createPreChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createPreChange(IProgressMonitor pm)
			throws CoreException, OperationCanceledException {
		// All edits are returned as a pre-change, which LTK runs before the processor's own move.
		return adfArtifactMoveHelper.createChange(getProcessor(), pm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// Nothing is left for the post-move change, since every edit is built in createPreChange.
		return null;
	}
}
