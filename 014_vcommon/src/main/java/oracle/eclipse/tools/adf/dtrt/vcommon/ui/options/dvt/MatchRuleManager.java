/*
 * Wraps the match rule data for one key and announces each change to registered listeners.
 * Creating or removing a rule goes to the data object first, and then an add or remove event is
 * fired. Updates only fire a change event, since callers change the rule themselves. The column
 * names shared by the table viewer and the cell modifier are defined here.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRuleManagerData;

public class MatchRuleManager {

    /**
     * Each constant's name string is the column property used by the table viewer.
     */
    public enum ColumnName {
        GROUP_VALUE("groupValue"), PROPERTY("property"), PROPERTY_VALUE("propertyValue");

        private final String _name;


        private ColumnName(String name) {
            _name = name;
        }

        @Override
        public String toString() {
            return _name;
        }

        /**
         * Returns null for a name matching no column.
         */
        public static ColumnName forName(String name) {
            for (ColumnName columnName: ColumnName.values()) {
                if (columnName._name.equals(name)) {
                    return columnName;
                }
            }
            return null;
        }
    }


    /** Match rule column names. */
    private static final String[] COLUMN_NAMES_LIST =
    { ColumnName.GROUP_VALUE.toString(), ColumnName.PROPERTY.toString(),ColumnName.PROPERTY_VALUE.toString()};

    /** Add Match Rule. */
    public static final String ADD_MATCH_RULE = "Add Match Rule";
    /** Remove Match Rule. */
    public static final String REMOVE_MATCH_RULE = "Remove Match Rule";

    private final PropertyChangeSupport _propChangeSupport =
        new PropertyChangeSupport(this);

    private final IMatchRuleManagerData _model;

    /**
     * Create MatchRule manager .
     *
     * @param model
     */
    public MatchRuleManager(IMatchRuleManagerData model) {
        _model = model;
    }

    public static ColumnName getColumnName(String name) {
        return ColumnName.forName(name);
    }

    public static String[] getColumnNames() {
        return COLUMN_NAMES_LIST;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _propChangeSupport.removePropertyChangeListener(listener);
    }

    public IMatchRule createMatchRule() {
        IMatchRule matchRule = _model.createMatchRule();
        // Both values are null, and PropertyChangeSupport still delivers an event in that case.
        // Listeners must take the rule list from getMatchRules rather than from the event.
        _propChangeSupport.firePropertyChange(ADD_MATCH_RULE, null, null);
        return matchRule;
    }

    public void removeMatchRule(IMatchRule matchRule) {
        _model.removeMatchRule(matchRule);
        // The removed rule is the old value, and the new value is null.
        _propChangeSupport.firePropertyChange(REMOVE_MATCH_RULE, matchRule, null);
    }

    public void updateMatchRule(IMatchRule matchRule, String oldValue) {
        // The old value is the previous property value, or null for other columns. The new value
        // is the rule itself, which listeners use to redraw just that row.
        _propChangeSupport.firePropertyChange(CHANGE_MATCH_RULE, oldValue, matchRule);
    }

    public List<IMatchRule> getMatchRules() {
        return _model.getMatchRules();
    }

    /** Change Match Rule. */
    public static final String CHANGE_MATCH_RULE = "Change Match Rule";

}
