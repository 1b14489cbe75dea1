package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.faces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;

/**
 * Model for the select boolean options which holds data from various sources 
 * in an UI agnostic fashion so that they can be eventually converted to an actual 
 * SelectBooleanOptions object.
 */
public class SelectBooleanOptionsModel implements ISelectBooleanOptionsModel {
    
    
    /**
     * Passed in once and exposed as given; this class never modifies it.
     */
    private final List<? extends IDataControlObject> _dataControls;

    // custom LOVs in the base data source.
    private List<? extends StructureObjectCustomization.LOV> _modelLOVs;
    
    
    // Used to validate the base data source selected by the user.
    private IValidator _validator;
    
    // Attribute selected by the user for this operation
    private IDataControlObject _selectedAttribute;


    // Selected value by the user for true
    private String _selectedValue;

    // Selected value by the user for false
    private String _unSelectedValue;

    // Server defined list binding name selected by the user
    private String _selectedServerListBinding;

    /**
     * The LOV list passed here is only replaced when setSelectedAttribute is called, so it
     * reflects the initial attribute until then.
     */
    public SelectBooleanOptionsModel(IDataControlObject selectedAttribute,
                                     List<? extends IDataControlObject> dataControls,
                                     List<? extends StructureObjectCustomization.LOV> modelLOVs,
                                     IValidator validator) {
        this._selectedAttribute = selectedAttribute;
        this._dataControls = dataControls;
        this._modelLOVs = modelLOVs;
        this._validator = validator;
    }

    /**
     * Validates the passed in IDataControlObject is one of our valid base data sources.
     * @param dcObject
     */
    public IStatus validBaseDataSource(IDataControlObject dcObject) {
        // Delegates entirely to the validator given at construction, which must not be null.
        return _validator.validate(dcObject);
    }

    /**
     * Return the base data source for selected attribute or null which means its not there.
     */
    public IDataControlObject getBaseDataSource() {
        // Null when no attribute is selected; otherwise the attribute's parent is treated as the
        // base data source.
        return _selectedAttribute == null ? null : _selectedAttribute.getParent();
    }


    /**
     * Return list of the children of the passed data control object whose
     * definition type is 30.
     * @param dcObject
     */
    public List<? extends IDataControlObject> getChildAttributes(IDataControlObject dcObject) {
        // Keeps only DataControlChild entries with definition type 30, and returns a read-only
        // copy so callers cannot alter the filtered set.
        List<IDataControlChild> list = new ArrayList<IDataControlChild>();
        for (IDataControlChild child : dcObject.getChildren()) {
            if (child instanceof DataControlChild) {
                Object decoratedObject = ((DataControlChild)child).getDecoratedObject();
                if (decoratedObject instanceof NamedDefinition &&
                    ((NamedDefinition)decoratedObject).getDefinitionType() ==
                    30) {
                    list.add(child);
                }
            }
        }
        return Collections.unmodifiableList(list);
    }

    public List<? extends IDataControlObject> getDataControls() {
        return _dataControls;
    }


    public IDataControlObject getSelectedAttribute() {
        return _selectedAttribute;
    }

    /**
     * Sets the value for the selected attribute by the user.
     * This also recomputes the custom LOVs for the new selection.
     * @param selectedAttribute
     */
    public void setSelectedAttribute(IDataControlObject selectedAttribute) {
        this._selectedAttribute = selectedAttribute;
        // depending on the selected attribute, the custom LOVs change.
        if (_selectedAttribute instanceof IDataControlChild) {
            IDataControlChild child = (IDataControlChild)_selectedAttribute;
            // Reassigning the attribute resets the LOVs, so hasModelDrivenBinding and the binding
            // name follow the new selection.
            this._modelLOVs = StructureUtil.computeResolvableLOVs(child);
        } else {
            this._modelLOVs = Collections.emptyList();
        }
    }

    /**
     * Return the selected value
     */
    public String getSelectedValue() {
        return _selectedValue;
    }

    /**
     * Set the selected value
     * @param selectedValue
     */
    public void setSelectedValue(String selectedValue) {
        this._selectedValue = selectedValue;
    }

    /**
     * Return the unselected value
     */
    public String getUnSelectedValue() {
        return _unSelectedValue;
    }

    /**
     * Set the unselected value
     * @param unSelectedValue
     */
    public void setUnSelectedValue(String unSelectedValue) {
        this._unSelectedValue = unSelectedValue;
    }
    
    /**
     * @return whether there is a model driven custom LOV present at the selected base data source.
     */
    public boolean hasModelDrivenBinding() {
        // Null list, empty list and a null first entry all count as no model-driven binding.
        if (this._modelLOVs != null && !this._modelLOVs.isEmpty() &&
            this._modelLOVs.get(0) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the name of the first model driven LOV, or an empty string if there is none.
     */
    public String getModelDrivenBindingName() {
        // Only the first LOV is reported; an empty string, never null, means there is none.
        return hasModelDrivenBinding() ? this._modelLOVs.get(0).getName() : "";
    }

    /**
     * Return the currently selected server defined results list
     */
    public String getUserSelectedBindingName() {
        return this._selectedServerListBinding;
    }
    
    /**
     * Set the currently selected server defined result list
     * @param bindingName
     */
    public void setUserSelectedBindingName(String bindingName) {
        this._selectedServerListBinding = bindingName;
    }
    


}
