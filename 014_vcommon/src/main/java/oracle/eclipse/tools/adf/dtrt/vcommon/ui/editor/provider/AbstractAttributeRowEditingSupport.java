/*
 * Base for cell editing in attribute row tables. One cell editor serves every element of the
 * column. An optional validator decides for each element whether it can be edited, and every
 * element is editable when no validator is given. Writing values is left to subclasses through
 * setValue.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;

public abstract class AbstractAttributeRowEditingSupport extends EditingSupport {
    
    /**
     * Validator that also decides whether an element can be edited:
     * anything not validated as an error is editable.
     */
    public static abstract class CanEditValidator implements IValidator {
        
        /**
         * An element is editable unless validate returns a status of ERROR severity, so OK, INFO,
         * WARNING and CANCEL all allow editing. validate must not return null, since its severity
         * is read directly.
         */
        public boolean canEdit(Object element) {
            IStatus status = validate(element);
            if (status.getSeverity() != IStatus.ERROR) {
                return true;
            }
            return false;
        }
        
        public abstract IStatus validate(Object value);
        
    }

    private final CellEditor cellEditor;
    private final CanEditValidator editValidator;
    
    public AbstractAttributeRowEditingSupport(ColumnViewer viewer,
            CellEditor cellEditor, int columnIndex) {
        // Delegates with a null validator, which makes canEdit allow every element.
        this(viewer, cellEditor, columnIndex, null);
    }
    
    
    public AbstractAttributeRowEditingSupport(ColumnViewer viewer,
            CellEditor cellEditor, int columnIndex, CanEditValidator editValidator) {
        super(viewer);
        this.cellEditor = cellEditor;
        this.editValidator = editValidator;
    }

    /**
     * Returns the same editor instance whatever the element, so that editor must suit every row of
     * the column.
     */
    protected CellEditor getCellEditor(Object element) {
        return cellEditor;
    }

    protected boolean canEdit(Object element) {
        if (editValidator != null) {
            return editValidator.canEdit(element);
        }
        return true;
    }

    protected Object getValue(Object element) {
       return null;
    }

};
