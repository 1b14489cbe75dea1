package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.controller.ADFModelConfigurationTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmApplicationConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmDataControlConfigTypeFilter;
import oracle.eclipse.tools.adf.view.controller.ADFmPageDefinitionConfigTypeFilter;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMAdapterDataControlArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMApplicationArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFPageDefinitionArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.adf.view.model.ADFAppFileInfo;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringProcessor;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Helper class to move package level ADFM resources like DataControls.dcx, .cpx files.
 */
public class ADFMArtifactMoveRefactoringHelper {
	
	/**
	 * One entry per referenced moved artifact, plus one per adapter-id reference found for data
	 * controls. Entries are only appended and are read in order by checkConditions and
	 * createChange.
	 */
	private final List<MoveData> referencesToMovedArtifact = new ArrayList<MoveData>();
	/**
	 * Set by the processor before checkMoveFromADFMSrcFolder runs. Only container destinations are
	 * validated.
	 */
	private Object moveDestination;
	
	public void setMoveDestination(Object destination) {
		moveDestination = destination;
	}
	
	/**
	 * @param adfmResFile DataControl.dcx, .cpx file or pagedefinition file
	 * @return Package name
	 */
	public static String getPackageName(IFile adfmResFile) {
		// Read and parse failures are swallowed, and callers get null just as for a missing
		// attribute.
		try {
			IDOMAttr attr = getPackageAttr(adfmResFile);
			return (attr != null ? attr.getValue() : null);
		} catch (Exception e) {
			// ignore
		}
		
		return null;
	}
	
	/**
	 * The id is read from the document element of the given file. Failures give null.
	 */
	public static String getIdValue(IFile pageDefFile) {
		try {
			IDOMAttr attr = getAttr(pageDefFile, "id");//$NON-NLS-1$
			return (attr != null ? attr.getValue() : null);
		} catch (Exception e) {
			// ignore
		}
		
		return null;
	}
	
	
	/*
	 * Given a list of DataControl.dcx, .cpx and paggedefinition files, that are children of a folder being moved/renamed,
	 * this method checks if there are references to the corresponding package-less ADFM artifacts. For example, if the ADFM file being moved has a package
	 * package foo.bar and name baz, then the package-less resource will be bar.baz. The method determines references to the bar.baz package-less artifact
	 * and needs to update these references to point to the new package.
	 */
	void determineReferencesToADFMFiles(List<IFile> adfmResFiles, IFolder folderToBeRenamedOrMoved, IContainer newContainer, boolean move) {
		for (IFile adfmResFile: adfmResFiles) {
			// remove the root folder (.adf for rename refactoring, and src for move refactoring) from both the old and new paths if necessary. 
			IPath relativePath = adfmResFile.getFullPath().makeRelativeTo(move? folderToBeRenamedOrMoved.getParent().getFullPath() : folderToBeRenamedOrMoved.getFullPath());
			IContainer newContainerForAdfmArtifact = newContainer;
			// A single-segment relative path means the file sits directly under the base folder,
			// so it goes straight into newContainer.
			if (relativePath.segmentCount() > 1) {
				newContainerForAdfmArtifact = newContainer.getFolder(relativePath.removeLastSegments(1));
			}
			addElement(adfmResFile, newContainerForAdfmArtifact);
		}
	}

	/**
	 * Add element being moved/resource package
	 * @param artifact - IFile being moved or the folder being moved.
	 * @param destination - The target folder for move
	 */
	void addElement(Object artifact, Object destination) {
		MoveData moveData = createMoveData(artifact, destination);
		if (moveData != null) {
			referencesToMovedArtifact.add(moveData);
			Set<IArtifactReference> refs = moveData.references;
			// Adapter-id references are collected only when the destination is a container,
			// because the new package name comes from that container.
			if (refs != null && destination instanceof IContainer) {
				determineDCXAdapterIdReference(refs, (IContainer) destination);
			}
		}
	}

	/**
	 * @return True if there are artifacts that are being moved and are referenced
	 * by other resources. 
	 */
	boolean referencesToMovedArtifactExists() {
		if (referencesToMovedArtifact.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Check the file conditions of the resources referencing the moved ADFM artifacts, and register
	 * the moved package level ADFM files and their referring .cpx files with the resource delta factory.
	 * 
	 * @param status RefactoringStatus
	 * @param pm IProgressMonitor
	 * @param context CheckConditionsContext
	 * @return RefactoringStatus
	 * @throws OperationCanceledException
	 */
	RefactoringStatus checkConditions(
			RefactoringStatus status,
			IProgressMonitor pm,
			CheckConditionsContext context)
			throws OperationCanceledException {

		boolean cpxFileChange = false;
		if (referencesToMovedArtifact.size() == 0) {
			return status;
		}

		SubMonitor subMonitor = SubMonitor.convert(pm, referencesToMovedArtifact.size());
		subMonitor.setTaskName(Messages.ADFMArtifactMoveRefactoringHelper_checkConditionsTaskName);

		try {
			for (MoveData moveData : referencesToMovedArtifact) {
				// File conditions of every referring file are merged before the delta
				// registrations.
				status.merge(RefactoringUtil.checkFileConditions(moveData.references, context));

				IResource resourceBeingMoved = moveData.artifactBeingMoved;
				// Only package-level ADFM files get delta registrations. Other moved resources are
				// checked only through their references.
				if (resourceBeingMoved instanceof IFile && isPackageLevelADFMResource((IFile) resourceBeingMoved)) {
					ResourceChangeChecker checker = context
						.getChecker(ResourceChangeChecker.class);
					IResourceChangeDescriptionFactory deltaFactory = checker.getDeltaFactory();

					// add the changed resource to the delta factory
					if (moveData.destination != null) {
						// The file's future location under the destination is announced as
						// changed, so the checker sees the package edit at the new path.
						deltaFactory.change(moveData.destination.getFile(new Path(resourceBeingMoved.getName())));
					}

					// if .cpx file changes, we need to update the id attribs. Check if there are .cpx files that refer to the
					// pagedefnition file being moved,  and put those .cpx files also in the change factory so that the file is not concurrently modified.
					// This is done only once, for the first pagedefinition file that has referring .cpx files.
					if (!cpxFileChange && isPageDefFile(moveData.artifactBeingMoved)) {
						Set<IFile> cpxFiles = ADFUtil.getApplicationFilesForPagedefFile((IFile) moveData.artifactBeingMoved);
						if (cpxFiles != null) {
							for (IFile cpxFile: cpxFiles) {
								deltaFactory.change(cpxFile);
								cpxFileChange = true;
							}
						}
					}
				}

				subMonitor.worked(1);
			}
		} finally {
			// The caller's monitor is always finished, even when a check throws.
			if (pm != null) {
				pm.done();
			}
		}

		return status;
	}

	/**
	 * move of a package level ADFM artifact (for example a DataControl.dcx file) from ADFM src folder is not allowed.
	 * @param status - Refactoring status
	 * @param adfmFiles - ADFM files that being moved
	 */
	void checkMoveFromADFMSrcFolder(RefactoringStatus status, IFile... adfmFiles) {
		// Destinations that are not containers are not validated here.
		if (moveDestination instanceof IContainer == false) {
			return;
		}

		if (adfmFiles != null) {
			for(IFile adfmFile : adfmFiles) {
				// Files of the ADFM configuration type are checked the same way as package-level
				// files.
				if (isPackageLevelADFMResource(adfmFile) || ADFModelConfigurationTypeFilter.getInstance().match(adfmFile)) {
					checkValidDestination(status, adfmFile);
				}
			}
		}
	}

	/**
	 * Create a change event for references to the ADFM artifact after its being moved.
	 * 
	 * @param refactoringProcessor the move processor
	 * @param pm Progress monitor
	 * @return return the change events for references to the ADFM artifact
	 * @throws OperationCanceledException
	 */
	Change createChange(RefactoringProcessor refactoringProcessor, IProgressMonitor pm)
		throws CoreException, OperationCanceledException {
		
		CompositeChange change = new CompositeChange(Messages.ADFMArtifactReferenceMoveParticipant_changeName);
		Map<IFile, TextChange> fileToTextChangeMap = new HashMap<IFile, TextChange>();
		Set<IResource> resourcesMoved = new HashSet<IResource>();

		for (MoveData moveData : referencesToMovedArtifact) {
			RefactoringUtil.createChangesForArtifactReferences(refactoringProcessor, change, moveData.references, moveData.oldText, moveData.newText, fileToTextChangeMap);

			// Several MoveData entries can name the same resource, for example the adapter entries
			// added for one dcx. The Package attribute edit must be made only once per file, or
			// two overlapping ReplaceEdits would be added to the same TextChange.
			if (!resourcesMoved.contains(moveData.artifactBeingMoved)) {
				// See if a package-level ADFM source file is being moved. in that case, we need to update the Package attr.
				determinePkgChangeEdit(change, refactoringProcessor, moveData, fileToTextChangeMap);
			}

			// determine the pagemap and pagedefuage ids for .cpx files and update them. 
			if (isPageDefFile(moveData.artifactBeingMoved)) {
				Set<IFile> cpxFiles = ADFUtil.getApplicationFilesForPagedefFile((IFile) moveData.artifactBeingMoved);
				if (cpxFiles != null) {
					for (IFile cpxFile: cpxFiles) {
						computePageDefIdReplaceEdits(change, refactoringProcessor, cpxFile, moveData.oldText, moveData.newText, fileToTextChangeMap);
					}
				}
			}

			// The resource is marked only after both the package edit and the cpx id edits for
			// this entry have been computed.
			if (!resourcesMoved.contains(moveData.artifactBeingMoved)) {
				resourcesMoved.add(moveData.artifactBeingMoved);
			}
		}
		
		// Returning null tells the caller that this helper contributes no change.
		if (change.getChildren().length > 0) {
			return change;
		}
		
		return null;
	}
	
	/**
	 * When moving a file we only support moving package level ADFM artifacts to the src folder.
	 * @param status - RefactoringStatus
	 * @param resourceBeingMoved - package level ADFM file being moved
	 */
	private void checkValidDestination(RefactoringStatus status, IResource resourceBeingMoved) {
		if (moveDestination instanceof IContainer) {
			IPath fullPath = ((IContainer) moveDestination).getFullPath();
			if (fullPath.segmentCount() > 1) {
				String srcFolder = fullPath.segment(1);
				// segment(1) is the first folder below the project. Package-level files may only
				// be moved somewhere under a top-level "adfmsrc" folder. A destination that is the
				// project itself has only one segment and gets no error.
				if (!srcFolder.equals("adfmsrc")) {
					status.addError(
							resourceBeingMoved.getName() +
									Messages.ADFMArtifactMoveRefactoringHelper_errorMovingFromADFMSrc);
				}
			}
		}
	}
	
	/**
	 * @param artifact IFile or IFolder
	 * @param destination - Target of IFile or IFolder
	 * @return A MoveData instance with bits of information necessary to update resources referencing the moved artifact.
	 */
	private MoveData createMoveData(Object artifact, Object destination) {
		// loadAdapter can activate the contributing plugin to obtain the IArtifact adapter.
		// Non-resource artifacts are ignored.
		Object adaptedArtifact = AdapterManager.getDefault().loadAdapter(artifact, IArtifact.class.getName()); 
		if (adaptedArtifact instanceof ResourceArtifact) {
			ArtifactController controller = ArtifactControllerFactory.getController();
			MoveData moveData = new MoveData();
			
			// An artifact without a location, or whose resource no longer exists, produces no
			// MoveData.
			if (destination instanceof IContainer && ((ResourceArtifact) adaptedArtifact).getLocation() != null) {
				IResource resource = ((ResourceArtifact) adaptedArtifact).getLocation().getResource();
				if (resource != null && resource.exists()) {
					IPath oldLocationPath = RefactoringUtil.getNormailizeToContainerPath(resource);
					IPath newLocationPath = RefactoringUtil.getNormailizeToContainerPath((IContainer) destination);
					
					if (oldLocationPath != null && newLocationPath != null) {
						// Page definitions are referenced by package-qualified name rather than by
						// path, so the old and new texts are built from package plus file name
						// without the extension.
						if (ADFmPageDefinitionConfigTypeFilter.getInstance().match(resource)) {
							// Only the text before the first ".xml" is used as the name.
							int index = resource.getName().indexOf(".xml");
							if (index == -1) {
								return null;
							}
							String resourceNameWithoutExt = resource.getName().substring(0, index);
							IContainer parentContainer = resource.getParent();
							String pkgName = getPackageNameForContainer(parentContainer);
							if (pkgName == null) {
								return null;
							}
							
							// For example, package "foo.bar" and file "baz.xml" give old text
							// "foo.bar.baz".
							moveData.oldText = pkgName + '.' + resourceNameWithoutExt;
							
							String newPkgName = getPackageNameForContainer((IContainer) destination);
							if (newPkgName == null) {
								return null;
							}

							moveData.newText = newPkgName + '.' + resourceNameWithoutExt;
						} else {
							// Other artifacts are referenced by their container-normalized path,
							// so the file name is appended to the destination path to form the new
							// reference text.
							newLocationPath = newLocationPath.append(resource.getName());
							moveData.oldText = oldLocationPath.toString();
							moveData.newText = newLocationPath.toString();
						}
						
						Set<IArtifactReference> referenceToMovedArtifactSet = new HashSet<IArtifactReference>();
						
						// if the moved artifact has controller, data control, application or page definition sub-artifacts,
						// then store the references to these also since we will need to update these now.
						Set<IArtifact> childrenArtifacts = controller.getArtifactChildren((ResourceArtifact) adaptedArtifact);
						if (childrenArtifacts != null) {
							for (IArtifact childArtifact: childrenArtifacts) {
								// Only these child artifact kinds carry references that must
								// follow the move. Referers of other children are not collected.
								if (childArtifact instanceof AdfControllerArtifact ||
										childArtifact instanceof ADFMDataControlArtifact ||
										childArtifact instanceof ADFMApplicationArtifact ||
										childArtifact instanceof ADFPageDefinitionArtifact) {
										referenceToMovedArtifactSet.addAll(controller.getArtifactReferers(childArtifact));
								}
							}
						}

						moveData.artifactBeingMoved = resource;
						moveData.destination = (IContainer)destination;
						moveData.references = referenceToMovedArtifactSet;

						// A MoveData is returned only when something refers to the moved artifact.
						// So the list holds only moves that need reference updates.
						if (!moveData.references.isEmpty()) {
							return moveData;
						}
					}
				}
			}
		}
		
		return null;
	}

	/**
	 * In case the IFile being moved is package-level ADFM file, determine the Package attribute
	 * change.
	 *
	 * @param change - CompositeChange
	 * @param refactoringProcessor - Move processor
	 * @param moveData - MoveData object
	 * @param fileToChangeTextMap - IFile to TextChange mapping
	 * @throws CoreException
	 */
	private void determinePkgChangeEdit(CompositeChange change, RefactoringProcessor refactoringProcessor,
			MoveData moveData, Map<IFile, TextChange> fileToChangeTextMap)
		throws CoreException {
		
		if (moveData.artifactBeingMoved instanceof IFile) {
			IFile fileBeingMoved = (IFile) moveData.artifactBeingMoved;
			
			ReplaceEdit replaceEdit = determinePackageNameReplaceEdit(fileBeingMoved, moveData.destination);
			if (replaceEdit != null) {
				// One TextChange per file is reused: first from the local map, then from whatever
				// the refactoring already holds. A second change for the same file would conflict.
				TextChange fileChange = fileToChangeTextMap.get(fileBeingMoved);
				if (fileChange == null) {
					fileChange = refactoringProcessor.getRefactoring().getTextChange(fileBeingMoved);
					if (fileChange == null) {
						// A new change gets a MultiTextEdit root, so later edits to the same file
						// can be added beside this one. It is registered in the map so later
						// lookups find it.
						fileChange = new TextFileChange(fileBeingMoved.getName(), fileBeingMoved);
						MultiTextEdit fileChangeRootEdit = new MultiTextEdit();
						fileChange.setEdit(fileChangeRootEdit);
						change.add(fileChange);
						fileToChangeTextMap.put(fileBeingMoved, fileChange);
					}
				}
				
				fileChange.addEdit(replaceEdit);
			}
		}
	}

	/**
	 * A package-less ADFM DataControls.dcx artifact has children artifacts (ADFMAdapterDataControlArtifact) that in turn are referenced
	 * by other ADFM resources. When an ADFM DC sub-artifact (a dcx file) is moved to a new package, this method determines references to these children
	 * artifacts and needs to update those references to point to the new package.
	 *
	 * @param refs set of references to the dcx sub artifact
	 * @param destination the location to which the dcx sub artifact is being moved
	 */
	private void determineDCXAdapterIdReference(Set<IArtifactReference> refs, IContainer destination) {
		String pkgName = getPackageNameForContainer(destination);
		if (pkgName == null) {
			return;
		}
		
		for (IArtifactReference ref: refs) {
			if (ref instanceof ADFMDataControlArtifactReference) {
				IArtifact targetArtifact = ref.getTargetArtifact();
				if (targetArtifact instanceof ADFMDataControlArtifact) {
					IArtifact owner = targetArtifact.getOwner();
					if (owner instanceof ResourceArtifact) {
						IResource resource = ((ResourceArtifact) owner).getLocation().getResource();
						
						ArtifactController controller = ArtifactControllerFactory.getController();
						Set<IArtifact> childrenArtifacts = controller.getArtifactChildren(targetArtifact);
						
						if (childrenArtifacts != null) {
							for (IArtifact childArtifact: childrenArtifacts) {
								
								if (childArtifact instanceof ADFMAdapterDataControlArtifact) {
									// The referers are copied into a set that belongs to this
									// adapter child. Every MoveData created in the loop below
									// shares that set as its reference list.
									Set<IArtifactReference> references = new HashSet<IArtifactReference>();
									references.addAll(controller.getArtifactReferers(childArtifact));
									for (IArtifactReference adapterIdRef: references) {
										if (adapterIdRef instanceof ADFMAdapterDataControlArtifactReference) {
											String refName = adapterIdRef.getName();
											int index = refName.lastIndexOf(".");
											if (index == -1 || refName.endsWith(".")) {
												continue;
											}
											
											// The substring keeps the leading dot, so the new text
											// is the destination package plus ".Id". For example,
											// refName "foo.bar.MyDC" with destination package
											// "a.b" gives adapterId ".MyDC" and new text
											// "a.b.MyDC". The endsWith check above skips names
											// that would leave an empty id.
											String adapterId = refName.substring(index);
											
											// Each adapter reference gets its own MoveData because
											// the old text differs per reference. All of them keep
											// the owning dcx resource as artifactBeingMoved. That
											// is why createChange tracks which resources already
											// got a Package edit.
											MoveData moveData = new MoveData();
											moveData.oldText = refName;
											moveData.newText = pkgName + adapterId;
											moveData.references = references;
											moveData.artifactBeingMoved = resource;
											moveData.destination = destination;
											
											referencesToMovedArtifact.add(moveData);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * When a pagedefintion file is moved, the .cpx file refers to that page definition uses that
	 * haves the pagedefinition file being moved needs to be updated. For more information on the element look at the
	 * header of ADFAppFileInfo class.
	 *  
	 * @param change - CompositeChange/IRefactoringHolder
	 * @param refactoringProcessor - Move processor
	 * @param cpxFile - CPX file that refers to the pagedefinition file being moved
	 * @param oldText - old package qualified pagedefn name
	 * @param newText - new package qualified pagedefn name ; pageMapId and pageDefUsageId ids must be generated with this as an input
	 * @param fileToChangeTextMap - Map that keeps track of TextChange objects for resources where edits are being made
	 * @throws CoreException - Type of system errors
	 */
	static void computePageDefIdReplaceEdits(CompositeChange change, RefactoringProcessor refactoringProcessor, IFile cpxFile,
			String oldText, String newText,
			Map<IFile, TextChange> fileToChangeTextMap) throws CoreException {
		try {
			ADFAppFileInfo appFileInfo = new ADFAppFileInfo(cpxFile, null);

			ADFAppFileInfo.MatchingPageDefNameInformation matchingPageDefInfo = appFileInfo.findMatchingPageDefNameInformation(oldText);
			if (matchingPageDefInfo == null) {
				return;
			}

			List<ReplaceEdit> replaceEdits = new ArrayList<ReplaceEdit>();

			ADFAppFileInfo.PageDefnUsagePageInfo usageInfo = matchingPageDefInfo.getPageDefnUsagePageInfo();
			List<ADFAppFileInfo.PageMapPageInfo> listPageMapInfo =  matchingPageDefInfo.getPageMapPageInfo();
			// Both the usage entry and the pagemap list are required. If either is missing, no ids
			// are rewritten.
			if (usageInfo == null || listPageMapInfo == null) { // No pagedefinition usage or pagemap entries, just return 
				return;
			}

			Project project = cpxFile.getProject().getAdapter(Project.class);
			// A single new usage id is generated from the new qualified name. The
			// pageDefinitionUsages id and every pagemap usageId are replaced with this same value,
			// so they keep pointing at each other.
			String newusageId = ADFUtil.generateUniqueUsageIdFromPagedefPath(cpxFile, newText, project);

			ADFAppFileInfo.AttrInfo idAttrInfo = usageInfo.getIdAttrInfo();
			if (idAttrInfo != null && idAttrInfo.getAttrValue() != null) {
				String id = idAttrInfo.getAttrValue();
				// The edit length is the old id's length starting at the value offset, so only the
				// attribute value is replaced.
				replaceEdits.add(new ReplaceEdit(idAttrInfo.getValueStartOffset(), id.length(), newusageId));
			}

			for (ADFAppFileInfo.PageMapPageInfo pageMapInfo: listPageMapInfo) {
				ADFAppFileInfo.AttrInfo usageIdAttrInfo = pageMapInfo.getUsageIdAttrInfo();
				if (usageIdAttrInfo != null) {
					String usageId = usageIdAttrInfo.getAttrValue();
					replaceEdits.add(new ReplaceEdit(usageIdAttrInfo.getValueStartOffset(), usageId.length(), newusageId));
				}
			}

			if (replaceEdits.size() > 0) {
				// This follows the same lookup order as determinePkgChangeEdit, so cpx edits join
				// any change already made for that file.
				TextChange fileChange = fileToChangeTextMap.get(cpxFile);
				if (fileChange == null) {
					fileChange = refactoringProcessor.getRefactoring().getTextChange(cpxFile);
					if (fileChange == null) {
						fileChange = new TextFileChange(cpxFile.getName(), cpxFile);
						MultiTextEdit fileChangeRootEdit = new MultiTextEdit();
						fileChange.setEdit(fileChangeRootEdit);
						change.add(fileChange);
						fileToChangeTextMap.put(cpxFile, fileChange);
					}
				}

				for(ReplaceEdit replaceEdit : replaceEdits) {
					fileChange.addEdit(replaceEdit);
				}
			}
		} catch (Exception e) {
			// Any failure, including runtime exceptions, is reported to the refactoring as a
			// CoreException.
			throw new CoreException(
					new Status(Status.ERROR, "oracle.eclipse.tools.adf.view", Messages.ADFMArtifactMoveRefactoringHelper_errorComputingPageDefId, e));
		}
	}
	
	/**
	 * @param container Folder
	 * @return package name of the container folder 
	 */
	static String getPackageNameForContainer(IContainer container) {
		IPath path = container.getProjectRelativePath();
		if (path.segmentCount() == 0) {
			return null;
		}
		IProject project = container.getProject();
		IFolder folder = project.getFolder(path.segment(0));
		IJavaElement javaElem = JavaCore.create(folder);
		// Any container outside a source root has no package, and callers treat null as "skip".
		if (javaElem instanceof IPackageFragmentRoot == false) {
			return null;
		}
		
		path = path.removeFirstSegments(1);
		// The first project-relative segment must be a Java package fragment root. The remaining
		// segments become the package name. For example, "src/foo/bar" gives "foo.bar".
		return path.toString().replace('/', '.');
	}
	
	/**
	 * @param file IFile
	 * @param attrName Attribute name to update
	 * @param attrValue Attribute vallue
	 * 
	 * @throws CoreException for system exceptions asssociated with file read operation.
	 * @return textEdit for Package attribute replacement
	 */
	static ReplaceEdit determineAttrReplaceEdit(IFile file, String attrName, String attrValue) throws CoreException {
		// Only data control, application and page definition files are edited. Any other file gets
		// null.
		if (isPackageLevelADFMResource(file)) {
			try {
				IDOMAttr attr = getAttr(file, attrName);
				if (attr == null) {
					return null;
				}
				// +1 for the quote
				return new ReplaceEdit(attr.getValueRegionStartOffset() + 1, attr.getValue().length(), attrValue);
				
				
			} catch (CoreException ce) {
				// Read errors from the workspace are logged and rethrown, while IO errors are
				// logged and just skip the edit.
				ADFPlugin.logError(Messages.ADFMArtifactMoveRefactoringHelper_error_reading_file, ce);
				throw ce;
			} catch (IOException ioe) {
				ADFPlugin.logError(Messages.ADFMArtifactMoveRefactoringHelper_error_reading_file, ioe);
				return null;
			}
		}
		
		return null;
	}

	/**
	 * @param resource IResource
	 * @return true if the resource is a pagedefinition file
	 */
	private static boolean isPageDefFile(IResource resource) {
		return ADFmPageDefinitionConfigTypeFilter.getInstance().match(resource);
	}

	/**
	 * @param file IFile
	 * @return true if the file is a package level ADF artifact (DataControl.dcx, AppModule.cpx, pagedefinition.xml
	 */
	private static boolean isPackageLevelADFMResource(IFile file) {
		if (ADFmDataControlConfigTypeFilter.getInstance().match(file) ||
			ADFmApplicationConfigTypeFilter.getInstance().match(file) ||
			ADFmPageDefinitionConfigTypeFilter.getInstance().match(file)) {
			return true;
		}
		
		return false;
	}
	
	private static ReplaceEdit determinePackageNameReplaceEdit(IFile file, IContainer destination) throws CoreException {
		String pkgName = getPackageNameForContainer(destination);
		// Without a package for the destination, no Package edit is made.
		return (pkgName != null ? determineAttrReplaceEdit(file, "Package", pkgName) : null);
	}
	
	private static IDOMAttr getPackageAttr(IFile file) throws CoreException, IOException {
		return getAttr(file, "Package");
	}
	
	private static IDOMAttr getAttr(IFile file, String attrName) throws CoreException, IOException {
		IStructuredModel sm  = null;
		try {
			sm = StructuredModelManager.getModelManager().getModelForRead(file);
			IDOMModel domModel = (IDOMModel)sm;
			// The attribute is looked up only on the root element.
			IDOMElement element = (IDOMElement)domModel.getDocument().getDocumentElement();
			IDOMAttr pkgAttr = (IDOMAttr)element.getAttributeNode(attrName);
			return pkgAttr;
		} finally {
			if (sm != null) {
				// Every getModelForRead is balanced by a release, even when the cast or lookup
				// throws.
				sm.releaseFromRead();
			}
		}
	}

	/**
	 * Describes one text replacement: occurrences of oldText in the references are rewritten to
	 * newText, and artifactBeingMoved moves into destination.
	 */
	private static final class MoveData {
		private String oldText = null;
		private String newText = null;
		private IResource artifactBeingMoved = null;
		private IContainer destination = null;
		
		/**
		 * A null or empty set means no files refer to the artifact. createMoveData never returns
		 * an entry with an empty set.
		 */
		Set<IArtifactReference> references = null;
	}
}
