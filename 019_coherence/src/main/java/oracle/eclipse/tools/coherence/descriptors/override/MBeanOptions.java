/*
 * Three MBean choices that declare only display labels and no serialization tokens.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label(standard="MBean Options")
public enum MBeanOptions
{
	@Label(standard="class")	
	MBEAN_CLASS,
	
	@Label(standard="factory")	
	MBEAN_FACTORY,
	
	@Label(standard="query")
	MBEAN_QUERY
}
