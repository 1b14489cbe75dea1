/*
 * Commits table cell edits by turning each edit into a command. setValue wraps the row element and
 * the new value in a two-item selection, element first, then asks the selection operation handler
 * to build a command from it. It runs that command through the same handler. The cell editor and
 * editability come from the base class, which receives the validator when one is given.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Basic  editing support for table attribute bindings
 */
public class TableAttributeEditingSupport extends AbstractAttributeRowEditingSupport {
    
    private SelectionOperationHandler operationHandler;
    /**
     * Constructor
     * 
     * @param viewer
     * @param cellEditor
     * @param columnIndex
     * @param operationHandler
     */
    public TableAttributeEditingSupport(ColumnViewer viewer, CellEditor cellEditor,
            int columnIndex, SelectionOperationHandler operationHandler) {
        // No validator is passed, so every element is editable.
        super(viewer, cellEditor, columnIndex);
        this.operationHandler = operationHandler;
    }
    
    /**
     * Constructor with an edit validator
     */
    public TableAttributeEditingSupport(ColumnViewer viewer, CellEditor cellEditor,
            int columnIndex, SelectionOperationHandler operationHandler, CanEditValidator editValidator) {
        super(viewer, cellEditor, columnIndex, editValidator);
        this.operationHandler = operationHandler;
    }
    
    @Override
    protected void setValue(Object element, Object value) {
        // The handler receives the edited element at position 0 of the selection and the new value
        // at position 1.
        ICommand create = operationHandler.createHandlerCommand(
                new StructuredSelection(new Object[] {element, value}));
        operationHandler.execute(create);
    }
}
