/*
 * Bridges the table's built-in cell editors for the group value and property columns to a match
 * rule and its manager. Values are read from the rule with null shown as an empty string. After
 * each write the manager is told, so its listeners can refresh.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

public class MatchRuleCellModifier implements ICellModifier {
    private final MatchRuleManager _mgr;

    public MatchRuleCellModifier(MatchRuleManager matchRuleManager) {
        _mgr = matchRuleManager;

    }
    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object, java.lang.String)
     */
    public boolean canModify(Object element, String property) {
        return true;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object, java.lang.String)
     */
    public Object getValue(Object element, String property) {
        // The viewer passes the column property name, and this maps it back to a column.
        MatchRuleManager.ColumnName columnName = MatchRuleManager.getColumnName(property);
        IMatchRule matchRule =
            (IMatchRule)element;
        Object result = null;
        switch (columnName) {
        case GROUP_VALUE:
            result = matchRule.getGroupValue();
            break;
        case PROPERTY:
            result = matchRule.getProperty();
            break;
        case PROPERTY_VALUE:
            result = matchRule.getPropertyValue();
            break;
        }
        // A missing field is turned into an empty string so the cell editor never receives null.
        if (result == null) {
            result = "";
        }
        return result;
    }


    public void modify(Object element, String property, Object value) {
        MatchRuleManager.ColumnName columnName = MatchRuleManager.getColumnName(property);
        // On commit the viewer passes the table item, not the rule, so the rule is taken from the
        // item's data.
        TableItem item = (TableItem)element;
        IMatchRule matchRule = (IMatchRule)item.getData();
        // Only a property-value edit records its previous value, so for the other columns the
        // change event carries null as its old value.
        String oldValue = null;
        switch (columnName) {
        case GROUP_VALUE:
            matchRule.setGroupValue((String)value);
            break;
        case PROPERTY:
            matchRule.setProperty((String)value);
            break;
        case PROPERTY_VALUE:
            oldValue = matchRule.getPropertyValue();
            matchRule.setPropertyValue((String)value);
            break;
        }
        // The rule is already changed at this point, and this call only notifies the manager's
        // listeners.
        _mgr.updateMatchRule(matchRule, oldValue);
    }
}
