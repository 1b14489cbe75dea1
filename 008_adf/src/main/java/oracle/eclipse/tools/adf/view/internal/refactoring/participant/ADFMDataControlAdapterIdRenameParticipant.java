/*
 * Takes part when an adapter data control artifact is renamed, and rewrites its fully qualified id
 * in the files that refer to it. initialize builds the old and new ids by swapping the last dot
 * segment and gathers the artifact's referers. checkConditions checks those files. createChange
 * visits only the adapter data control references and makes a text edit at each resource location.
 * One map is shared by all of them, and null is returned when nothing changed.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class ADFMDataControlAdapterIdRenameParticipant extends
		RenameParticipant {
	/**
	 * Filled in initialize from the artifact controller.
	 */
	private Set<IArtifactReference> referenceToRenamedArtifact = new HashSet<IArtifactReference>();
	/**
	 * Full ids, such as "a.b.oldDc" and "a.b.newDc".
	 */
	private String oldFQNId = null, newFQNId = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * initialize(java.lang.Object)
	 */
	protected boolean initialize(Object element) {
		// The element must be the artifact itself; no adapter is looked up.
		if (element instanceof ADFMAdapterDataControlArtifact) {
			IArtifact artifact = (IArtifact) element;
			String newId = getArguments().getNewName();
			oldFQNId = ((IArtifact) element).getName();
			// For "a.b.oldDc" renamed to "newDc", the prefix "a.b" gives "a.b.newDc"; an id
			// without a dot, such as "oldDc", becomes just "newDc".
			int index = oldFQNId.lastIndexOf('.');
			String dataControlPath = (index != -1) ? oldFQNId.substring(0,
					index) : oldFQNId;
			newFQNId = (index != -1) ? dataControlPath + "." + newId : newId;
			ArtifactController controller = ArtifactControllerFactory
					.getController();
			referenceToRenamedArtifact.addAll(controller
					.getArtifactReferers(artifact));
			// The participant joins only when something refers to the artifact.
			if (referenceToRenamedArtifact.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * getName()
	 */
	@Override
	public String getName() {
		return Messages.ADFMDataControlAdapterIdRenameParticipant_name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * checkConditions(org.eclipse.core.runtime.IProgressMonitor,
	 * org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext)
	 */
	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// Only the referring files are checked; the new id is not validated here.
		return RefactoringUtil.checkFileConditions(referenceToRenamedArtifact,
				context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * createChange(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		CompositeChange change = new CompositeChange(
				Messages.ADFMDataControlAdapterIdRenameParticipant_change);
		// This map is passed to every createChangeForLocation call, so locations in the same file
		// can share one text change.
		Map<IFile, TextChange> fileToTextChangeMap = new HashMap<IFile, TextChange>();
		for (IArtifactReference reference : referenceToRenamedArtifact) {
			// References of other kinds are skipped even though initialize collected them.
			if (reference instanceof ADFMAdapterDataControlArtifactReference) {
				for (IArtifactReferenceLocation location : reference
						.getLocations()) {
					ResourceLocation resLocation = location
							.getResourceLocation();
					// Locations without a resource location get no edit.
					if (resLocation != null) {
						RefactoringUtil.createChangeForLocation(
								getProcessor(), oldFQNId, newFQNId,
								resLocation, change, fileToTextChangeMap);
					}
				}
			}
		}
		// Null signals that this participant contributes no change.
		if (change.getChildren().length > 0) {
			return change;
		}
		return null;
	}
}
