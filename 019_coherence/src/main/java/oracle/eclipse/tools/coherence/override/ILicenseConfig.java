/*
 * Models the license-config element as two enumerated properties, edition name and license mode.
 * Each is bound through the override custom binding and defaulted by the override provider from a
 * path under license-config. Each property has a String setter alongside the typed one, so callers
 * can set either raw text or an enum constant.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.OverrideDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.OverrideValuePropertyCustomBinding;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBinding;

@GenerateXmlBinding (elementPath = "license-config")
public interface ILicenseConfig extends IModelElementForXml
{
	ModelElementType TYPE = new ModelElementType( ILicenseConfig.class );
	// The binding is given the child element name alone, while the default provider is given the
	// path that includes license-config, such as "license-config/edition-name".
	@Type( base = EditionName.class )
	@Label( standard = "editor name" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "edition-name" )
	@DefaultValueProvider( impl = OverrideDefaultValueProvider.class, params = "license-config/edition-name" )
	ValueProperty PROP_EDITION_NAME = new ValueProperty( TYPE, "EditionName" );
	Value<EditionName> getEditionName();
	void setEditionName( String value );
	void setEditionName( EditionName value );
	@Type( base = LicenseMode.class )
	@Label( standard = "license mode" )
	@ValuePropertyCustomBinding( impl = OverrideValuePropertyCustomBinding.class, params = "license-mode" )
	@DefaultValueProvider (impl = OverrideDefaultValueProvider.class, params = "license-config/license-mode")
	ValueProperty PROP_LICENSE_MODE = new ValueProperty( TYPE, "LicenseMode" );
	Value<LicenseMode> getLicenseMode();
	void setLicenseMode( String value );
	void setLicenseMode( LicenseMode value);
}
