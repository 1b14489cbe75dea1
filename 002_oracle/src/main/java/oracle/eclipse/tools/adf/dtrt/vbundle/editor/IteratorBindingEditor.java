/*
 * Supplies the plain iterator binding editor, relying on the iterator editor base class for
 * everything except the binds field, and adds no validation features of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * GUI for artifacts which correspond to the IteratorBinding model object.
 * 
 */
public class IteratorBindingEditor extends BaseIteratorBindingEditor<IteratorBinding, TextPropertyEditor>
{
    /**
     * Constructor
     * @param model
     *            the IteratorBinding to edit
     * @param context
     *            the editor context
     */
    public IteratorBindingEditor(IteratorBinding model,
            IPageDefinitionContext context)
    {
        super(model, context);
    }

    @Override
    protected PropertyEditorViewer<TextPropertyEditor> createBoundElement(
            Composite parent)
    {
        // Here the binds field is a read-only labeled text with no browse button. This class
        // overrides no binding method to create a dialog.
        return new PropertyEditorViewer<TextPropertyEditor>(
                createLabeledReadonlyTextEditorFactory(
                        toolkit,
                        parent,
                        EditorLabelMessages.BaseIteratorBindingEditor_Binds));
    }
}
