/*
 * Holds the three strings of one match rule: the group value it applies to, the property it sets
 * and that property's value. Each getter returns the field as the matching setter last set it,
 * which is null until set.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IMatchRule;

public class MatchRule implements IMatchRule {

    private String _groupValue;
    private String _property;
    private String _propertyValue;

    /**
     * {@inheritDoc}
     */
    public String getGroupValue() {
        return _groupValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setGroupValue(String groupValue) {
        this._groupValue = groupValue;
    }

    /**
     * {@inheritDoc}
     */
    public String getProperty() {
        return _property;
    }

    /**
     * {@inheritDoc}
     */
    public void setProperty(String property) {
        this._property = property;
    }

    /**
     * {@inheritDoc}
     */
    public String getPropertyValue() {
        return _propertyValue;
    }

    /**
     * {@inheritDoc}
     */
    public void setPropertyValue(String propertyValue) {
        this._propertyValue = propertyValue;
    }
}
