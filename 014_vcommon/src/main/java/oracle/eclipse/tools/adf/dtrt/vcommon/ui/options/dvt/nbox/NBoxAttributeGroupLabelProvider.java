package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.nbox;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxAttributeGroup;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.AttributeGroupLabelProvider;

/**
 * Renders the NBox attribute group rows. It adds the section label in the fourth column and leaves
 * the other columns to AttributeGroupLabelProvider.
 */
public class NBoxAttributeGroupLabelProvider extends AttributeGroupLabelProvider {                  

    /**
     * Constructs NBox attribute group label provider
     */
    public NBoxAttributeGroupLabelProvider (){
        super();        
    }   
    
    @Override
    public String getColumnText(Object element, int columnIndex) {
        
        // Index 3 is the SECTIONLABEL ordinal. A group with no section label returns null here.
        if (columnIndex == 3 && element instanceof INBoxAttributeGroup) {
            INBoxAttributeGroup nboxAttributeGroup = (INBoxAttributeGroup)element;
               return nboxAttributeGroup.getSectionLabel();
        }
        
        return super.getColumnText(element, columnIndex);
    }
       
      
}
