package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IDocumentProviderOptionsModel;

/**
 * Interface for managing geomap related options
 */
public interface IGeoMapOptionsModel
    extends IOptionsModel, IDocumentProviderOptionsModel {

    /**
     * Return a list of available string attributes
     */
    List<String> getStringAttributeNames();

    /**
     * Return a list of available numeric attributes
     */
    List<String> getNumericAttributeNames();

    /**
     * Return the name of the address value
     * @return
     */
    String getAddressValue();
    
    /**
     * Set the address value to use
     * @param addressValue
     */
    void setAddressValue(String addressValue);
    
    /**
     * Return whether an address is part of the data
     * source
     * @return
     */
    boolean isAddressSelected();
    
    /**
     * Set whether an address is part of the data
     * source
     * @param addressSelected
     */
    void setAddressSelected(boolean addressSelected);
    
    /**
     * Return the label attribute to use for point options
     * @return
     */
    String getPointXValue();
    
    /**
     * setter for pointXValue
     * @param pointXValue
     */
    void setPointXValue(String pointXValue);
    
    /**
     * getter for pointYValue
     * @return
     */
    String getPointYValue();
    
    /**
     * setter for pointYValue
     * @param pointYValue
     */
    void setPointYValue(String pointYValue);
    
    /**
     * getter for isRowAsMaster
     * @return
     */
    boolean isRowAsMaster();
    
    /**
     * setter for rowAsMaster
     * @param rowAsMaster
     */
    void setRowAsMaster(boolean rowAsMaster);
}
