/*
 * Collects the ADFm page definition files being deleted and computes edits that delete the cpx
 * file content tied to the view pages using them. Elements arrive through initialize and
 * addElement, which fill one shared list because the participant is sharable. checkConditions maps
 * each page definition to its view pages, gathers delete edits per cpx file through
 * ViewPageDeleteRefactoringParticipant, and tells the resource change checker which cpx files will
 * change. createChange must run after checkConditions, since it turns the edits stored in
 * cpxFileToDeleteEditMap into changes gathered under one composite change.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.controller.ADFmPageDefinitionConfigTypeFilter;
import oracle.eclipse.tools.adf.view.util.ADFUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.text.edits.DeleteEdit;

/**
 * Participant for pagedef files deletes.
 * 
 */
@SuppressWarnings("restriction")
public class ADFMPageDefDeleteRefactoringParticipant extends
		DeleteParticipant implements ISharableParticipant {

	/**
	 * Filled in checkConditions; its keys are only the page definitions for which ADFUtil returned
	 * a non-null set of view pages.
	 */
	private Map<IFile, Set<IFile>> pageDefToViewPagesMap = null;
	/**
	 * Delete edits per cpx file, gathered across all view pages; computeADFAppFileDeleteEdits
	 * writes it during checkConditions and createChange reads it.
	 */
	private Map<IFile,List<DeleteEdit>> cpxFileToDeleteEditMap = null;
	/**
	 * Created on the first matching element, so it stays null if nothing matched.
	 */
	protected List<IFile> pageDefFiles = null;

	@Override
	public void addElement(Object element, RefactoringArguments arguments) {
		// Anything other than a file matching the page definition filter is ignored, so folders
		// and other files never reach the list.
		if (element instanceof IFile
				&& ADFmPageDefinitionConfigTypeFilter.getInstance().match(
						(IFile) element)) {
			if (pageDefFiles == null) {
				pageDefFiles = new ArrayList<IFile>();
			}
			pageDefFiles.add((IFile) element);
		}
	}

	@Override
	protected boolean initialize(Object element) {		
		addElement(element, getArguments());		
		// The participant takes part only when a page definition was added; otherwise the list is
		// still null or empty and false is returned.
		if (pageDefFiles != null && pageDefFiles.size() > 0) {
			return true;
		}
		return false;
	}

	public String getName() {
		return Messages.ADFMPageDefDeleteRefactoringParticipant_name;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// get all the view pages referencing the bindings file
		if (pageDefToViewPagesMap == null) {
			pageDefToViewPagesMap = new HashMap<IFile, Set<IFile>>();
		}
		if(cpxFileToDeleteEditMap == null) {
			cpxFileToDeleteEditMap = new HashMap<IFile,List<DeleteEdit>>();
		}		
		// Two work units per page definition, one for the lookup loop and one for the edit loop.
		// This assumes initialize returned true, which guarantees pageDefFiles is non-null and
		// non-empty.
		SubMonitor sm = SubMonitor.convert(pm, pageDefFiles.size() * 2);
		sm.subTask(Messages.ADFMPageDefDeleteRefactoringParticipant_pagedefReferencesCheck);
		for (IFile pageDefFile : pageDefFiles) {
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}
			// Page definitions with a null result are left out of the map and so get no edits in
			// the next loop.
			Set<IFile> jspFiles = ADFUtil.getViewFilesForPagedef(pageDefFile);
			if (jspFiles != null) {
				pageDefToViewPagesMap.put(pageDefFile, jspFiles);
			}
			sm.worked(1);
		}
		if(sm.isCanceled()) {
			throw new OperationCanceledException();
		}
		ResourceChangeChecker checker = context
				.getChecker(ResourceChangeChecker.class);
		IResourceChangeDescriptionFactory deltaFactory = checker
				.getDeltaFactory();
		//iterate through list and compute the deleted edits to cpx files ( for the libraries defined in the
		//cpx files
		Set<IFile> viewFileDeletes = new HashSet<IFile>();
		// Only page definitions present in the map advance the monitor here, so skipped ones leave
		// part of the allotted work unreported.
		for (IFile pageDefFile : pageDefToViewPagesMap.keySet()) {	
			if(sm.isCanceled()) {
				throw new OperationCanceledException();
			}
			Set<IFile> viewFiles = pageDefToViewPagesMap.get(pageDefFile);
			if (viewFiles != null) {
				for (IFile jspFile : viewFiles) {
					// A view page shared by several page definitions is processed once: if page
					// definitions A and B are both used by x.jsp, edits for x.jsp are computed on
					// A's pass and skipped on B's, so the same cpx content is not targeted twice.
					if (!viewFileDeletes.contains(jspFile)) {
						//compute the deleteEdits to remove the ADFMArtifact that reference the jspFile
						viewFileDeletes.add(jspFile);
						try {
							ViewPageDeleteRefactoringParticipant
									.computeADFAppFileDeleteEdits(jspFile,
											cpxFileToDeleteEditMap);
						} catch(Exception e) {
							//log error. and return error status
							ADFPlugin.logError(
									Messages.ViewPageDeleteRefactoringParticipant_errorComputingCPXFileEdits, e);
							// Any failure aborts the whole refactoring with a fatal status after
							// logging; edits already added to the map for earlier pages stay
							// there.
							return RefactoringStatus.createFatalErrorStatus(Messages.ViewPageDeleteRefactoringParticipant_errorComputingCPXFileEdits);
						}
					}
				}
			}
			sm.worked(1);
		}
		//force the consistency check to know the cpx files that will be modified
		for(IFile cpxFile: cpxFileToDeleteEditMap.keySet()) {
			List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
			// Only existing cpx files with pending edits are registered, so the checker's
			// validation covers exactly the files createChange will modify.
			if(cpxFile.exists() && deleteEdits != null && deleteEdits.size() > 0) {
				deltaFactory.change(cpxFile);
			}
		}
		// Returns null instead of a status object when no error occurred.
		return null;
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		CompositeChange compositeChange = new CompositeChange(
				Messages.ADFMPageDefDeleteRefactoringParticipant_compositeChangeText);
		SubMonitor sm = SubMonitor.convert(pm, 1);
		sm.subTask(Messages.ADFMPageDefDeleteRefactoringParticipant_deleteReferences);
		// Only cpx files holding at least one edit are passed on; the helper gets the target file
		// plus the whole map and adds its change to compositeChange.
		for (IFile cpxFile: cpxFileToDeleteEditMap.keySet()) {
			List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
			if(deleteEdits != null && deleteEdits.size() > 0) {
				ViewPageDeleteRefactoringParticipant.addADFAppFileDeleteChangeType(
						cpxFile, compositeChange,this, cpxFileToDeleteEditMap);
			}
		}		
		sm.worked(1);
		// Null signals that this participant contributes no change.
		return compositeChange.getChildren().length == 0 ? null
				: compositeChange;
	}
}
