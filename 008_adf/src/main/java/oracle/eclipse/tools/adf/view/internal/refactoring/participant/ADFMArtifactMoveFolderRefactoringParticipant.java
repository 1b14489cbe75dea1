/*
 * Takes part in Eclipse folder moves only when the moved folder yields .adfm files. addElement
 * collects those files into the adfmFiles list and has the helper find references to them against
 * the destination; initialize calls it and opts out if the list stays empty. Condition checks and
 * the change both go through the helper, and the change is supplied as a pre-change while
 * createChange adds nothing.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;

public class ADFMArtifactMoveFolderRefactoringParticipant extends MoveParticipant implements ISharableParticipant {
    private List<IFile> adfmFiles = new ArrayList<IFile>();
    private ADFMArtifactMoveRefactoringHelper adfmArtifactMoveHelper = new ADFMArtifactMoveRefactoringHelper();
    
    /**
     * The visitor is built around the adfmFiles list itself, so what it finds is what initialize
     * and checkConditions later read.
     */
    private FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.AdfmFolderResourceProxyVisitor(adfmFiles);

    @Override
    protected boolean initialize(Object element) {
        // The helper gets the destination before any files are gathered or checked.
        adfmArtifactMoveHelper.setMoveDestination(getArguments().getDestination());
        this.addElement(element, getArguments());
        // Check if the moved folder contains .adfm files
        if (adfmFiles.size() > 0) {
            return true;
        } else {
            // By returning false, the participant marks itself as not performing
            // any changes to the workspace. Eclipse will not run any checks and will
            // not run the createChange(...) method on this object
            return false;
        }
    }

    @Override
    public String getName() {
        return Messages.TaskFlowMoveFolderRefactoringParticipant_name;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
            throws OperationCanceledException {
        RefactoringStatus status = new RefactoringStatus();
        // The ADFM source folder check and the helper's general checks write into one status,
        // which the helper returns.
        adfmArtifactMoveHelper.checkMoveFromADFMSrcFolder(status, adfmFiles.toArray(new IFile[0]));
        return adfmArtifactMoveHelper.checkConditions(status, pm, context);
    }

    @Override
    public Change createPreChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // A pre-change runs before the folder move, so these updates apply while the files are
        // still at their old locations.
        return adfmArtifactMoveHelper.createChange(getProcessor(), pm);
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // No direct changes to the workspace will be made by this participant
        return null;
    }

    @Override
    public void addElement(Object element, RefactoringArguments arguments) {
        // Only folders contribute files; any other shared element is ignored.
        if (!(element instanceof IFolder)) {
            return;
        }
        folderVisitor.visitFolder((IFolder)element);
        // This reads getArguments() rather than the arguments parameter and casts the destination
        // to IContainer, so a destination of another type throws ClassCastException here.
        adfmArtifactMoveHelper.determineReferencesToADFMFiles(adfmFiles,
                                                              (IFolder)element, 
                                                              (IContainer) getArguments().getDestination(),
                                                              true);
        
    }

}
