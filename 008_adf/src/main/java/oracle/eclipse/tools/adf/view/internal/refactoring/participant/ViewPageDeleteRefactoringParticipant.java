/*
 * Extends Eclipse delete refactoring so that deleting JSP or AMX view pages also deletes their
 * page definition files and removes the matching entries from the ADF application file. addElement
 * gathers the view files, and checkConditions must run before createChange. It resolves each
 * view's page definition file, collects text delete edits per application file into two shared
 * maps, and reports the pending deletes and changes to the resource change checker. createChange
 * then turns those maps into one composite change holding resource deletes and text edits. The two
 * static helpers take the map and participant as arguments rather than reading fields.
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
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;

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

public class ViewPageDeleteRefactoringParticipant extends DeleteParticipant
        implements ISharableParticipant {

    /**
     * Filled in checkConditions. A view with no page definition file gets no entry, and several
     * views may map to the same page definition file.
     */
    private Map<IFile, IFile> viewFileToPageDefMap = null;
    /**
     * Keyed by application file; each list holds delete ranges with distinct offset and length,
     * filtered through addDeleteEditIntoList.
     */
    private Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap = null;
    /**
     * Stays null until an accepted file is added; initialize returns false in that case, so later
     * methods only see a non-empty list.
     */
    protected List<IFile> viewFiles = null;

    public void addElement(Object element, RefactoringArguments arguments) {

        // Only files recognized as JSP content or AMX pages are collected; folders and other files
        // are ignored without error. As a sharable participant this can be called again for
        // further elements of the same refactoring.
        if (element instanceof IFile
                && (JSPUtil.isJSPContentType((IFile) element)
                || AMXPageUtil.isAMXPage((IFile) element))) { 
            if (viewFiles == null)
                viewFiles = new ArrayList<IFile>();
            viewFiles.add((IFile) element);
        } 
    }

    protected boolean initialize(Object element) {

        addElement(element, getArguments());

        // Returning false keeps this participant out of the refactoring.
        if (viewFiles != null && viewFiles.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        return Messages.ViewPageDeleteRefactoringParticipant_viewFileDeleteRefactoringParticipant;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm,
            CheckConditionsContext context) throws OperationCanceledException {

        // Maps are created once and kept, so a repeated call adds to existing entries instead of
        // starting fresh.
        if (viewFileToPageDefMap == null) {
            viewFileToPageDefMap = new HashMap<IFile, IFile>();
        }

        if (cpxFileToDeleteEditMap == null) {
            cpxFileToDeleteEditMap = new HashMap<IFile, List<DeleteEdit>>();
        }

        // Two ticks per view: one for the page definition lookup and one for the edit computation.
        // For example, 3 views give 6 ticks, and a view without a page definition reports only its
        // first tick.
        SubMonitor sm = SubMonitor.convert(pm, viewFiles.size() * 2);
        sm.subTask(Messages.ViewPageDeleteRefactoringParticipant_viewReferencesCheck);
        for (IFile jspFile : viewFiles) {

            if (sm.isCanceled()) {
                throw new OperationCanceledException();
            }

            IFile pageDefFile = ADFUtil.getPageDefFileForViewFile(jspFile);
            if (pageDefFile != null) {
                viewFileToPageDefMap.put(jspFile, pageDefFile);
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

        // A page definition shared by several views is reported to the delta factory only once.
        Set<IFile> pageDefDeletes = new HashSet<IFile>();
        // Only views that have a page definition file are visited here, so application file edits
        // are computed only for those views.
        for (IFile jspFile : viewFileToPageDefMap.keySet()) {

            if (sm.isCanceled()) {
                throw new OperationCanceledException();
            }

            IFile pageDefFile = viewFileToPageDefMap.get(jspFile);

            if (!pageDefDeletes.contains(pageDefFile)) {
                deltaFactory.delete(pageDefFile);
                pageDefDeletes.add(pageDefFile);
            }

            // Any failure logs the error and returns a fatal status, which stops the refactoring;
            // views not yet visited get no edits.
            try {
                // Collect the delete edits for the ADF application file
                computeADFAppFileDeleteEdits(jspFile, cpxFileToDeleteEditMap);
            } catch (Exception e) {
                ADFPlugin
                        .logError(
                                Messages.ViewPageDeleteRefactoringParticipant_errorComputingCPXFileEdits,
                                e);

                return RefactoringStatus
                        .createFatalErrorStatus(Messages.ViewPageDeleteRefactoringParticipant_errorComputingCPXFileEdits);
            }

            sm.worked(1);
        }

        // Null or nonexistent application files are not reported to the checker.
        for (IFile cpxFile : cpxFileToDeleteEditMap.keySet()) {
            if (cpxFile != null && cpxFile.exists()) {
                deltaFactory.change(cpxFile);
            }
        }

        return null;
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException,
            OperationCanceledException {
        CompositeChange compositeChange = new CompositeChange(
                Messages.ViewPageDeleteRefactoringParticipant_compositeChangeText);

        SubMonitor sm = SubMonitor.convert(pm, 2);
        sm.subTask(Messages.ViewPageDeleteRefactoringParticipant_deleteReferencesText);
        // Map values can repeat, so the same set check keeps each page definition file to a single
        // delete.
        Set<IFile> pageDefDeletes = new HashSet<IFile>();
        for (IFile pageDefFile : viewFileToPageDefMap.values()) {
            if (!pageDefDeletes.contains(pageDefFile)) {
                // The true argument is forceOutOfSync, letting the delete proceed when the file is
                // out of sync with the file system.
                compositeChange.add(new DeleteResourceChange(pageDefFile
                        .getFullPath(), true));
                pageDefDeletes.add(pageDefFile);
            }
        }

        sm.worked(1);

        if (sm.isCanceled()) {
            throw new OperationCanceledException();
        }

        // Each application file's edits are merged through the shared helper, possibly into a text
        // change another participant already owns.
        for (IFile cpxFile : cpxFileToDeleteEditMap.keySet()) {
            addADFAppFileDeleteChangeType(cpxFile, compositeChange, this,
                    cpxFileToDeleteEditMap);
        }

        sm.worked(1);
        // Returning null tells the framework this participant adds no change.
        return compositeChange.getChildren().length == 0 ? null
                : compositeChange;
    }

    /**
     * getTextChange returns a text change already registered for the file in this refactoring, so
     * edits from several participants land in one change. Otherwise a new TextFileChange is
     * created and added to the composite. The map must hold a non-null list for cpxFile.
     */
    static void addADFAppFileDeleteChangeType(IFile cpxFile,
            CompositeChange compositeChange,
            RefactoringParticipant participant,
            Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap) {

        TextChange textChange = participant.getTextChange(cpxFile);
        if (textChange == null) {
            textChange = new TextFileChange(
                    Messages.ViewPageDeleteRefactoringParticipant_deleteReferenecesFromAppFile,
                    cpxFile);

            // A MultiTextEdit root is needed so addEdit can attach several child edits to one
            // file.
            MultiTextEdit multiTextEdit = new MultiTextEdit();

            textChange.setEdit(multiTextEdit);

            compositeChange.add(textChange);
        }

        List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
        for (TextEdit textEdit : deleteEdits) {
            textChange.addEdit(textEdit);
        }
    }

    /**
     * Reads application file info for the view. If a matching page source is found, it ensures a
     * list for that application file and adds a delete for the page map entry and for the page
     * definition usage entry, each only when present. Parse errors propagate to the caller. Length
     * is end minus start: start 120 and end 180 give DeleteEdit(120, 60).
     */
    static void computeADFAppFileDeleteEdits(IFile jspFile,
            Map<IFile, List<DeleteEdit>> cpxFileToDeleteEditMap)
            throws IOException, ADFAppFileInfo.InvalidADFAppFileException, CoreException {

        ADFAppFileInfo appFileInfo = new ADFAppFileInfo(jspFile);

        ADFAppFileInfo.MatchingPageSourceInformation pageSourceInfo = appFileInfo
                .getSourceInfoForMatchingPage();
        if (pageSourceInfo != null) {
            IFile cpxFile = appFileInfo.getADFAppFile();
            // The list is created even when neither entry exists, so an application file key can
            // map to an empty list.
            List<DeleteEdit> deleteEdits = cpxFileToDeleteEditMap.get(cpxFile);
            if (deleteEdits == null) {
                deleteEdits = new ArrayList<DeleteEdit>();
                cpxFileToDeleteEditMap.put(cpxFile, deleteEdits);
            }
            ADFAppFileInfo.PageMapPageInfo pageMapInfo = pageSourceInfo.getPageMapPageInfo();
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
                                        - pageDefnUsagePageInfo.getStartOffset()));
            }
        }
    }

    /**
     * A linear scan skips an edit whose offset and length both equal one already collected. This
     * stops two views naming the same entry from adding the same range twice, which a
     * MultiTextEdit would reject as overlapping. Ranges that only partly overlap are still added.
     */
    private static void addDeleteEditIntoList(List<DeleteEdit> deleteEditList,
            DeleteEdit deleteEdit) {

        if (deleteEdit == null) {
            return;
        }

        boolean found = false;
        for (DeleteEdit de : deleteEditList) {
            if (de.getOffset() == deleteEdit.getOffset()
                    && de.getLength() == deleteEdit.getLength()) {
                found = true;
                break;
            }
        }

        if (!found) {
            deleteEditList.add(deleteEdit);
        }
    }
}
