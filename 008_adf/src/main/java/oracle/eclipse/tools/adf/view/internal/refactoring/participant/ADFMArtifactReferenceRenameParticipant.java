/*
 * Takes part in the rename of any element that adapts to an artifact in the dependency model, and
 * rewrites the files that refer to that artifact's children. initialize records the old and new
 * names and sorts the referers of the children into two sets: controller, data control and
 * application children, and page definition children, whose names are compared without ".xml".
 * checkConditions refuses some renames outright, then checks the referring files. createPreChange
 * builds one composite change from the id attribute of the renamed file, the text of the referring
 * files and the page definition ids in the project's application files. createChange adds nothing,
 * so every edit is a pre-change.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.controller.ADFmApplicationConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmDataControlConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmPageDefinitionConfigTypeFilter;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMApplicationArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFPageDefinitionArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;

public class ADFMArtifactReferenceRenameParticipant extends RenameParticipant {
	/**
	 * Referers of controller, data control and application children; their text is rewritten from
	 * oldText to newText.
	 */
	private Set<IArtifactReference> referenceToRenamedArtifact = new HashSet<IArtifactReference>();
	/**
	 * Referers of page definition children; their text is rewritten with the ".xml"-less page
	 * definition names.
	 */
	private Set<IArtifactReference> referenceToPageDefArtifact = new HashSet<IArtifactReference>();
	/**
	 * oldText and newText keep any file extension; each page definition name stays null until a
	 * page definition child is seen, or when its name has no ".xml".
	 */
	private String oldText = null, newText = null, oldPageDefText = null,
			newPageDefText = null;
	/**
	 * Set only when the renamed element is a file; both the refusals in checkConditions and the id
	 * edit in createPreChange depend on it.
	 */
	private IFile fileToBeRenamed = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant#
	 * initialize(java.lang.Object)
	 */
	protected boolean initialize(Object element) {
		// Unlike getAdapter, loadAdapter may activate the plug-in that supplies the IArtifact
		// adapter; with no adapter the method returns false and the participant stays out.
		Object adaptedArtifact = AdapterManager.getDefault().loadAdapter(
				element, IArtifact.class.getName());
		if (adaptedArtifact instanceof IArtifact) {
			newText = getArguments().getNewName();
			IArtifact artifactToRename = (IArtifact) adaptedArtifact;
			// For resources the old name is the full resource name, such as "mainPageDef.xml", so
			// it is compared with a new name that also carries its extension.
			if (element instanceof IResource) {
				oldText = ((IResource) element).getName();

				if (element instanceof IFile) {
					fileToBeRenamed = (IFile) element;
				}
			} else {
				oldText = artifactToRename.getName();
			}

			ArtifactController controller = ArtifactControllerFactory
					.getController();

			// Only resource artifacts have their children inspected, so for any other artifact
			// both sets stay empty and initialize returns false.
			if (artifactToRename instanceof ResourceArtifact) {
				Set<IArtifact> childrenArtifacts = controller
						.getArtifactChildren(artifactToRename);
				if (childrenArtifacts != null) {
					for (IArtifact childArtifact : childrenArtifacts) {
						if (childArtifact instanceof AdfControllerArtifact
								|| childArtifact instanceof ADFMDataControlArtifact
								|| childArtifact instanceof ADFMApplicationArtifact) {
							referenceToRenamedArtifact
									.addAll(controller
											.getArtifactReferers(childArtifact));
						}

						if (childArtifact instanceof ADFPageDefinitionArtifact) {
							// Remove .xml from the pageDef text
							if (oldPageDefText == null
									&& newPageDefText == null) {
								// Worked once, at the first page definition child:
								// "mainPageDef.xml" renamed to "otherPageDef.xml" gives
								// "mainPageDef" and "otherPageDef".
								int index = oldText.indexOf(".xml");
								int newIndex = newText.indexOf(".xml");

								if (index != -1) {
									oldPageDefText = oldText.substring(0,
											index);
								}
								if (newIndex != -1) {
									newPageDefText = newText.substring(0,
											newIndex);
								}
							}
							referenceToPageDefArtifact
									.addAll(controller
											.getArtifactReferers(childArtifact));
						}
					}
				}

			}
			// The participant joins only when at least one reference was found.
			if (referenceToRenamedArtifact.size() > 0
					|| referenceToPageDefArtifact.size() > 0) {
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
	public String getName() {
		return Messages.ADFMArtifactReferenceRenameParticipant_name;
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
		// Cannot rename cpx or dcx files from within eclipse
		if (fileToBeRenamed != null
				&& (ADFmDataControlConfigTypeFilter.getInstance().match(
						fileToBeRenamed) || ADFmApplicationConfigTypeFilter
							.getInstance().match(fileToBeRenamed))) {
			// A fatal status ends the whole refactoring before any change is built.
			return RefactoringStatus
					.createFatalErrorStatus(Messages.ADFMArtifactReferenceRenameParticipant_cannotrenamedcxorcpx);
		}

		// A page definition file whose new name contains a hyphen, such as "my-page.xml", is
		// refused.
		if (fileToBeRenamed != null
				&& ADFmPageDefinitionConfigTypeFilter.getInstance().match(
						fileToBeRenamed) && newText != null
				&& newText.indexOf('-') != -1) {
			return RefactoringStatus
					.createFatalErrorStatus(Messages.ADFMArtifactReferenceRenameParticipant_invalidPagedefFileNameCharacter);
		}

		// Both sets are joined so that every referring file is checked in one call.
		Set<IArtifactReference> references = new HashSet<IArtifactReference>(
				referenceToRenamedArtifact);
		references.addAll(referenceToPageDefArtifact);
		return RefactoringUtil.checkFileConditions(references, context);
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
		CompositeChange change = new CompositeChange(
				Messages.ADFMArtifactReferenceRenameParticipant_changeName);

		// If the file being renamed has an 'id' attribute, it is changed
		// and the change is added to change
		if (fileToBeRenamed != null) {
			// Use the new name without its extension as the new id
			int index = newText.lastIndexOf(".");
			// The id is the new name up to its last dot: "otherPageDef.xml" gives "otherPageDef",
			// and "a.b.xml" gives "a.b".
			String newId = newText;
			if (index != -1) {
				newId = newText.substring(0, index);
			}
			// A null edit means no id attribute is changed.
			ReplaceEdit replaceEdit = ADFMArtifactMoveRefactoringHelper
					.determineAttrReplaceEdit(fileToBeRenamed, "id", newId);
			if (replaceEdit != null) {
				// A text change that the refactoring already holds for the file gets the edit too;
				// only a change created here needs a root edit and is added to this composite.
				TextChange fileChange = getProcessor().getRefactoring()
						.getTextChange(fileToBeRenamed);
				if (fileChange == null) {
					fileChange = new TextFileChange(
							fileToBeRenamed.getName(), fileToBeRenamed);
					MultiTextEdit fileChangeRootEdit = new MultiTextEdit();
					fileChange.setEdit(fileChangeRootEdit);
					change.add(fileChange);
				}
				fileChange.addEdit(replaceEdit);
			}
		}

		if (referenceToRenamedArtifact.size() > 0) {
			RefactoringUtil.createChangesForArtifactReferences(getProcessor(),
					change, referenceToRenamedArtifact, oldText, newText,
					new HashMap<IFile, TextChange>());
		}

		if (referenceToPageDefArtifact.size() > 0) {
			// This map is shared with the application file edits below, so edits to the same file
			// can end up in one text change.
			Map<IFile, TextChange> map = new HashMap<IFile, TextChange>();
			RefactoringUtil.createChangesForArtifactReferences(getProcessor(),
					change, referenceToPageDefArtifact, oldPageDefText,
					newPageDefText, map);

			// Changes to cpx files to update the id of the descriptor
			if (fileToBeRenamed != null) {
				// If the helper returns a package name such as "view.pages", the ids
				// "view.pages.mainPageDef" become "view.pages.otherPageDef"; a null name skips
				// this step.
				String parentPageDefPath = ADFMArtifactMoveRefactoringHelper
						.getPackageNameForContainer(fileToBeRenamed.getParent());
				if (parentPageDefPath != null) {
					for (IFile cpxFile : ADFUtil
							.getApplicationFilesForProject(fileToBeRenamed
									.getProject())) {
						ADFMArtifactMoveRefactoringHelper
								.computePageDefIdReplaceEdits(
										change,
										getProcessor(),
										cpxFile,
										parentPageDefPath + "."
												+ oldPageDefText,
										parentPageDefPath + "."
												+ newPageDefText, map);
					}
				}
			}
		}

		// Returning null tells the refactoring that this participant has nothing to change.
		if (change.getChildren().length > 0) {
			return change;
		}
		return null;
	}

	/**
	 * Every edit comes from createPreChange, so it runs before the rename itself.
	 */
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		return null;
	}
}
