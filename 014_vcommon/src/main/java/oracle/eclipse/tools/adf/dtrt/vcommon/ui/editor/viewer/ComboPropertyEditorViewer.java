/*
 * Supplies the base viewer with a list-bound combo editor. A flag fixed at construction decides
 * whether the combo factory builds it with buildDynamic or with build.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.ListBoundComboPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * A viewer that creates a combo editor which needs to be bound to a
 * list of items.
 */
public class ComboPropertyEditorViewer
        extends PropertyEditorViewer<ListBoundComboPropertyEditor>
{
    private boolean isDynamic;

    public ComboPropertyEditorViewer(PropertyEditorFactory.ComboPropertyEditorFactory factory, boolean isDynamic)
    {
        super(factory);
        this.isDynamic = isDynamic;
    }

    @Override
    protected ListBoundComboPropertyEditor createEditor(Composite composite)
    {
        // The flag never changes after construction, so every editor this viewer creates takes the
        // same build path.
        if (isDynamic)
            return getFactory().buildDynamic(composite);
        else
            return getFactory().build(composite);
    }

    @Override
    protected PropertyEditorFactory.ComboPropertyEditorFactory getFactory()
    {
        // The cast cannot fail, because the only constructor passes a combo factory to the base
        // class, which holds it in a final field.
        return (PropertyEditorFactory.ComboPropertyEditorFactory) super.getFactory();
    }
}
