/*
 * Models the identity-manager element of an SSL setup. Algorithm and password are written through
 * OverrideValuePropertyCustomBinding and enabled by CoherenceVersionEnabler. The provider and
 * key-store children are bound by path. Both children have getters taking createIfNecessary for
 * callers that need to write into them.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@GenerateXmlBinding(elementPath = "identity-manager")
public interface ISslIdentityManager extends IModelElementForXml {

	ModelElementType TYPE = new ModelElementType(ISslIdentityManager.class);

	/**
	 * NewSunX509 and SunX509 are offered as choices, but invalidValueSeverity 0 keeps other names
	 * from being flagged; SunX509 is shown when nothing is stored, and the enabler receives the
	 * range text [3.6 to decide whether the field is enabled.
	 */
	@PossibleValues(values = { "NewSunX509", "SunX509" }, invalidValueSeverity = 0)
	@Label(standard = "algorithm")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "algorithm")
	@DefaultValue("SunX509")
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	ValueProperty PROP_ALGORITHM = new ValueProperty(TYPE, "Algorithm");

	Value<String> getAlgorithm();

	void setAlgorithm(String algorithm);

	/**
	 * Provider child element typed as ISslProvider; the boolean overload of getProvider asks for
	 * the child to be created when it is absent.
	 */
	@XmlBinding(path = "provider")
	@Type(base = ISslProvider.class)
	ElementProperty PROP_PROVIDER = new ElementProperty(TYPE, "Provider");

	ISslProvider getProvider();

	ISslProvider getProvider(boolean createIfNecessary);

	/**
	 * Key-store child typed as IKeyStore, with the same createIfNecessary overload as the
	 * provider.
	 */
	@Type(base = IKeyStore.class)
	@XmlBinding(path = "key-store")
	ElementProperty PROP_KEY_STORE = new ElementProperty(TYPE, "KeyStore");

	IKeyStore getKeyStore();

	IKeyStore getKeyStore(boolean createIfNecessary);

	/**
	 * Marked as sensitive data and gated by the same version check as the algorithm; unlike the
	 * algorithm it has no default.
	 */
	@Label(standard = "password")
	@ValuePropertyCustomBinding(impl = OverrideValuePropertyCustomBinding.class, params = "password")
	@Enabler(impl = CoherenceVersionEnabler.class, params = "[3.6")
	@SensitiveData
	ValueProperty PROP_PASSWORD = new ValueProperty(TYPE, "Password");

	Value<String> getPassword();

	void setPassword(String password);

}
