/* Stand-in for the vendor's ADF model library (BeanDCDefinition): only what the project's callers use. */
package oracle.adf.model.adapter.bean;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;

public class BeanDCDefinition extends AbstractDefinition {
	public BeanDCDefinition(DataControlStructure a0) { }
}
