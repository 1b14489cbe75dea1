/*
 * Three display choices, class, factory or query, with no XML serialization declared.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "MBean Options" )
public enum MBeanOptions
{
	@Label( standard = "class" ) MBEAN_CLASS,
	@Label( standard = "factory" ) MBEAN_FACTORY,
	@Label( standard = "query" ) MBEAN_QUERY;
}
