/*
 * Keeps an ADF page definition in step when a JSP or AMX view page is renamed, for views that have
 * an existing page definition. The refactoring calls initialize, then checkConditions, then
 * createChange, and they pass state through the instance fields. checkConditions picks the new
 * page definition name, finds the application (CPX) file and computes every text edit.
 * createChange then wraps those edits in text changes and adds a rename of the page definition
 * file itself.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.model.ADFAppFileInfo;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.mapping.IResourceChangeDescriptionFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.ltk.core.refactoring.participants.ResourceChangeChecker;
import org.eclipse.ltk.core.refactoring.resource.RenameResourceChange;
import org.eclipse.text.edits.MultiTextEdit;
import org.eclipse.text.edits.ReplaceEdit;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Participant that joins a rename only when the renamed file is a view page bound to a page
 * definition; the fields below are filled in during checkConditions and read during createChange.
 */
public class ViewPageRenameRefactoringParticipant extends RenameParticipant {

	/**
	 * The view page being renamed, set once by initialize.
	 */
	private IFile viewFile;

	/**
	 * New file name of the view, taken from the rename arguments.
	 */
	private String newName = null;

	/**
	 * Existing page definition of the view; initialize only accepts the view when this file
	 * exists.
	 */
	private IFile pageDefFile = null;

	/**
	 * Application file that maps the view, or null when the view has none, in which case no CPX
	 * edits are made.
	 */
	private IFile cpxFile = null;

	/**
	 * Edits to the CPX file; rebuilt on each call to determineReplaceEdits.
	 */
	private List<ReplaceEdit> replaceEdits = null;

	/**
	 * File name, with extension, that the page definition is renamed to; may get a numeric suffix
	 * if the plain name is taken.
	 */
	private String newPageDefName = null;

	/**
	 * Edit of the page definition root's id value; stays null when the root has no id attribute.
	 */
	private ReplaceEdit pageDefEdit = null;

	@Override
	protected boolean initialize(Object element) {
		// Returning false keeps this participant out of the refactoring, so views that are neither
		// JSP content nor AMX pages, or that have no page definition, are left alone.
		if(element instanceof IFile && (JSPUtil.isJSPContentType((IFile)element) || AMXPageUtil.isAMXPage((IFile)element))) {
			viewFile = (IFile)element;
			newName = getArguments().getNewName();

			// Check if view is bound to a page def. If not do nothing.
			pageDefFile = ADFUtil.getPageDefFileForViewFile(viewFile);

			if(pageDefFile != null && pageDefFile.exists()) {
				return true;
			}
		}
		return false;
	}

	public String getName() {
		return Messages.ViewPageRenameRefactoringParticipant_name;
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {
		SubMonitor sm = SubMonitor.convert(pm, 2);
		sm.subTask(Messages.ViewPageRenameRefactoringParticipant_taskName);

		// First get the name of the new page definition file corresponding to the new page name
		newPageDefName = ADFUtil.getPageDefFileNameFromPageFileName(newName);

		// Check if a pagedef with the new name already exists next to the current one.
		IPath newPageDefPath = pageDefFile.getFullPath().removeLastSegments(1).append(newPageDefName);
		// The path is built in the folder that already holds the current page definition.
		boolean exists = ResourcesPlugin.getWorkspace().getRoot().exists(newPageDefPath);

		if(exists) {
			// a pagedef file with that name exists. Pick a unique name instead.
			newPageDefName = getUniquePageDefName(newPageDefName, pageDefFile.getParent());
			// getUniquePageDefName only returns a name it has just checked as missing, so this
			// second check fails only if that file appears in the meantime.
			newPageDefPath = pageDefFile.getParent().getFullPath().append(newPageDefName);
			exists = ResourcesPlugin.getWorkspace().getRoot().exists(newPageDefPath);
			if(exists) {
				sm.worked(2);
				return RefactoringStatus.createFatalErrorStatus(Messages.ViewPageRenameRefactoringParticipant_pagedefAlreadyExists1+newPageDefName+
						Messages.ViewPageRenameRefactoringParticipant_pagedefAlreadyExists2);
			}
		}

		cpxFile = ADFUtil.getApplicationForViewFile(viewFile);
		// Declaring the files that will be modified lets the resource change checker validate them
		// together with the rest of the refactoring.
		ResourceChangeChecker checker = context.getChecker(ResourceChangeChecker.class);
		IResourceChangeDescriptionFactory deltaFactory = checker.getDeltaFactory();

		sm.worked(1);

		// Determine the replace edits
		try {
			// Any failure while reading the page definition or the CPX file becomes a fatal
			// status, which stops the refactoring before any change is built.
			determineReplaceEdits();
		}
		catch(Exception e) {
			ADFPlugin.logError(Messages.ViewPageRenameRefactoringParticipant_errorDeterminingReplaceEdits, e);
			return RefactoringStatus.createFatalErrorStatus(Messages.ViewPageRenameRefactoringParticipant_errorDeterminingReplaceEdits);
		}

		// The CPX file is declared only when there is at least one edit to apply to it.
		if(replaceEdits != null && replaceEdits.size() > 0) {
			deltaFactory.change(cpxFile);
		}

		if(pageDefEdit != null) {
			deltaFactory.change(pageDefFile);
		}

		sm.worked(1);

		return new RefactoringStatus();
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		CompositeChange compositeChange = new CompositeChange(Messages.ViewPageRenameRefactoringParticipant_compositeChangeName);
		// Two units of work: building the text changes, then adding the rename.
		SubMonitor sm = SubMonitor.convert(pm,2);

		// This will create replace edit changes in the CPX (when the view has one) and the page def
		if(cpxFile != null) {
			addAppFileReplaceChangeType(compositeChange);
		}
		// Text edits are added before the rename because the composite performs its children in
		// order; the page definition edit must be applied while the file still has its old path.
		addPageDefFileReplaceChangeType(compositeChange);

		sm.worked(1);

		// This will rename the pagedef file
		compositeChange.add(new RenameResourceChange(pageDefFile.getFullPath(), newPageDefName));
		sm.worked(1);

		return compositeChange;
	}

	@SuppressWarnings("restriction")
	private void addAppFileReplaceChangeType(CompositeChange compositeChange) {
		// getTextChange returns a change another participant already registered for this file, so
		// the edits are merged into it. Only a newly created change gets a MultiTextEdit root and
		// is added to this composite.
		TextChange textChange = getTextChange(cpxFile);
		if(textChange == null) {
			textChange = new TextFileChange(Messages.ViewPageRenameRefactoringParticipant_cpxFileChangesName, cpxFile);
			MultiTextEdit multiTextEdit = new MultiTextEdit();
			textChange.setEdit(multiTextEdit);
			compositeChange.add(textChange);
		}

		if(replaceEdits != null) {
			for (ReplaceEdit replaceEdit : replaceEdits) {
				textChange.addEdit(replaceEdit);
			}
		}
	}

	@SuppressWarnings("restriction")
	private void addPageDefFileReplaceChangeType(CompositeChange compositeChange) {
		// Same merging as for the CPX file; a text change for the page definition is created even
		// when pageDefEdit is null.
		TextChange textChange = getTextChange(pageDefFile);
		if(textChange == null) {
			textChange = new TextFileChange(Messages.ViewPageRenameRefactoringParticipant_pagedefFileChangesName, pageDefFile);
			MultiTextEdit multiTextEdit = new MultiTextEdit();
			textChange.setEdit(multiTextEdit);
			compositeChange.add(textChange);
		}
		if(pageDefEdit != null) {
			textChange.addEdit(pageDefEdit);
		}
	}

	private void determineReplaceEdits() throws CoreException, IOException, ADFAppFileInfo.InvalidADFAppFileException {
		// Get the web content relative path of the renamed page
		String viewPathStr = ADFUtil.getResourcePathRelativeToWebContent(viewFile);
		// Drops the old file name and keeps its folder, so the path names the view under its new
		// name.
		IPath pathToNewJSPFile = new Path(viewPathStr).removeLastSegments(1).append(newName);
		// The page definition path is derived from the new view path, so the CPX entry points at
		// the renamed page definition.
		String pageDefPath = ADFUtil.getPageDefPathFromPagePath(viewFile.getProject(), pathToNewJSPFile.toString());


		replaceEdits = new ArrayList<ReplaceEdit>();

		if(cpxFile != null) {
			IPath newjspProjectRelativePath = viewFile.getProjectRelativePath().removeLastSegments(1).
					append(newName);
			// The usage id is generated against the current CPX contents so it does not collide
			// with existing ids.
			String newUsageId = ADFUtil.generateUniqueUsageId(cpxFile, newjspProjectRelativePath);
			// The page map entry follows the page to its new name, for example /pages/a.jspx
			// becomes /pages/b.jspx.
			ViewPageMoveRefactoringHelper.determineCPXFileReplaceEdits(viewFile, replaceEdits, newUsageId, pageDefPath,
					pathToNewJSPFile.makeAbsolute().toString());
		}

		// Runs whether or not a CPX file was found.
		determinePageDefReplaceEdits();
	}

	/*
	 * Determine the replace edit in <id> of the page definition file.
	 */
	private void determinePageDefReplaceEdits() throws IOException, CoreException {
		IStructuredModel sm = null;
		try {
			// A model obtained for read must be released; the finally block does this on every
			// exit path.
			sm = StructuredModelManager.getModelManager().getModelForRead(pageDefFile);
			IDOMModel domModel = (IDOMModel) sm;
			IDOMElement element = (IDOMElement) domModel.getDocument().getDocumentElement();
			// Only the root element's id attribute is updated.
			IDOMAttr idAttr = (IDOMAttr) element.getAttributeNode("id");

			if(idAttr != null) {
				int index = newPageDefName.lastIndexOf('.');
				// The value region starts at the opening quote, so adding 1 skips it and the edit
				// covers only the value text. The replacement drops the extension, so for example
				// a new name of x.xml becomes the id x.
				pageDefEdit = new ReplaceEdit(idAttr.getValueRegionStartOffset() + 1, idAttr.getValue().length(),
						index != -1 ? newPageDefName.substring(0, index) : newPageDefName);
			}
		} catch (IOException ioe) {
			ADFPlugin.logError(Messages.ViewPageRenameRefactoringParticipant_errorProcessingPageDefFile, ioe);
			// Errors are logged and rethrown so that checkConditions turns them into a fatal
			// status.
			throw ioe;
		}
		catch (CoreException ce) {
			ADFPlugin.logError(Messages.ViewPageRenameRefactoringParticipant_errorProcessingPageDefFile, ce);
			throw ce;
		}
		finally {
			if(sm != null) {
				sm.releaseFromRead();
			}
		}		
	}

	// Determine a unique page def name based on heuristic.
	// Keep appending a number in increasing order until a name is found
	// where the file does not exist. This could be an infinite loop if
	// all files of the format AA1....N exist.
	static String getUniquePageDefName(String pageDefName, IContainer parent){
		int i = 0;
		boolean exists = true;
		// The counter is appended before the extension, for example p.xml gives the candidates
		// p0.xml, p1.xml and so on; a name without .xml is used whole as the base.
		String baseName = pageDefName.endsWith(".xml") ? 
				pageDefName.substring(0, pageDefName.length() - 4) : pageDefName;

				String newPageDefName;
				do {
					newPageDefName = baseName + i;
					IPath newPageDefPath = parent.getFullPath().append(newPageDefName + ".xml");
					// The candidate checked here is the one that gets returned.
					exists = ResourcesPlugin.getWorkspace().getRoot().exists(newPageDefPath);						
				} while(exists == true && i++ >= 0);

				return newPageDefName + ".xml";
	}	
}
