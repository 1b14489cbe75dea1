package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IAttributeGroupOptionsModel;

/**
 * Adds the header and item list for the second (area) column of the NBox attribute group table.
 */
public interface INBoxAttributeGroupOptionsModel extends IAttributeGroupOptionsModel  {
    
    /**
     * Returns label for second column.
     * @return the label 
     */
    public String getSecondColumnHeader();
    
    /**
     * Returns string array of items for second column.
     * @return items for second column.
     */
    public String[] getSecondColumnItems();
    

}
