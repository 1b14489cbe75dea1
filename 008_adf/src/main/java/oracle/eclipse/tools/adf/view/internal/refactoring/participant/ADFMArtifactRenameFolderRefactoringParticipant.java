/*
 * Takes part in folder renames by finding the model files inside the folder and handing them to
 * the shared move helper with the folder's new location. initialize collects the files with a
 * folder visitor, works out the renamed folder under the same parent and lets the helper find
 * their references. It joins only if the helper reports such references. checkConditions and
 * createPreChange both go through the same helper, so the state built in initialize must be
 * present when they run.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.corext.refactoring.rename.RenamePackageProcessor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * Participant to handle the rename folder refactoring.
 * 
 */
public class ADFMArtifactRenameFolderRefactoringParticipant extends
		RenameParticipant {

	/**
	 * Filled by the folder visitor in initialize.
	 */
	private List<IFile> adfmFiles = new ArrayList<IFile>();
	/**
	 * Holds the references found in initialize until checking and change creation.
	 */
	private ADFMArtifactMoveRefactoringHelper adfmMoveHelper = new ADFMArtifactMoveRefactoringHelper();

	@Override
	protected boolean initialize(Object element) {
		// For any other element nothing is recorded, and the result depends only on the helper's
		// state at 414.
		if (element instanceof IFolder) {
			// I do not want to participate when JDT would participate as well
			if (getProcessor() instanceof RenamePackageProcessor) {
				// The participant stays out when the rename is run by JDT's package rename
				// processor.
				return false;
			}
			IFolder folder = (IFolder) element;
			String newName = getArguments().getNewName();
			FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor(
					adfmFiles);
			folderVisitor.visitFolder(folder);

			// The new folder sits in the same parent: renaming "web/old" to "new" gives "web/new".
			IContainer newContainer = folder.getParent().getFolder(
					new Path(newName));
			adfmMoveHelper.determineReferencesToADFMFiles(adfmFiles,
					(IFolder) element, newContainer, false);
		}
		return adfmMoveHelper.referencesToMovedArtifactExists();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * getName()
	 */
	public String getName() {
		return Messages.TaskFlowRenameFolderRefactoringParticipant_name;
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
		// A fresh status is passed in for the helper to fill and return.
		return adfmMoveHelper.checkConditions(new RefactoringStatus(), pm,
				context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * createPreChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createPreChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// Edits run as a pre-change, before the folder is renamed.
		return adfmMoveHelper.createChange(getProcessor(), pm);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException {
		return null;
	}

}
