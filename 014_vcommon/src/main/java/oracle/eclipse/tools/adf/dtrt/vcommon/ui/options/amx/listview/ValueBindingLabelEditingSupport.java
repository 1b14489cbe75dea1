/*
 * Lets a table cell choose one attribute name from a read-only combo and writes that choice back
 * into an AMX primitive collection. getValue turns the element's current value object into its
 * display name, then into that name's position in the attribute list. setValue turns a chosen
 * position back into a name, hands it to the collection and refreshes the row. The combo items and
 * the stored list come from the same list at construction, so a combo index is also a list index.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.SelectionAwareComboBoxCellEditor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;

public class ValueBindingLabelEditingSupport extends EditingSupport {
    
    /**
     * Constructor that takes in the given viewer of type TableViewer.
     * @param viewer the table viewer
     * @param attributesNames list of each attribute of the data item
     * @param amxPrimitiveCollection the AMXPrimitiveCollection 
     */
    public ValueBindingLabelEditingSupport(TableViewer viewer, List <String> attributesNames, 
                                           IAMXPrimitiveCollection amxPrimitiveCollection) {
        super(viewer);
        _attributeNames = attributesNames;
        // The combo items are an array copy of attributesNames, so the indexes the editor reports
        // only match _attributeNames while that list keeps the same order and size.
        _dataItemLabelEditor = new SelectionAwareComboBoxCellEditor(viewer.getTable(), 
                                            attributesNames.toArray(DTRTUtil.EMPTY_STRING_ARRAY), SWT.FLAT | SWT.READ_ONLY);
        _amxPrimitiveCollection = amxPrimitiveCollection;
    }
    
    @Override
    protected boolean canEdit(Object element) {
        // Every row is editable, even elements that are not IAMXPrimitiveDefinition. For those,
        // getValue reports -1 and setValue does nothing.
        return true;
    }
    
    @Override
    protected CellEditor getCellEditor(Object element) {
        return _dataItemLabelEditor;
    }
    
    @Override
    public Object getValue(Object element) {
        // -1 means no selection. It is returned when the element is not a definition, or when its
        // display name is absent from the list: indexOf("foo") on ["a","b"] gives -1.
        int selectionIndex = -1;
        String amxPrimitiveDefName;
        if (element instanceof IAMXPrimitiveDefinition) {
            IAMXPrimitiveDefinition amxPrimitiveDefinition = (IAMXPrimitiveDefinition)element;
            amxPrimitiveDefName = _amxPrimitiveCollection.getDefinitionDisplayName(amxPrimitiveDefinition.getValueObject());
            selectionIndex = _attributeNames.indexOf(amxPrimitiveDefName);
        }

        return selectionIndex;

    }

    @Override
    protected void setValue(Object element, Object value) {
        if (element instanceof IAMXPrimitiveDefinition && value instanceof Integer) {
            IAMXPrimitiveDefinition amxPrimitiveDef = (IAMXPrimitiveDefinition)element;
            String newValue = null;
            // An index of -1 leaves newValue null, so the collection receives null rather than a
            // name. Any other index must be within the list or get throws.
            if (((Integer)value).intValue() != -1) {
                newValue = _attributeNames.get((Integer)value);
            }
            _amxPrimitiveCollection.setNewValueObject(amxPrimitiveDef, newValue);
            // The update refreshes the edited row so its label reflects the new value. Passing
            // null properties asks the viewer for a full update of that element.
            getViewer().update(element, null);
        }
    }
    
    private CellEditor _dataItemLabelEditor;
    private List <String> _attributeNames;
    private IAMXPrimitiveCollection _amxPrimitiveCollection;

}
