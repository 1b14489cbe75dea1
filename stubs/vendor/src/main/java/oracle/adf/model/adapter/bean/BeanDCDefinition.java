/* Stand-in for the vendor's ADF model library (BeanDCDefinition): the definition of a data control over its structure. */
package oracle.adf.model.adapter.bean;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;

public class BeanDCDefinition extends AbstractDefinition {
	public BeanDCDefinition(DataControlStructure dcs) { super(dcs); }
}
