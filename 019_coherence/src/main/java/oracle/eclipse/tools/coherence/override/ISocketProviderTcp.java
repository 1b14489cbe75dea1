/*
 * Socket provider variant whose Id cannot be edited and whose kind defaults to TCP; only these two
 * inherited properties are redeclared, so everything else comes from ISocketProvider.
 */
package oracle.eclipse.tools.coherence.override;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.ReadOnly;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding
@Label(standard = "TCP socket provider")
public interface ISocketProviderTcp extends ISocketProvider {

	ModelElementType TYPE = new ModelElementType(ISocketProviderTcp.class);

	/**
	 * Read-only on this type, so the id cannot be edited.
	 */
	@ReadOnly
	ValueProperty PROP_ID = new ValueProperty(TYPE, ISocketProvider.PROP_ID);

	/**
	 * Replaces the inherited SYSTEM default with TCP.
	 */
	@DefaultValue("TCP")
	ValueProperty PROP_SOCKET_PROVIDER_OPTIONS = new ValueProperty(TYPE, ISocketProvider.PROP_SOCKET_PROVIDER_OPTIONS);

}
