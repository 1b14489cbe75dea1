/* Stand-in for the vendor's ADF model library (EjbDCDefinition): only what the project's callers use. */
package oracle.adfinternal.model.adapter.ejb;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;

public class EjbDCDefinition extends AbstractDefinition {
	public EjbDCDefinition(DataControlStructure a0) { }
}
