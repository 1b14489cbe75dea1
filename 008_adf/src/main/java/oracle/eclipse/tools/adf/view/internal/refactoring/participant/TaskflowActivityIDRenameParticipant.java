/*
 * Takes part in renaming a task flow activity. It refuses the rename when an activity in the same
 * task flow file already uses the new id; otherwise it updates the artifacts that refer to the
 * renamed activity. initialize records the old and new names, runs the duplicate check and
 * collects referrers from the artifact controller. checkConditions then reports a fatal error for
 * a duplicate or checks the referring files, and createChange builds changes for those references
 * through RefactoringUtil. The duplicate flag and the reference set carry state between these
 * calls.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.adf.controller.TaskFlowFactory;
import oracle.eclipse.tools.adf.controller.model.IActivity;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.view.dependency.artifact.AbstractAdfActivityArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.Value;

public class TaskflowActivityIDRenameParticipant extends RenameParticipant {

	/**
	 * A set, so a referrer returned more than once is handled once.
	 */
	private Set<IArtifactReference> referenceToRenamedArtifact = new HashSet<IArtifactReference>();
	private String oldText = null;
	private String newText = null;
	private IFile taskFlowFile = null;
	/**
	 * Set in initialize; when true, checkConditions fails the refactoring before any reference is
	 * examined.
	 */
	private boolean duplicateActivityID = false;

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#initialize(java.lang.Object)
	 */
	@Override
	protected boolean initialize(final Object element) 
	{
		// Only activity artifacts whose location resolves to a file are handled; any other element
		// makes the participant decline.
		if(element instanceof AbstractAdfActivityArtifact) {
			
			IResource resource = ((IArtifact) element).getLocation().getResource();
			if (resource instanceof IFile)
			{
				taskFlowFile = (IFile) resource;
				// compute the new text
				newText = getArguments().getNewName();
				this.oldText = ((IArtifact)element).getName();
				this.duplicateActivityID = checkForDuplicateActivityName(taskFlowFile, newText);
				// Returning true on a duplicate keeps the participant in the refactoring so its
				// checkConditions can report the fatal error; referrers are not collected in that
				// case.
				if (duplicateActivityID)
				{
					return true;
				}
				
				ArtifactController controller = ArtifactControllerFactory.getController();
				referenceToRenamedArtifact.addAll(controller.getArtifactReferers((IArtifact)element));
				// With no referrers there is nothing to change, so the participant declines.
				if (referenceToRenamedArtifact.size() > 0) {
					return true;
				}
			} 
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RenameParticipant#getName()
	 */
	@Override
	public String getName()
	{
		return Messages.TaskflowActivityIDRenameParticipant_name;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#checkConditions(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkConditions(final IProgressMonitor pm,
			final CheckConditionsContext context)
			throws OperationCanceledException
	{
		if (duplicateActivityID)
		{
			// The message is built by concatenation: for new id b it reads Str1 text, then b, then
			// Str2 text.
			return RefactoringStatus.createFatalErrorStatus(Messages.TaskflowActivityIDRenameParticipant_duplicateActivityNameStr1 +
					newText +
					Messages.TaskflowActivityIDRenameParticipant_duplicateActivityNameStr2);
		}
		// Validation of the files holding the references is delegated to RefactoringUtil with the
		// shared check context.
		return RefactoringUtil.checkFileConditions(referenceToRenamedArtifact, context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Change createChange(final IProgressMonitor pm)
			throws CoreException, OperationCanceledException
	{
		CompositeChange change = new CompositeChange(
				Messages.TaskflowActivityIDRenameParticipant_compositeChangeName);
		
		// Each call passes a new empty HashMap as the last argument.
		RefactoringUtil.createChangesForArtifactReferences(getProcessor(), change, referenceToRenamedArtifact,oldText, newText,new HashMap<>());
		
		// Null when no reference produced a change.
		return change.getChildren().length > 0 ? change : null;
	}
	
	/**
	 * Checks if there are activity ids with newName in the taskFlowFile.
	 * @param taskFlowFile
	 * @param newName
	 * @return true if the activity id already exists in taskflow, false otherwise.
	 */
	private static boolean checkForDuplicateActivityName(final IFile taskFlowFile, final String newName) {
		// Builds a model from the task flow file; a null model, or one without activities, counts
		// as no duplicate.
		ITaskFlow taskFlowModel = TaskFlowFactory.createTaskFlow(taskFlowFile);
		if (taskFlowModel != null) {
			ElementList<IActivity> activities = taskFlowModel.getActivities();
			if (activities != null) {
				Iterator<IActivity> iter = activities.iterator();
				while (iter.hasNext()) {
					IActivity activity = iter.next();
					Value<String> activityId = activity.getActivityId();
					if (activityId != null && activityId.text(false) != null)
					{
						// The comparison is exact and case-sensitive: with activity ids view1 and
						// View2, the new name View2 is a duplicate but view2 is not. Activities
						// without id text are skipped.
						if(activityId.text(false).equals(newName)) {
							return true;
						}
					}
				}
			}
		}
			
		return false;
	}
}
