/*
 * Handles moving folders so that the page definition files tied to JSPs inside them are moved
 * along with them. Each added folder is walked by a JSP folder visitor that fills jspFiles. The
 * rename-folder participant's static routine then records the needed page definition moves in a
 * move helper, using the move destination. The participant joins only when the helper holds a page
 * definition. Condition checking and change creation are both left to that helper.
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
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

@SuppressWarnings("restriction")
public class JSPPageMoveFolderRefactoringParticipant extends MoveParticipant
		implements ISharableParticipant {
	/**
	 * This same list instance is handed to the visitor below, so JSP files from every added folder
	 * accumulate here.
	 */
	private List<IFile> jspFiles = new ArrayList<IFile>();

	private JSPPageMoveRefactoringHelper jspMoveHelper = new JSPPageMoveRefactoringHelper();

	private FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor(
			jspFiles);

	public void addElement(Object element, RefactoringArguments arguments) {
		if (!(element instanceof IFolder)) {
			return;
		}
		// The folder has to be visited first, so that jspFiles already contains this folder's JSPs
		// when the full accumulated list is passed on below.
		folderVisitor.visitFolder((IFolder) element);

		// The destination is read from getArguments() rather than from the arguments parameter,
		// and is cast to a container.
		IContainer container = (IContainer) getArguments().getDestination();
		JSPPageRenameFolderRefactoringParticipant.determinePageDefFiles(
				jspFiles, container, (IFolder) element, true, jspMoveHelper);
	}

	protected boolean initialize(Object element) {
		addElement(element, getArguments());

		// Declines to take part when none of the collected JSPs has a page definition to move.
		return jspMoveHelper.hasPageDefFile();
	}

	public String getName() {
		return Messages.JSPPageMoveFolderRefactoringParticipant_name;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		return jspMoveHelper.checkConditions(pm, context);
	}

	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		return jspMoveHelper.createChange(pm, this);
	}
}
