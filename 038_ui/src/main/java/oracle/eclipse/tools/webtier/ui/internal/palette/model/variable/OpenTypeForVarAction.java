/*
 * Palette action that opens the Java type of a variable. isHandled requires the superclass's
 * check, a known file, and a data type that is known and not primitive. run looks up the type name
 * in the file's project, shows an information message when nothing is found, and otherwise opens
 * the type in its Java editor. Java model and editor failures are logged.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.Messages;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;

/**
 * Opens the Java type of a palette variable (or of the field it refers to) in its editor.
 * Offered for variables whose type is known and not primitive.
 */
public class OpenTypeForVarAction extends AbstractVarAction
{
    public OpenTypeForVarAction(final VariablesPaletteTreeEntry tool, final HTMLEditor editor)
    {
        super(tool, editor);
        setText(Messages.OpenTypeForVarAction_Label);
    }

    @Override
    public boolean isHandled()
    {
        // getFile is checked here because run uses it without a null check.
        return super.isHandled() && getFile() != null && !isUnknownDataType() && !isPrimitiveDataType();
    }

    @Override
    public void run()
    {
        final String typeName = getDataTypeName();
        try
        {
            // The name is resolved on the classpath of the file's project; lookup failures from
            // the Java model are logged below.
            final IType type = JavaCore.create(getFile().getProject()).findType(typeName);
            if (type == null)
            {
                // NLS.bind puts the unresolved type name into the message, so the user sees which
                // type was missing.
                MessageDialog.openInformation(getEditor().getSite().getShell(),
                    Messages.OpenTypeForVarAction_missingTypeTitle,
                    NLS.bind(Messages.OpenTypeForVarAction_missingTypeMsg, typeName));
                return;
            }
            JavaUI.openInEditor(type);
        }
        catch (JavaModelException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }
        catch (PartInitException e)
        {
            LoggingService.logException(Activator.getDefault(), e);
        }
    }
}
