/* Stand-in for the vendor's ADF model library (EjbDefinition): the definition of a data control over its structure. */
package oracle.adfinternal.model.adapter.ejb;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;

public class EjbDefinition extends AbstractDefinition {
	public EjbDefinition(DataControlStructure dcs) { super(dcs); }
}
