/*
 * Extends a folder move so that view pages inside a moved folder have their page definition files
 * handled. Each folder element is walked by a visitor built over the shared viewFiles list.
 * determinePageDefFiles, given the destination and the true flag, then records page definition
 * data in the helper. checkConditions and createChange delegate wholly to that helper.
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

public class ViewPageMoveFolderRefactoringParticipant extends
        MoveParticipant implements ISharableParticipant {
    private List<IFile> viewFiles = new ArrayList<IFile>();
    private ViewPageMoveRefactoringHelper viewPageMoveHelper = new ViewPageMoveRefactoringHelper();
    /**
     * The visitor holds the same list instance as viewFiles, so visiting a folder appends to it.
     * viewFiles must be declared above this field so it is already set.
     */
    private FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor folderVisitor
        = new FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor(viewFiles);

    @Override
    public void addElement(Object element, RefactoringArguments arguments) {

        if (!(element instanceof IFolder)) {
            return;
        }

        folderVisitor.visitFolder((IFolder)element);
        // The destination is cast to IContainer; any other destination type throws
        // ClassCastException.
        IContainer container = (IContainer) getArguments().getDestination();
        
        // viewFiles accumulates across calls, so for a second folder the list still holds files
        // from earlier folders.
        ViewPageRenameFolderRefactoringParticipant.determinePageDefFiles(
                viewFiles, container, ((IFolder) element), true,
                viewPageMoveHelper);
    }

    @Override
    protected boolean initialize(Object element) {

        addElement(element, getArguments());
        // The participant joins only when the helper recorded at least one page definition file.
        return viewPageMoveHelper.hasPageDefFile();
    }

    @Override
    public String getName() {
        return Messages.ViewPageMoveFolderRefactoringParticipant_name;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm,
            CheckConditionsContext context) throws OperationCanceledException {
        return viewPageMoveHelper.checkConditions(pm, context);

    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException,
            OperationCanceledException {
        return viewPageMoveHelper.createChange(pm, this); 
    }
}
