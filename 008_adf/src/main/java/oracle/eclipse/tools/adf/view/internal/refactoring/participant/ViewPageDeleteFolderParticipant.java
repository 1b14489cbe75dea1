/*
 * Extends the view page delete participant to folder deletions. Deleted folders are collected
 * through addElement and initialize. At check time each folder is visited to gather its view pages
 * into the inherited viewFiles list, and the superclass check then runs over that list.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;

public class ViewPageDeleteFolderParticipant extends ViewPageDeleteRefactoringParticipant {
    /**
     * Folders gathered from the primary element and from any elements added later; elements that
     * are not folders are skipped.
     */
    protected final Collection<IFolder> folders = new ArrayList<IFolder>();
    
    @Override
    public void addElement(Object element, RefactoringArguments arguments) {
        if(element instanceof IFolder) {
            folders.add((IFolder)element);
        }
    }
    @Override
    protected boolean initialize(Object element) {
        // Rename refactorings are declined, so only non-rename processors get this participant.
        if((Object) getProcessor() instanceof RenameProcessor) {
            return false;
        }else {
            addElement(element, getArguments());
            if(folders.size()> 0 ) {
                return true;
            }
        }
        
        return false;
    }
 
    @Override
    public String getName() {
        return Messages.ViewPageDeleteFolderParticipant_name;
    }
    
    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
        // The inherited list may still be null here. It is created so the visitor has a list to
        // fill before super.checkConditions reads it.
        if (viewFiles == null) {
            viewFiles = new ArrayList<>();
        }
        FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor folderVisitor = new FolderResourceProxyVisitor.ViewPageFolderResourceProxyVisitor(viewFiles);
        
        for(IFolder folder : folders) {
            folderVisitor.visitFolder(folder);
        }
        
        return super.checkConditions(pm, context);
    }    
}
