/*
 * Command handler that runs the same fragment ID check for a file chosen in a context menu, and
 * falls back to the editor action when it is invoked without a menu selection.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.text.MessageFormat;

import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ui.handlers.HandlerUtil;

public class FixIdsCommandHandler extends AbstractHandler
{

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException 
    {
     ISelection selection = HandlerUtil.getActiveMenuSelection(event);
     // Only the first selected element is used, and only when it is an IFile; other non-null
     // selections fall through and do nothing.
     if(selection instanceof IStructuredSelection && ((IStructuredSelection) selection).getFirstElement() instanceof IFile)
     {
       IFile sourceFile = (IFile) ((IStructuredSelection)selection).getFirstElement();
       
       // Same test as the editor action: a change with child edits opens the wizard, otherwise an
       // information dialog names the file.
       TextFileChange change = (TextFileChange) TagIDUtils.fixFragmentIds(sourceFile);
       if(change != null && change.getEdit() != null && change.getEdit().hasChildren())
       {
         FixIdsWizard.open(sourceFile, HandlerUtil.getActiveShell(event));
       }
       else 
       {
         MessageDialog.openInformation(HandlerUtil.getActiveShell(event),
             MessageFormat.format(Messages.FixIdWizardPage_title, sourceFile.getName()),
             Messages.FixIdWizardPage_nothing_to_fix);
       }
     }
     else if(selection == null)
     {
       // a shortcut key in the page editor: no menu selection, the editor's file
       new FixIdsAction().run();
     }
     // Returns null because the handler produces no result value.
     return null;
    }

}
