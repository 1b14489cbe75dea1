/*
 * Describes a removable key-store element with three string properties (URL, password and type),
 * each read and written through the override custom binding under the XML element name passed as
 * its parameter. All three share the same version enabler with the same "[3.6" parameter, so they
 * become editable or disabled together. Each getter and setter pair is matched to its
 * ValueProperty constant by the property name given to the constructor.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionEnabler;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.IRemovable;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enabler;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.NonNullValue;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding
public interface IKeyStore extends IModelElementForXml,IRemovable
{
	ModelElementType TYPE = new ModelElementType( IKeyStore.class );
	@Label( standard = "URL" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "url" )
	@NonNullValue
	@Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );
	Value<String> getUrl();
	void setUrl( String value);
	/**
	 * The password is marked as sensitive data, so the framework handles it as secret text. Unlike
	 * the URL it has no non-null rule, so it may be left empty.
	 */
	@Label( standard = "password" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "password" )
	@Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	@SensitiveData
	ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" );
	Value<String> getPassword();
	void setPassword( String value );
	/**
	 * Only JKS and PKCS12 are offered as choices, and invalidValueSeverity 0 sets how a value
	 * outside that list is flagged. An unset type reads as JKS.
	 */
	@PossibleValues (values = {"JKS","PKCS12"}, invalidValueSeverity = 0)
	@Label( standard = "type" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "type" )
	@DefaultValue("JKS")
	@Enabler( impl = CoherenceVersionEnabler.class, params = "[3.6" )
	ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );
	Value<String> getType();
	void setType( String value );
}
