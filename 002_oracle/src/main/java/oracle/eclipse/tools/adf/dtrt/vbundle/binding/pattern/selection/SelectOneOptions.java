/*
 * Holds the settings for single-selection list bindings. The model provider is fixed at
 * construction, and getBinding obtains the CtrlList from it on each call rather than storing one.
 * The other fields describe where the list's values come from: a data control, an accessor, the
 * list and display attributes, and the target attributes. A flag records whether the list of
 * values is defined in the model. A model list binding name can also be kept. Apart from the
 * provider, each value is a plain get or set with no checks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.List;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider;

public final class SelectOneOptions extends PatternOptions {
    private final ADFSelectionModelProvider _modelProvider;
    private DataControl _listDataSourceDC; // Datacontrol containing the attr used as datasource for the lov
    private AccessorDef _listDataSource; // ViewObjects
    private AttributeDef _listAttribute; // Attribute within the view objects
    private AttributeDef _displayAttribute; // Attribute that can be used to display Hints
    /**
     * Starts false until setLovDefinedInModel is called.
     */
    private boolean _isLovDefinedInModel = false;
    private String _modelListBindingName;
    /**
     * The list is kept as given, not copied, so later changes by the caller show through.
     */
    private List<AttributeDef> _targetAttributes;

    /**
     * Each call asks the provider again. A binding that is not a CtrlList throws
     * ClassCastException.
     */
    public CtrlList getBinding() {
        return (CtrlList) _modelProvider.getOrCreateUnpopulatedBinding();
    }

    public boolean isLovDefinedInModel() {
        return _isLovDefinedInModel;
    }

    public void setLovDefinedInModel(boolean isLovDefinedInModel) {
        this._isLovDefinedInModel = isLovDefinedInModel;
    }

    /**
     * Package-private, so instances come only from code in this package.
     */
    SelectOneOptions(ADFSelectionModelProvider modelProvider) {
        _modelProvider = modelProvider;
    }

    public DataControl getListDataSourceDC() {
        return _listDataSourceDC;
    }

    public void setListDataSourceDC(DataControl dc) {
        this._listDataSourceDC = dc;
    }

    public AccessorDef getListDataSource() {
        return _listDataSource;
    }

    public void setListDataSource(AccessorDef accessorDef) {
        this._listDataSource = accessorDef;
    }

    public AttributeDef getListAttribute() {
        return _listAttribute;
    }

    public void setListAttribute(AttributeDef attributeDef) {
        this._listAttribute = attributeDef;
    }

    public AttributeDef getDisplayAttribute() {
        return _displayAttribute;
    }

    public void setDisplayAttribute(AttributeDef attributeDef) {
        this._displayAttribute = attributeDef;
    }

    public String getModelListBindingName() {
        return _modelListBindingName;
    }

    public void setModelListBindingName(String name) {
        this._modelListBindingName = name;
    }

    public List<AttributeDef> getTargetAttributeDefs() {
        return _targetAttributes;
    }

    public void setTargetAttributeDefs(List<AttributeDef> targetAttributeDefs) {
        this._targetAttributes = targetAttributeDefs;
    }

}
