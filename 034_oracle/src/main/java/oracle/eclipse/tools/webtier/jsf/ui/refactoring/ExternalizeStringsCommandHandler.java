/*
 * Command handler that starts string externalization. When the menu selection is structured and
 * its first element is a file, that file goes to the wizard with the active shell. When there is
 * no menu selection, the handler falls back to the editor action, which takes the file from the
 * active editor.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class ExternalizeStringsCommandHandler extends AbstractHandler {

    public Object execute(ExecutionEvent event) throws ExecutionException {
            ISelection selection = HandlerUtil.getActiveMenuSelection(event);
            if(selection instanceof IStructuredSelection) {
                    // Only the first element is checked. Other selected elements, and a first
                    // element that is not a file, are ignored.
                    if(((IStructuredSelection)selection).getFirstElement() instanceof IFile) {
                            IFile sourceFile = (IFile) ((IStructuredSelection)selection).getFirstElement();
                            ExternalizeRefactoringWizard.open(sourceFile, HandlerUtil.getActiveShell(event));
                    }
            }
            else if(selection == null) {
                    // a shortcut key in the page editor: no menu selection, the editor's file
                    new ExternalizeStringsAction().run();
            }
            // Returns null whichever path ran.
            return null;
    }

}
