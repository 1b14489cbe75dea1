/*
 * Palette action that opens the file declaring a variable. getLocation accepts the variable's
 * definition location only when its resource is a file, and isHandled requires such a location.
 * run opens the file in its default editor and selects the declared range when the editor adapts
 * to a text editor. A failure to open the editor is shown in an error dialog.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Opens the file that declares a palette variable (a managed bean configuration, a page) and
 * selects the declaration. Offered for variables that know where they are defined.
 */
public class OpenDeclarationForVarAction extends AbstractVarAction
{
    public OpenDeclarationForVarAction(final VariablesPaletteTreeEntry tool, final HTMLEditor editor)
    {
        super(tool, editor);
        // The label is the only setup; the variable and editor come from the superclass.
        setText(Messages.OpenDeclarationForVarAction_Label);
    }

    private ResourceLocation getLocation()
    {
        final ResourceLocation location = getVariable().getDefinitionLocation();
        // A location on a folder or project counts as no location, so the cast in run is always to
        // a file.
        return location != null && location.getResource() instanceof IFile ? location : null;
    }

    @Override
    public boolean isHandled()
    {
        // run calls getLocation again and dereferences the result, so it expects isHandled to have
        // been true.
        return super.isHandled() && getLocation() != null;
    }

    @Override
    public void run()
    {
        final ResourceLocation location = getLocation();
        try
        {
            final IEditorPart part = IDE.openEditor(getEditor().getSite().getPage(),
                (IFile) location.getResource());
            // Adapting lets editors that are not text editors themselves, such as multi-page ones,
            // still offer a text editor.
            final ITextEditor text = part == null ? null : part.getAdapter(ITextEditor.class);
            // Without a range the file is opened but nothing is selected.
            if (text != null && location.getRange() != null)
            {
                text.selectAndReveal(location.getRange().getOffset(), location.getRange().getLength());
            }
        }
        catch (PartInitException e)
        {
            MessageDialog.openError(getEditor().getSite().getShell(),
                Messages.OpenDeclarationForVarAction_ErrorTitle, e.getLocalizedMessage());
        }
    }
}
