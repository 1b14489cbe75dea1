/*
 * Edits the property value of an exception-rule row, choosing the cell editor from the rule's
 * property: a hex color editor, or a read-only combo of the pattern or shape values given at
 * construction. All three editors are built once on the viewer's table and reused for every row. A
 * committed value is written back to the rule as a string, and the row is then redrawn.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IExceptionRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.HexColorCellEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.ActionAwareComboBoxCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

public class ExceptionRulePropertyValueEditingSupport extends EditingSupport {

    /**
     * Serves color rows and also any element whose property matches none of the three known names.
     */
    private CellEditor _colorCellEditor;
    private CellEditor _patternCellEditor;
    private CellEditor _shapeCellEditor;

    public ExceptionRulePropertyValueEditingSupport(TableViewer viewer, String[] patternCellEditorValues, String[] shapeCellEditorValues) {
        super(viewer);
        this._colorCellEditor = new HexColorCellEditor(viewer.getTable());
        this._patternCellEditor = new ActionAwareComboBoxCellEditor(viewer.getTable(), patternCellEditorValues, SWT.READ_ONLY);
        this._shapeCellEditor = new ActionAwareComboBoxCellEditor(viewer.getTable(), shapeCellEditorValues, SWT.READ_ONLY);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CellEditor getCellEditor(Object element) {
        if (element instanceof IExceptionRule) {
            IExceptionRule exceptionRule = (IExceptionRule)element;
            // Property names are compared with the localized Messages strings, so a rule's
            // property must hold exactly that display text for its editor to be chosen.
            if (Messages.ValueSpecificRuleComposite_color.equals(exceptionRule.getProperty())) {
                return _colorCellEditor;
            } else if (Messages.ValueSpecificRuleComposite_pattern.equals(exceptionRule.getProperty())) {
                return _patternCellEditor;
            } else if (Messages.ValueSpecificRuleComposite_shape.equals(exceptionRule.getProperty())) {
                return _shapeCellEditor;
            }
        }
        // Non-rule elements and unrecognised properties fall back to the color editor rather than
        // returning null, so every row stays editable.
        return _colorCellEditor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getValue(Object element) {
        if (element instanceof IExceptionRule) {
            IExceptionRule exceptionRule = (IExceptionRule)element;
            return exceptionRule.getPropertyValue();
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setValue(Object element, Object value) {
        // A null value leaves the rule unchanged, but the row below is still refreshed.
        if (element instanceof IExceptionRule && value != null) {
            IExceptionRule exceptionRule = (IExceptionRule)element;
            exceptionRule.setPropertyValue(value.toString());
        }
        // Only need to update the rendering
        getViewer().update(element, null);
    }
}
