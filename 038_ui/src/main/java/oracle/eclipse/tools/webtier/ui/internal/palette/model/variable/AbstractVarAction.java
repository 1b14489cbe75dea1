/*
 * Base for actions on a variable shown in the data palette. The first constructor takes the value
 * reference from the entry's palette tree item model, when the model is one, and also keeps the
 * editor, the entry and the edited file. The type helpers look up the referenced field at that
 * file's position. When there is no field they use the variable's own type instead.
 */
package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.document.FilePositionContext;
import oracle.eclipse.tools.webtier.ui.palette.model.PaletteTreeItem;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;

public abstract class AbstractVarAction extends Action
{

    private ValueReference _valRef;
    private HTMLEditor _editor;
    private TagToolPaletteEntry _tool;
    private IFile _file;

    public AbstractVarAction (VariablesPaletteTreeEntry tool,
            HTMLEditor editor)
    {
        _tool = tool;
        _editor = editor;

        IEditorInput editorInput = editor.getEditorInput();
        // The editor input is cast to IFileEditorInput, so only file-backed editors may be passed
        // in.
        _file = ((IFileEditorInput) editorInput).getFile();

        if (((PaletteTreeItem) tool.getPaletteItem()).getModel() instanceof ValueReference)
        {
            _valRef = (ValueReference) ((PaletteTreeItem) tool.getPaletteItem())
                    .getModel();
        }
    }

    /**
     * Editor, tool and file stay null here, so their getters return null.
     */
    public AbstractVarAction (ValueReference valRef)
    {
        _valRef = valRef;
    }

    @Override
    public boolean isHandled ()
    {
        // Handled exactly when a value reference was found; getVariable and the type helpers need
        // one.
        if (_valRef != null)
        {
            return true;
        }
        return false;
    }

    protected ValueReference getValueReference ()
    {
        return _valRef;
    }

    protected HTMLEditor getEditor ()
    {
        return _editor;
    }

    protected TagToolPaletteEntry getTool ()
    {
        return _tool;
    }

    protected Variable getVariable ()
    {
        return _valRef.getVariable();
    }

    protected boolean isPrimitiveDataType ()
    {
        DataType.Field field = getValueReference().getField(
                new FilePositionContext(_file));

        if (field == null)
        {
            return getVariable().getType().isPrimitiveType();
        }

        return field.getType().isPrimitiveType();
    }

    protected String getDataTypeName ()
    {
        DataType.Field field = getValueReference().getField(
                new FilePositionContext(_file));

        if (field == null)
        {
            return getVariable().getType().getName();
        }

        // For an array field the element type's name is returned, so a String array field gives
        // String's name.
        if (field.getType().isArray())
        {
            return field.getType().getComponentType().getName();
        }

        return field.getType().getName();
    }

    /**
     * Unknown means the type is the same unspecified DataType instance, compared by identity. The
     * field's type is checked, or the variable's type when there is no field.
     */
    protected boolean isUnknownDataType ()
    {
        DataType.Field field = getValueReference().getField(
                new FilePositionContext(_file));

        if (field == null)
        {
            if (getVariable().getType() == DataType.getUnspecifiedType())
            {
                return true;
            }
            return false;
        }

        if (field.getType() == DataType.getUnspecifiedType())
        {
            return true;
        }
        return false;
    }
    
    protected final IFile getFile()
    {
        return _file;
    }

}
