/*
 * Makes a folder delete also handle the JSP files inside that folder, reusing the JSP page delete
 * logic it extends. Folders are collected as elements, and the participant declines to join when a
 * rename processor runs the refactoring. When conditions are checked, each folder is walked by a
 * JSP folder visitor that appends its JSP files to the inherited jspFiles list. The parent's
 * checks then run over that list.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;

public class JSPDeleteFolderParticipant extends
		JSPPageDeleteRefactoringParticipant {

	/**
	 * Folders gathered through addElement. The list only grows, so a folder added twice is walked
	 * twice.
	 */
	protected final Collection<IFolder> folders = new ArrayList<IFolder>();

	@Override
	public void addElement(Object element, RefactoringArguments arguments) {
		// Only folders are taken here, so unlike the parent this participant never collects single
		// JSP files directly.
		if (element instanceof IFolder) {
			folders.add((IFolder) element);
		}
	}

	@Override
	protected boolean initialize(Object element) {
		// folder renames are not handled by this participant
		if(getProcessor() instanceof RenameProcessor) {
			// rename refactoring in progress
			return false;
		}
		addElement(element, getArguments());
		// With no folder collected, initialize returns false and the participant stays out of the
		// refactoring.
		if (folders.size() <= 0) {
			return false;
		}
		return true;
	}

	public String getName() {
		return Messages.JSPDeleteFolderParticipant_name;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// Collect all jsp files in the deleted folder, then call super.
		if (jspFiles == null) {
			jspFiles = new ArrayList<IFile>();
		}
		// The visitor is given the inherited list itself, so the files it finds are the ones the
		// parent's checks go on to process.
		FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.JSPFolderResourceProxyVisitor(
				jspFiles);
		for (IFolder folder : folders) {
			folderVisitor.visitFolder(folder);
		}
		// The parent must run after the folder walk, because it builds its page definition and
		// application file maps from jspFiles.
		return super.checkConditions(pm, context);
	}
}
