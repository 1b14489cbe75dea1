/*
 * Extends the task flow delete participant to folder deletions. It records the deleted folders,
 * finds every task flow file anywhere beneath them, and hands each one to the inherited
 * determinePageDefFiles before running the inherited checks.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;

public class TaskFlowDeleteFolderParticipant extends TaskflowDeleteParticipant
{
	/**
	 * Folders passed in through initialize and addElement; elements that are not folders are
	 * ignored.
	 */
	protected final Collection<IFolder> folders = new ArrayList<IFolder>();
	
	@Override
	public void addElement(final Object element,
			final RefactoringArguments arguments)
	{
		if (element instanceof IFolder)
		{
			folders.add((IFolder) element);
		}
	}


	@Override
	protected boolean initialize(final Object element)
	{
		// Declines to take part when the processor is a rename processor, so only other operations
		// reach the folder collection.
		if(getProcessor() instanceof RenameProcessor) {
			return false;
		}
		addElement(element, getArguments());
		
		if (folders.size() > 0)
		{
			return true;
		}
		return false;
	}


	@Override
	public String getName()
	{
		return Messages.TaskFlowDeleteFolderParticipant_taskFlowDeleteFolder;
	}


	@Override
	public RefactoringStatus checkConditions(final IProgressMonitor pm,
			final CheckConditionsContext context)
			throws OperationCanceledException
	{
		List<IFile> taskFlowFiles = new ArrayList<IFile>();
		// The visitor's default recursive mode also collects task flow files in nested subfolders.
		FolderResourceProxyVisitor.TaskFlowFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.TaskFlowFolderResourceProxyVisitor(
				taskFlowFiles);
		for (IFolder folder: folders)
		{
			folderVisitor.visitFolder(folder);
		}
		
		for (IFile taskFlowFile : taskFlowFiles)
		{
			// Each task flow is handed to the inherited determinePageDefFiles before the inherited
			// checks run.
			determinePageDefFiles(taskFlowFile);
		}
		
		//call the super class check conditions
		return super.checkConditions(pm, context);
	}
}
