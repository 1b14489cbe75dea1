/*
 * Holds the settings for a boolean check box binding: the data control passed at construction, the
 * bound attribute definition, the checked and unchecked values, and an optional model list binding
 * name. Every accessor is a plain get or set with no checks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.binding.meta.NamedDefinition;

public class SelectBooleanOptions extends PatternOptions {
    /**
     * Written to index 0 of the binding's value list, with _unSelectedValue at index 1.
     */
    private String _selectedValue;
    private String _unSelectedValue;
    private DataControl _attributeDataControl;
    private NamedDefinition _attributeDefinition;
    /**
     * When null, the pattern writes a static list with an empty server list binding name.
     */
    private String _modelListBindingName;

    public SelectBooleanOptions(DataControl dataControl) {
        _attributeDataControl = dataControl;
    }

    public NamedDefinition getAttributeDefinition() {
        return _attributeDefinition;
    }

    public void setAttributeDefinition(NamedDefinition attributeDef) {
        this._attributeDefinition = attributeDef;
    }


    public DataControl getAttributeDataControl() {
        return _attributeDataControl;
    }

    public void setAttributeDataControl(DataControl _attributeDataControl) {
        this._attributeDataControl = _attributeDataControl;
    }

    public String getSelectedValue() {
        return _selectedValue;
    }

    public void setSelectedValue(String selectedValue) {
        this._selectedValue = selectedValue;
    }

    public String getUnSelectedValue() {
        return _unSelectedValue;
    }

    public void setUnSelectedValue(String unSelectedValue) {
        this._unSelectedValue = unSelectedValue;
    }

    public String getModelListBindingName() {
        return _modelListBindingName;
    }

    public void setModelListBindingName(String name) {
        this._modelListBindingName = name;
    }
}
