/*
 * Follows the deletion of JSP files by deleting each file's page definition file and removing the
 * page's entries from its ADF application file. initialize and addElement collect the JSP files.
 * checkConditions fills two maps, one from JSP to page definition and one from application file to
 * delete edits, and reports the expected resource deltas. createChange builds its changes from
 * those maps alone, so it depends on checkConditions having run first. The two package-level
 * static helpers take the edit map as an argument.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.model.ADFAppFileInfo;
import oracle.eclipse.tools.adf.view.util.ADFUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.DeleteParticipant;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.TextEdit;

@SuppressWarnings("restriction")
public class JSPPageDeleteRefactoringParticipant extends DeleteParticipant
		implements ISharableParticipant {
	/**
	 * Filled in checkConditions and read in createChange. It holds only JSP files for which a page
	 * definition was found.
	 */
	private Map<IFile, IFile> jspToPageDefMap = null;
	/**
	 * Delete edits queued per application file. The edits in each list are kept distinct by offset
	 * and length.
	 */
	private Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap = null;

	/**
	 * A list of JSP content type files to be deleted.
	 */
	protected List<IFile> jspFiles = null;

	/**
	 * Concrete subclasses should provide additional logic in this method in
	 * order to accept new element types. The new element types should be added
	 * to the subclass' private list of elements.
	 * 
	 * @param element
	 * @param arguments
	 */
	public void addElement(Object element, RefactoringArguments arguments) {
		// Files that are not of JSP content type are ignored. The list is created lazily, so it
		// stays null until the first JSP arrives.
		if (element instanceof IFile
				&& JSPUtil.isJSPContentType(((IFile) element))) {
			if (jspFiles == null) {
				jspFiles = new ArrayList<IFile>();
			}
			jspFiles.add((IFile) element);
		}
	}

	/**
	 * This implementation must add the element to the list of elements (see
	 * addElement(Object , RefactoringArguments) above) and return true if the
	 * element can be processed by this delete participant.
	 */
	protected boolean initialize(Object element) {
		addElement(element, getArguments());
		// Returning false keeps the participant out of the refactoring, so checkConditions is only
		// reached with a non-empty jspFiles.
		if (jspFiles == null || jspFiles.size() <= 0) {
			return false;
		}
		return true;
	}

	public String getName() {
		return Messages.JSPPageDeleteRefactoringParticipant_jspFileDeleteRefactoringParticipant;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		if (jspToPageDefMap == null) {
			jspToPageDefMap = new HashMap<IFile, IFile>();
		}
		if (cpxFileToDeleteEditMap == null) {
			cpxFileToDeleteEditMap = new HashMap<IFile, List<DeleteEdit>>();
		}

		// One work unit per JSP in the first loop and one per mapped JSP in the second. For
		// example, 3 JSPs give 6 units, and if only 2 of them have page definitions only 5 are
		// consumed.
		SubMonitor sm = SubMonitor.convert(pm, jspFiles.size() * 2);
		sm.subTask(Messages.JSPPageDeleteRefactoringParticipant_jspReferencesCheck);

		for (IFile jspFile : jspFiles) {
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}

			// A JSP without a page definition is never put in the map. The second loop walks only
			// the map, so such a JSP also gets no application file edits.
			IFile pageDefFile = ADFUtil.getPageDefFileForViewFile(jspFile);
			if (pageDefFile != null) {
				jspToPageDefMap.put(jspFile, pageDefFile);
			}

			sm.worked(1);
		}
		if (sm.isCanceled()) {
			throw new OperationCanceledException();
		}

		ResourceChangeChecker checker = context
				.getChecker(ResourceChangeChecker.class);
		IResourceChangeDescriptionFactory deltaFactory = checker
				.getDeltaFactory();

		// Several JSPs can map to the same page definition, so this set ensures each one is
		// reported as deleted only once.
		Set<IFile> pageDefDeletes = new HashSet<IFile>();
		for (IFile jspFile : jspToPageDefMap.keySet()) {
			if (sm.isCanceled()) {
				throw new OperationCanceledException();
			}

			IFile pageDefFile = jspToPageDefMap.get(jspFile);
			if (!pageDefDeletes.contains(pageDefFile)) {
				deltaFactory.delete(pageDefFile);
				pageDefDeletes.add(pageDefFile);
			}

			// Any failure while reading an application file is logged and stops the check with a
			// fatal status, which halts the refactoring.
			try {
				computeADFAppFileDeleteEdits(jspFile, cpxFileToDeleteEditMap);
			} catch (Exception e) {
				ADFPlugin
						.logError(
								Messages.JSPPageDeleteRefactoringParticipant_errorComputingCPXFileEdits,
								e);
				return RefactoringStatus
						.createFatalErrorStatus(Messages.JSPPageDeleteRefactoringParticipant_errorComputingCPXFileEdits);
			}

			sm.worked(1);
		}

		// Application files are reported as changed only when they exist in the workspace.
		for (IFile cpxFile : cpxFileToDeleteEditMap.keySet()) {
			if (cpxFile != null && cpxFile.exists()) {
				deltaFactory.change(cpxFile); // report the CPX file as changed
			}
		}

		return null;
	}

	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		CompositeChange compositeChange = new CompositeChange(
				Messages.JSPPageDeleteRefactoringParticipant_compositeChangeText);

		// Two work units: one for the page definition deletes and one for the application file
		// edits.
		SubMonitor sm = SubMonitor.convert(pm, 2);
		sm.subTask(Messages.JSPPageDeleteRefactoringParticipant_deleteReferencesText);
		Set<IFile> pageDefDeletes = new HashSet<IFile>();
		// The same deduplication as in checkConditions, so a shared page definition gets one
		// DeleteResourceChange. The true flag lets the delete go ahead even if the file is out of
		// sync with the file system.
		for (IFile pageDefFile : jspToPageDefMap.values()) {
			if (!pageDefDeletes.contains(pageDefFile)) {
				compositeChange.add(new DeleteResourceChange(pageDefFile
						.getFullPath(), true));
				pageDefDeletes.add(pageDefFile);
			}
		}
		sm.worked(1);
		if (sm.isCanceled()) {
			throw new OperationCanceledException();
		}

		for (IFile cpxFile : cpxFileToDeleteEditMap.keySet()) {
			addADFAppFileDeleteChangeType(cpxFile, compositeChange, this,
					cpxFileToDeleteEditMap);
		}
		sm.worked(1);

		// With nothing to delete or edit, no change is contributed at all.
		return compositeChange.getChildren().length == 0 ? null
				: compositeChange;
	}

	/**
	 * If another participant already holds a text change for this file, getTextChange returns it
	 * and the edits are appended to it. Otherwise a new file change with a MultiTextEdit root is
	 * created and added to the composite, so every edit to one application file ends up in a
	 * single change.
	 */
	static void addADFAppFileDeleteChangeType(IFile cpxFile,
			CompositeChange compositeChange, RefactoringParticipant participant,
			Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap) {
		TextChange textChange = participant.getTextChange(cpxFile);
		if (textChange == null) {
			textChange = new TextFileChange(
					Messages.JSPPageDeleteRefactoringParticipant_deleteReferenecesFromAppFile,
					cpxFile);
			MultiTextEdit multiTextEdit = new MultiTextEdit();
			textChange.setEdit(multiTextEdit);
			compositeChange.add(textChange);
		}

		// Every key in the map was stored together with a list, so this lookup does not return
		// null for keys taken from the map.
		List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
		for (TextEdit textEdit : deleteEdits) {
			textChange.addEdit(textEdit);
		}
	}

	/**
	 * Locates the application file entries that refer to the JSP's page. Each entry is deleted
	 * from its start offset for (end minus start) characters. For example, an entry spanning 120
	 * to 180 becomes DeleteEdit(120, 60). Once a matching page is found, the file gets a list in
	 * the map even if neither entry info is present.
	 */
	static void computeADFAppFileDeleteEdits(IFile jspFile,
			Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap)
			throws IOException, ADFAppFileInfo.InvalidADFAppFileException,
			CoreException {
		ADFAppFileInfo appFileInfo = new ADFAppFileInfo(jspFile);

		ADFAppFileInfo.MatchingPageSourceInformation pageSourceInfo = appFileInfo
				.getSourceInfoForMatchingPage();
		if (pageSourceInfo != null) {
			IFile cpxFile = appFileInfo.getADFAppFile();
			List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
			if (deleteEdits == null) {
				deleteEdits = new ArrayList<DeleteEdit>();
				cpxFileToDeleteEditMap.put(cpxFile, deleteEdits);
			}

			ADFAppFileInfo.PageMapPageInfo pageMapInfo = pageSourceInfo
					.getPageMapPageInfo();
			if (pageMapInfo != null) {
				addDeleteEditIntoList(
						deleteEdits,
						new DeleteEdit(pageMapInfo.getStartOffset(),
								pageMapInfo.getEndOffset()
										- pageMapInfo.getStartOffset()));
			}

			ADFAppFileInfo.PageDefnUsagePageInfo pageDefnUsagePageInfo = pageSourceInfo
					.getPageDefnUsagePageInfo();
			if (pageDefnUsagePageInfo != null) {
				addDeleteEditIntoList(
						deleteEdits,
						new DeleteEdit(pageDefnUsagePageInfo.getStartOffset(),
								pageDefnUsagePageInfo.getEndOffset()
										- pageDefnUsagePageInfo
												.getStartOffset()));
			}
		}
	}

	/**
	 * Skips an edit whose offset and length both match one already queued, which happens when two
	 * JSPs resolve to the same entry. Edits that only overlap are still added.
	 */
	private static void addDeleteEditIntoList(List<DeleteEdit> deleteEditList,
			DeleteEdit deleteEdit) {
		if (deleteEdit == null) {
			return;
		}

		boolean found = false;
		for (DeleteEdit de : deleteEditList) {
			if (de.getOffset() == deleteEdit.getOffset()) {
				if (de.getLength() == deleteEdit.getLength()) {
					found = true;
					break;
				}
			}
		}
		if (!found) {
			deleteEditList.add(deleteEdit);
		}
	}

}
