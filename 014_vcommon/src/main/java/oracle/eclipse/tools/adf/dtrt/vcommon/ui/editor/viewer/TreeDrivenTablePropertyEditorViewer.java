/*
 * Builds the editor for a master table whose row selection drives a detail tree table. The
 * createEditor hook, called from the base viewer's createControl, passes both stored factories to
 * the tree-driven editor factory. The public getFactory narrows the factory type for callers.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TableFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeDrivenTablePropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.TreeTableFactory;

import org.eclipse.swt.widgets.Composite;

/**
 * Displays a master table whose row selections drive a details tree table
 */
public class TreeDrivenTablePropertyEditorViewer
        extends PropertyEditorViewer<TreeDrivenTablePropertyEditor>
{
    private final TableFactory tableFactory;
    private final TreeTableFactory treeTableFactory;

    public TreeDrivenTablePropertyEditorViewer(PropertyEditorFactory.TreeDrivenTablePropertyEditorFactory factory,
                                               TableFactory tableFactory,
                                               TreeTableFactory treeTableFactory)
    {
        super(factory);
        this.tableFactory = tableFactory;
        this.treeTableFactory = treeTableFactory;
    }

    @Override
    protected TreeDrivenTablePropertyEditor createEditor(Composite parent)
    {
        // The table factory goes before the tree table factory, matching the build signature, and
        // both are reused for every editor built.
        return getFactory().build(parent, tableFactory, treeTableFactory);
    }

    @Override
    public PropertyEditorFactory.TreeDrivenTablePropertyEditorFactory getFactory()
    {
        // The cast cannot fail, because the only constructor hands this factory type to the base
        // class, which holds it in a final field.
        return (PropertyEditorFactory.TreeDrivenTablePropertyEditorFactory)super.getFactory();
    }
}
