/*
 * Lists the four ways a local address provider can be given, each constant carrying the label
 * shown in the editor.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "local address provider" )
public enum LocalAddressProvider1212Options {
	@Label( standard = "address name" )
	ADDRESS_NAME,
	@Label( standard = "local address" )
	LOCAL_ADDRESS,
	@Label( standard = "class" )
	INSTANCE_CLASS,
	@Label( standard = "factory" )
	INSTANCE_FACTORY
}
