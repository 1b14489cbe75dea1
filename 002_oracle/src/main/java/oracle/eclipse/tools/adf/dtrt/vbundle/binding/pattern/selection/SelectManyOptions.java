/*
 * Holds a base attribute and an ordered list of display attribute names for select-many patterns.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

public final class SelectManyOptions extends PatternOptions {
    private AttributeDef _baseAttribute;
    /**
     * The list is created once and never replaced. The getter returns this same live list, so
     * callers can change it directly.
     */
    private List<String> _displayAttributeNames = new ArrayList<String>();

    SelectManyOptions(DataControl DataControl) {
        // the data control is not kept
    }

    public AttributeDef getBaseAttribute() {
        return _baseAttribute;
    }

    public void setBaseAttribute(AttributeDef attributeDef) {
        this._baseAttribute = attributeDef;
    }

    public List<String> getDisplayAttributeNames() {
        return _displayAttributeNames;
    }

    public void setDisplayAttributeNames(List<String> attributeNames) {
        // The argument's entries are copied, not the list itself. A null argument throws
        // NullPointerException after the clear. Passing the list returned by the getter empties
        // it, because the clear runs before the copy.
        _displayAttributeNames.clear();
        _displayAttributeNames.addAll(attributeNames);
    }
}
