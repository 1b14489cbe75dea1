package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * Reads and writes the four columns of an INBoxAttributeGroup row by the column's property name.
 * After every edit it hands the group to the shared AttributeGroupManager. getValue receives the
 * row object itself, while modify receives the table item, whose data holds the group.
 */
public class NBoxAttributeGroupCellModifier implements ICellModifier {
    private final AttributeGroupManager _mgr;
    
    public NBoxAttributeGroupCellModifier(AttributeGroupManager attributeGroupdManager) {
        super();
        _mgr = attributeGroupdManager;
    }

    public boolean canModify(Object element, String property) {
        
        // Every column of every row is editable.
        return true;
    }
    
    public Object getValue(Object element, String property) {
        // The property string is one set through setColumnProperties from the enum names, so
        // forName maps it back to a column.
        NBoxAttributeGroupColumnName columnName = NBoxAttributeGroupColumnName.getColumnName(property);
        INBoxAttributeGroup attributeGroup = (INBoxAttributeGroup) element;
        Object result = null;
        
        switch(columnName) {
            case GROUP_BY:
                result = attributeGroup.getGroupByValue();
                break;
            case AREA:
                result = attributeGroup.getArea();
                break;
            case LEGENDLABEL:
                result = attributeGroup.getLegendLabel();
                break;
            case SECTIONLABEL:
                result = attributeGroup.getSectionLabel();
                break;
            default:
                break;
        }
        // An unset field is shown to the editor as an empty string rather than null.
        if(result == null) {
            result = ""; //$NON-NLS-1$
        }
        return result;
    }
    
    public void modify(Object element, String property, Object value) {
        NBoxAttributeGroupColumnName columnName = NBoxAttributeGroupColumnName.getColumnName(property);
        TableItem item = (TableItem)element;
        INBoxAttributeGroup attributeGroup = (INBoxAttributeGroup)item.getData();
        // Only a legend label edit passes the previous value to the manager; the other columns
        // pass null.
        String oldValue = null;
        switch(columnName) {
            case GROUP_BY:
                attributeGroup.setGroupByValue((String)value);
                break;
            case AREA:
                attributeGroup.setArea((String)value);
                break;
            case LEGENDLABEL:
                oldValue = attributeGroup.getLegendLabel();
                attributeGroup.setLegendLabel((String)value);
                break;
            case SECTIONLABEL:
                attributeGroup.setSectionLabel((String)value);
                break;
            default:
                break;
        }
        //update the manager
        _mgr.updateAttributeGroup(attributeGroup, oldValue);
    }

}
