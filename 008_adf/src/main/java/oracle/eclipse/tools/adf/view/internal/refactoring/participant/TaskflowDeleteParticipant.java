/*
 * When task flow files are deleted, this removes the taskFlow entries in ADF page definition files
 * that point at them. addElement and initialize find, through the artifact controller, the page
 * definition files that refer to each deleted file's controller artifacts, and store them in
 * taskFlowToPageDefMap. checkConditions then parses each of those page definitions and records a
 * DeleteEdit for each matching taskFlow element in fileToDeleteEditsMap. createChange turns those
 * edits into text file changes under one composite change. So checkConditions must run before
 * createChange, or createChange returns null.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.controller.AdfControllerConfigTypeFilter;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFPageDefinitionArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.util.StringUtil;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TaskflowDeleteParticipant extends DeleteParticipant implements ISharableParticipant {
	/**
	 * Maps each page definition file to deletions of its taskFlow elements. It stays null until
	 * processPageDefFile finds a first match, is filled during checkConditions and is read by
	 * createChange.
	 */
	private Map<IFile,List<DeleteEdit>> fileToDeleteEditsMap=null;
	/**
	 * Maps each deleted task flow file to the page definition files that refer to it.
	 * determinePageDefFiles creates it lazily, so it stays null when no referrer was found for any
	 * added element.
	 */
	private Map<IFile,Set<IFile>> taskFlowToPageDefMap=null;

	@Override
	public void addElement(Object element, RefactoringArguments arguments) {
		// Elements that are not files, or are files the controller config filter rejects, are
		// ignored, so one shared participant can be handed mixed elements.
		if(!(element instanceof IFile))return;
		if(!AdfControllerConfigTypeFilter.getInstance().match((IFile)element))return;		
		determinePageDefFiles((IFile) element);
	}

	@Override
	protected boolean initialize(Object element) {
		// The primary element goes through the same path as elements added later through
		// ISharableParticipant. The participant joins only if this element itself has at least one
		// referring page definition.
		addElement(element,getArguments());
		if(taskFlowToPageDefMap==null) {
			return false;
		}
		if(element instanceof IFile) {
			Set<IFile> pageDefFiles = taskFlowToPageDefMap.get(element);
			if(pageDefFiles!=null && pageDefFiles.size() > 0) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String getName() {
		return Messages.TaskflowDeleteParticipant_name;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		// When no referrer was found, there is nothing to check and null is returned as the
		// status.
		if(taskFlowToPageDefMap==null) {
			return null;
		}
		Set<IFile> taskFlowFiles = taskFlowToPageDefMap.keySet();

		Collection<Set<IFile>> values = taskFlowToPageDefMap.values();
		// Total work is one unit per page definition file over all task flows, e.g. two task flows
		// with 3 and 2 referrers give 5.
		int i = 0;
		for(Set<IFile> files : values) {
			i +=files.size();
		}
		SubMonitor sm = SubMonitor.convert(pm, i);
		sm.subTask(Messages.TaskflowDeleteParticipant_checkConditionsName);
		
		for(IFile taskFlowFile : taskFlowFiles) {
			Set<IFile> pageDefFiles = taskFlowToPageDefMap.get(taskFlowFile);
			if(pageDefFiles!=null){
				for(IFile pageDefFile: pageDefFiles) {
					if(pm.isCanceled()) {
						throw new OperationCanceledException();
					}
					// Any failure while reading a page definition is logged and ends the check
					// with an error status. Edits already recorded for earlier files stay in the
					// map.
					try {
						processPageDefFile(taskFlowFile,pageDefFile);
					}catch(Exception e) {
						ADFPlugin.logError(Messages.TaskflowDeleteParticipant_errorProcessingPageDef, e);
						return RefactoringStatus.createErrorStatus(Messages.TaskflowDeleteParticipant_errorProcessingPageDef);
					}
					sm.worked(1);
				}
		    }
		}
		return null;
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// A null map means processPageDefFile matched nothing, so no change is offered.
		if(fileToDeleteEditsMap==null) {
			return null;
		}
				
		Set<IFile> pageDefFiles = fileToDeleteEditsMap.keySet();
		if(pageDefFiles==null || pageDefFiles.size()<=0) {
			return null;
		}
		SubMonitor sm = SubMonitor.convert(pm, pageDefFiles.size());
		sm.subTask(Messages.TaskflowDeleteParticipant_changesSubTask);
		CompositeChange compositeChange=new CompositeChange(Messages.ViewPageDeleteRefactoringParticipant_compositeChangeText);		
		for(IFile pageDefFile: pageDefFiles) {
			if(pm.isCanceled()) {
				throw new OperationCanceledException();
			}		
			// Each page definition file contributes one text change holding all of its deletions.
			addPageDefDeleteChangeType(pageDefFile, compositeChange);
			sm.worked(1);
		}		
		return compositeChange;
	}
	
	/**
	 * Adapts the file to an IArtifact and goes on only if it is a ResourceArtifact backed by an
	 * IFile. For each AdfControllerArtifact child, every referrer that is an
	 * ADFControllerArtifactReference, owned by a page definition artifact whose resource is an
	 * existing IFile, is added to this task flow's set. Because it is a set, a page definition
	 * referring several times is stored once.
	 */
	protected void determinePageDefFiles(IFile taskFlowFile) {
		// loadAdapter, unlike getAdapter, may activate the plug-in that supplies the adapter, so
		// an artifact can be found even before that plug-in has started.
		Object adaptedArtifact = AdapterManager.getDefault().loadAdapter(taskFlowFile, IArtifact.class.getName());
		if(adaptedArtifact instanceof IArtifact) {
			ArtifactController controller = ArtifactControllerFactory.getController();
			Set<IArtifact> childrenArtifacts = null;
			IArtifact artifactToDelete = (IArtifact)adaptedArtifact;
			if((artifactToDelete instanceof ResourceArtifact &&
					((ResourceArtifact)artifactToDelete).getLocation().getResource() instanceof IFile)){
	    
				childrenArtifacts = controller.getArtifactChildren(artifactToDelete);
			} else {
				return;
			}
			
			if(childrenArtifacts!=null) {				
				for(IArtifact childArtifact: childrenArtifacts) {				
					if(childArtifact instanceof AdfControllerArtifact) {
						Set<IArtifactReference> artifactReferences = controller.getArtifactReferers(childArtifact);
						if(artifactReferences!=null) {
							for(IArtifactReference ref : artifactReferences) {
								if(ref instanceof ADFControllerArtifactReference &&
										(ref.getOwner() instanceof ADFPageDefinitionArtifact)) {
									ResourceLocation location = ((ADFPageDefinitionArtifact)ref.getOwner()).getLocation();
									if(location!=null && 
											location.getResource() instanceof IFile && location.getResource().exists()) {
                                        
										if(taskFlowToPageDefMap==null) {
											taskFlowToPageDefMap = new HashMap<IFile, Set<IFile>>();
										}
										Set<IFile> pageDefFiles = taskFlowToPageDefMap.get(taskFlowFile);
										if(pageDefFiles==null) {
											pageDefFiles = new HashSet<IFile>(); 
											taskFlowToPageDefMap.put(taskFlowFile, pageDefFiles);
										}
										pageDefFiles.add((IFile)location.getResource());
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
	 * Reuses any TextChange already registered for the file through getTextChange, so edits from
	 * other participants and these deletions land in one change. Only a newly made change is added
	 * to the composite. Its MultiTextEdit root lets several DeleteEdits be added side by side.
	 */
	private void addPageDefDeleteChangeType(IFile pageDefFile, CompositeChange compositeChange) {		
		TextChange textChange = getTextChange(pageDefFile);
		if(textChange==null) {
			textChange = new TextFileChange(Messages.TaskflowDeleteParticipant_textFileChangeName,pageDefFile);
			MultiTextEdit multiTextEdit = new MultiTextEdit();
			textChange.setEdit(multiTextEdit);
			compositeChange.add(textChange);
		}

		List<DeleteEdit> deleteEditList = fileToDeleteEditsMap.get(pageDefFile);
		if(deleteEditList!=null) {
			for(TextEdit textEdit : deleteEditList) {
				textChange.addEdit(textEdit);
			}			
		}

	}
	
	/**
	 * Walks every taskFlow element under every executables element and splits its taskFlowId on
	 * '#'. Only values with exactly two parts are used, e.g. "/WEB-INF/flow.xml#flow". The path
	 * part is resolved in the deleted file's project, and when it has the same full path as the
	 * deleted file, a deletion of the whole element is recorded.
	 */
	private void processPageDefFile(IFile taskFlowFileToDelete, IFile pageDefFile) throws CoreException, IOException {
		// A model taken for read must be released, which the finally block does even when parsing
		// throws.
		IStructuredModel sm = StructuredModelManager.getModelManager().getModelForRead(pageDefFile); 
		IDOMModel domModel = (IDOMModel) sm;
		try {
			Element element = domModel.getDocument().getDocumentElement();
			// getElementsByTagName matches descendants at any depth, not only direct children.
			NodeList executablesNodes = element.getElementsByTagName("executables");//$NON-NLS-1$
			if(executablesNodes!=null) {					
				int len = executablesNodes.getLength();
				for(int i=0;i<len;i++) {
					IDOMElement executableElement = (IDOMElement)executablesNodes.item(i);
					NodeList taskFlowNodes = executableElement.getElementsByTagName("taskFlow");//$NON-NLS-1$
					
					if(taskFlowNodes!=null) {
						int length = taskFlowNodes.getLength();
						for(int j=0;j<length;j++) {
							IDOMElement taskFlowElement = (IDOMElement)taskFlowNodes.item(j);
							String taskFlowIdPath = taskFlowElement.getAttribute("taskFlowId");					 //$NON-NLS-1$
							if(taskFlowIdPath!=null && taskFlowIdPath.length()>0) {
								List<String> splitString = StringUtil.strToList(taskFlowIdPath, '#', true);
								if(splitString.size() == 2) {
									String taskFlowPath = splitString.get(0);
									IResource res = ADFUtil.findViewContentResource(taskFlowFileToDelete.getProject(), taskFlowPath);
									if(res != null) {
										if(res.getFullPath().equals(taskFlowFileToDelete.getFullPath())){
											if(fileToDeleteEditsMap==null) {
												fileToDeleteEditsMap = new HashMap<IFile, List<DeleteEdit>>();
											}																												
											// An element with an offset of -1 has no position in
											// the source text and cannot be deleted, so it is
											// skipped.
											if(taskFlowElement.getEndOffset()!=-1 && taskFlowElement.getStartOffset()!=-1) {												
												List<DeleteEdit> deleteEditsList = fileToDeleteEditsMap.get(pageDefFile);
												if(deleteEditsList==null) {
													deleteEditsList = new ArrayList<DeleteEdit>();
													fileToDeleteEditsMap.put(pageDefFile, deleteEditsList);
												}
												// The edit spans start to end offset, e.g. an
												// element from 120 to 180 gives DeleteEdit(120, 60).
												deleteEditsList.add(new DeleteEdit(taskFlowElement.getStartOffset(),taskFlowElement.getEndOffset()-taskFlowElement.getStartOffset()));
											}											
								
										}
									}
								}
							}
						}
					}
				}
			}
		}finally {
			if (sm != null){ 
				sm.releaseFromRead();
			}
		}
	}
	
	
}
