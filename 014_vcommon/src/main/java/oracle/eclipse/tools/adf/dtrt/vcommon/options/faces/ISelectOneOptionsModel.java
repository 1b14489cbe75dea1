package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

import org.eclipse.core.runtime.IStatus;

/**
 * Facade wrapping the various functions used by the CreateSelectOneViewWizardPage
 */
public interface ISelectOneOptionsModel extends IOptionsModel {
    
    /*
     * We need the getTargetAttributes to be based on the getListDataSource and getListDataSource() != null
     *
     */ 	
    
    /**
     * @return the list containing all the sub table Attributes that
     * could be used as part of a dialog for selecting
     * the name/value pair.
     */
    public List<? extends IDataControlObject> getTargetAttributes();
    
    /**
     * Sets the list containing all the sub table Attributes that
     * could be used as part of a dialog for selecting
     * the name/value pair.
     */
    public void setTargetAttributes(List<? extends IDataControlObject> newList);
    
    /*
     * @return the list containing all the target Attributes that
     * could be used as part of a dialog for selecting
     * the name/value pair.
     */
    public List<? extends IDataControlObject> getAllTargetAttributes();
    	
    /**
     * @return the datacontrols
     */
    public List<? extends IDataControlObject> getDataControls();
    
    /*
     * Returns the current data control that the wizard is
     * based off of e.g. poService.files. Modifying this
     * item will cause the data control tree to be 
     * recreated.
     */ 	
    public IDataControlObject getListDataSource();
    
    /*
     * Sets the data control object the wizard should be based off. 
     * of e.g. poService.files. Update the data control tree which
     * lists the sample values (similar to the RPC equivalent).
     */ 	
    public void setListDataSource(IDataControlObject item);
	
    /**
     * @return the name Attribute e.g. "priority"
     */
    public IDataControlObject getListAttribute();
	
    /*
     * Sets the name Attribute e.g. "priority"
     */
    public void setListAttribute(IDataControlObject newNameAttr);

    /*
     * @return the value Attribute e.g. "name"
     */
    public IDataControlObject getDisplayAttribute();
	
    /*
     * Sets the value Attribute e.g. "name"
     */
    public void setDisplayAttribute(IDataControlObject newValueAttr);
    
    /*
     * @param input the data object identifying the backing list
     * @return the status of the selected input data object, if the object cannot be
     * associated with the data control intrastructure, it wont be valid.
     */
    public IStatus validListDataSource(IDataControlObject input);

    /**
     * Returns the child attributes of the incoming data source object.
     */
    public List<? extends IDataControlObject> getChildAttributes(IDataControlObject obj);
	
    /*
     * Returns true if the wizard was configured for a ADF model layer list binding
     */
    public boolean hasModelListBinding();
	
    /*
     * Returns the name of the model driven list binding
     */
    public String getModelListBindingName(); 	
	
    /**
     * @return true if the wizard is configured to create a collection
     * else false if just for one row.
     */
    public boolean isCollection();
	
    /**
     * @return the model data object representing the base
     * element e.g. pageDef.iterator
     */
    public IDataControlObject getBaseDataSource();
	
}
