/*
 * Takes part in JDT package renames and, being sharable, lets one instance take every package in
 * the refactoring. initialize stores the first package's name as the root and then handles that
 * package like the rest. addElement maps each package whose name starts with the root onto its new
 * name, finds the new folder under the package fragment root and hands the model files directly in
 * the old folder to the shared helper. checkConditions and createPreChange go through that helper.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * Participant to handle the rename package refactoring.
 * 
 */
public class ADFMArtifactRenamePackageRefactoringParticipant extends
		RenameParticipant implements ISharableParticipant {

	/**
	 * Set in initialize before its first addElement call; while null, addElement ignores every
	 * element.
	 */
	private String oldRootPackageName = null;
	private ADFMArtifactMoveRefactoringHelper adfmMoveHelper = new ADFMArtifactMoveRefactoringHelper();

	@Override
	public void addElement(Object element, RefactoringArguments arguments) {
		if (element instanceof IPackageFragment) {
			IPackageFragment packageFragment = (IPackageFragment) element;

			String oldPkgName = packageFragment.getElementName();
			IJavaElement parent = packageFragment.getParent();
			// Packages whose names do not start with the root are ignored.
			if (oldRootPackageName == null
					|| !oldPkgName.startsWith(oldRootPackageName)) {
				return;
			}

			// With root "com.app", the package "com.app.view" leaves the rest ".view".
			String remainingPkgStr = oldPkgName.substring(oldRootPackageName
					.length());
			IResource resource = null;

			try {
				resource = packageFragment.getUnderlyingResource();
				// A null or non-folder resource, such as a package inside an archive, leaves
				// nothing to move.
				if (!(resource instanceof IFolder)) {
					return;
				}

				// Only packages directly under a package fragment root are
				// handled, since the package structure is mapped onto the
				// folder structure below that root
				if (!(parent instanceof IPackageFragmentRoot)) {
					return;
				}
			} catch (JavaModelException e) {
				// No underlying resource available, nothing to refactor
				return;
			}

			IFolder folderToBeRenamed = (IFolder)resource;
			// The new folder path is resolved against this root folder.
			IContainer pkgFragmentRootFolder = (IContainer)parent.getResource();
			
			// With new name "org.app" and rest ".view" the new path is "org/app/view".
			String newName = getArguments().getNewName();
			newName += remainingPkgStr;
			String newPath = newName.replace('.', '/');

			List<IFile> adfmFiles = new ArrayList<IFile>();
			FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor(adfmFiles);
			// Only files directly in this folder are taken; nested folders come from their own
			// package elements through addElement.
			folderVisitor.setVisitSubfolders(false);
			folderVisitor.visitFolder(folderToBeRenamed);

			IContainer newContainer = pkgFragmentRootFolder.getFolder(new Path(newPath));
			
			// The false flag is passed to the helper as in the folder participant.
			adfmMoveHelper.determineReferencesToADFMFiles(adfmFiles,folderToBeRenamed, newContainer, false);
		}
	}

	@Override
	protected boolean initialize(Object element) {
		// The root must be set before addElement, whose null check would otherwise drop this
		// package.
		if (element instanceof IPackageFragment) {
			IPackageFragment packageFragment = (IPackageFragment) element;
			oldRootPackageName = packageFragment.getElementName();
			addElement(element, getArguments());
			// Any package joins, even when no model files or references are found.
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * getName()
	 */
	public String getName() {
		return Messages.ADFMArtifactRenamePackageRefactoringParticipant_name;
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
		// The helper's edits run as a pre-change, before the packages are renamed.
		return adfmMoveHelper.createChange(getProcessor(), pm);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// No change is added after the rename.
		return null;
	}

}
