/*
 * Sapphire model interface for the ssl element, with its XML binding generated from the
 * annotations. The protocol is a value read and written by OverrideValuePropertyCustomBinding and
 * falls back to TLS when nothing is stored. The identity and trust managers are child elements
 * with their own types.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

/**
 * SSL settings of a socket provider: the protocol and the identity and trust managers.
 */
@GenerateXmlBinding(elementPath = "ssl")
@Label(standard = "SSL")
public interface ISsl extends IModelElementForXml {

	ModelElementType TYPE = new ModelElementType(ISsl.class);

	@Label(standard = "protocol")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "protocol")
	@DefaultValue("TLS")
	ValueProperty PROP_PROTOCOL = new ValueProperty(TYPE, "Protocol");

	Value<String> getProtocol();

	void setProtocol(String protocol);

	/**
	 * Only a getter is declared for this property, so the manager is reached and edited through
	 * the returned element.
	 */
	@Type(base = ISslIdentityManager.class)
	ElementProperty PROP_IDENTITY_MANAGER = new ElementProperty(TYPE, "IdentityManager");

	ISslIdentityManager getIdentityManager();

	@Type(base = ISslTrustManager.class)
	ElementProperty PROP_TRUST_MANAGER = new ElementProperty(TYPE, "TrustManager");

	ISslTrustManager getTrustManager();
}
