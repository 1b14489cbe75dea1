/*
 * Editor action that checks the file behind a structured text editor for fragment IDs to fix, then
 * either opens the fix wizard or reports that nothing needs fixing.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.text.MessageFormat;

import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ltk.core.refactoring.TextFileChange;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

public class FixIdsAction extends AbstractEditorAction
{

    protected void performAction(StructuredTextEditor se) 
    {
     IEditorInput editorInput = se.getEditorInput();
     // Editor inputs not backed by a workspace file are ignored without feedback.
     if(editorInput instanceof IFileEditorInput)
     {
       IFile sourceFile = ((IFileEditorInput)editorInput).getFile();
       // The change is computed here only to decide what to show; the wizard computes its own
       // change when it runs. The cast requires fixFragmentIds to return a TextFileChange or null.
       TextFileChange change = (TextFileChange) TagIDUtils.fixFragmentIds(sourceFile);
       // An edit tree without children means no IDs would change.
       if(change != null && change.getEdit() != null && change.getEdit().hasChildren())
       {
         FixIdsWizard.open(sourceFile, se.getSite().getShell());
       }
       else
       {
         MessageDialog.openInformation(se.getSite().getShell(),
             MessageFormat.format(Messages.FixIdWizardPage_title, sourceFile.getName()),
             Messages.FixIdWizardPage_nothing_to_fix);
       } 
     }
    }

}
