package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * This class participates in a folder rename refactoring. It moves the page
 * def files of the view pages in the renamed folder and fixes the references
 * to them in the CPX file and the page def package.
 */
public class ViewPageRenameFolderRefactoringParticipant extends RenameParticipant {
	/**
	 * Filled by the folder visitor with every view page in the renamed folder and below; stays
	 * empty if there are none.
	 */
	private List<IFile> viewFiles = new ArrayList<IFile>();
	private ViewPageMoveRefactoringHelper viewPageMoveHelper =
		new ViewPageMoveRefactoringHelper();

	public ViewPageRenameFolderRefactoringParticipant() {
		super();
	}

	protected boolean initialize(Object element) {
		if (element instanceof IFolder) {
			IFolder folder = (IFolder)element;
			String newName = getArguments().getNewName();
			// Collect all view page files in the folder (or below). If the folder
			// being renamed does not have any view page files then the list will be empty.
			FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor folderVisitor =
				new FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor(viewFiles);
			folderVisitor.visitFolder(folder);

			// The renamed folder keeps its parent, so the new container is a sibling folder under
			// the new name.
			IContainer newContainer =
				folder.getParent().getFolder(new Path(newName));
			// Passed false so paths are taken relative to the renamed folder itself, not its
			// parent.
			determinePageDefFiles(viewFiles, newContainer, folder, false,
								  viewPageMoveHelper);

			// Participates only if some view page in the folder has a page def file.
			return viewPageMoveHelper.hasPageDefFile();
		}
		return false;
	}

	public String getName() { //abstract method in super class
		return Messages.ViewPageRenameFolderRefactoringParticipant_name;
	}

	public RefactoringStatus checkConditions(IProgressMonitor pm,
				CheckConditionsContext context)
				throws OperationCanceledException {
		return viewPageMoveHelper.checkConditions(pm, context);
	}

	public Change createChange(IProgressMonitor pm) throws CoreException,
				OperationCanceledException {
		return viewPageMoveHelper.createChange(pm, this);
	}

	/**
	 * Determine the page def files (if any) for the given view page files
	 * and register them with the move helper
	 * @param jspFiles
	 * @param destination
	 * @param oldFolder
	 * @param move
	 * @param jspMoveHelper
	 */
	static void determinePageDefFiles(List<IFile> jspFiles,
									  IContainer destination,
									  IFolder oldFolder, boolean move,
									  ViewPageMoveRefactoringHelper jspMoveHelper) {

		// Rebuilds each page's new folder under the destination while keeping its sub folder
		// layout.
		for (IFile jspFile : jspFiles) {
			// For a rename, "old/sub/a.jsf" relative to "old" is "sub/a.jsf"; for a move it is
			// relative to the parent, giving "old/sub/a.jsf".
			IPath relativePath =
				jspFile.getFullPath().makeRelativeTo(move ? oldFolder.getParent().getFullPath() :
													  oldFolder.getFullPath());
			IContainer newContainerForJsp = destination;
			// One segment means the file sits directly in the folder, so it goes straight into the
			// destination.
			if (relativePath.segmentCount() > 1) {
				newContainerForJsp =
						destination.getFolder(relativePath.removeLastSegments(1));
			}

			jspMoveHelper.addElement(jspFile, newContainerForJsp);
		}
	}
}
