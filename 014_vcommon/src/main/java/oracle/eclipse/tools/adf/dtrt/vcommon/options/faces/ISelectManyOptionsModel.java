package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

/**
 * Facade wrapping the various functions used by the CreateSelectOneViewWizardPage
 */
public interface ISelectManyOptionsModel extends IOptionsModel {

    /**
     * @return the model data object representing the base
     * element e.g. pageDef.iterator
     */
    public IDataControlObject getBaseDataSource();
    
    /**
     * @return the attribute that identifies the table/row
     * being iterated against.
     */
    public IDataControlObject getBaseAttribute();

    /**
     * Sets the attribute that identifies the table
     * being iterated against e.g. target, po.target
     */
    public void setBaseAttribute( IDataControlObject newList );
    
    /**
     * @return the list of attributes to bind against
     * the base data control element e.g. name,department
     */
    public List<? extends IDataControlChild> getDisplayAttributes();
    
    /**
     * Sets the list of attributes to bind against the base
     * data control element
     */
    public void setDisplayAttributes( List<? extends IDataControlChild> attributeNames );
    
    /**
     * @return the list of child attributes
     */
    public List<? extends IDataControlChild> getChildAttributes();
    
}
