package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Facade wrapping the various functions used by the CreateSelectBooleanWizardPage
 */
public interface ISelectBooleanOptionsModel extends IOptionsModel {
    /** @return the selected value for the boolean component. */
    public IDataControlObject getSelectedAttribute();

    /** sets the selected value for the boolean. */
    public void setSelectedAttribute(IDataControlObject newObject);

    /**
     * @param input the data object identifying the boolean attribute e.g. po.selectedProperty
     * @return the status of the selected input data object, if the object cannot be
     *         associated with the data control intrastructure, it wont be valid.
     */
    public IStatus validBaseDataSource(IDataControlObject input);
	
    /**
     * @return the data object representing the base data source to be
     *   presented in the wizards combo box.
     */
    public IDataControlObject getBaseDataSource();
	
    /**
     * Returns the child attributes of the incoming data source object.
     */
    public List<? extends IDataControlObject> getChildAttributes(IDataControlObject obj);

    /**
     * @return the data controls
     */
    public List<? extends IDataControlObject> getDataControls();
	
    /**
     * @return the value for which is true
     */
    public String getSelectedValue();

    /**
     * sets the value for the selected attribute/row
     */
    public void setSelectedValue(String newValue);

    /**
     * @return the value for which is false 
     */
    public String getUnSelectedValue();
	
    /**
     * sets the value for the unselected attribute/row
     */
    public void setUnSelectedValue(String newValue);
	
    /** 
     * @return true if a model driven ADF binding was detected on the page, else false. 
     */
    public boolean hasModelDrivenBinding();
	
    /**
     * @return the name of the binding
     */
    public String getModelDrivenBindingName();
	
    /**
     * @return the user's selected binding name
     */
    public String getUserSelectedBindingName();
	
    /**
     * Sets the user's selected binding name
     */
    public void setUserSelectedBindingName( String input );
}
