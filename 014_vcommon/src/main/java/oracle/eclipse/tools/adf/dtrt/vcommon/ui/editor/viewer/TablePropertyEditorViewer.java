/*
 * Builds a table property editor by passing the stored TableFactory to the table editor factory.
 * This happens in the createEditor hook, which the base viewer's createControl calls.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TablePropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Displays a table that can hold generic objects
 */
public class TablePropertyEditorViewer extends PropertyEditorViewer<TablePropertyEditor>
{
    private final TableFactory tableFactory;

    public TablePropertyEditorViewer(PropertyEditorFactory.TablePropertyEditorFactory factory, TableFactory tableFactory)
    {
        super(factory);
        this.tableFactory = tableFactory;
    }

    @Override
    protected TablePropertyEditor createEditor(Composite parent)
    {
        // The same TableFactory is passed on every call, so all editors built by this viewer share
        // it.
        return getFactory().build(parent, tableFactory);
    }

    @Override
    public PropertyEditorFactory.TablePropertyEditorFactory getFactory()
    {
        // The cast holds because the only constructor passes a table editor factory to the base
        // class.
        return (PropertyEditorFactory.TablePropertyEditorFactory)super.getFactory();
    }
}
