/*
 * Models the root "transformation" XML element as three string properties: algorithm, mode and
 * padding. Each property is bound to a child element of the same name, labelled, given a list of
 * suggested values and given a default. Callers read each property as a Value wrapper through its
 * getter and write it as a plain string through its setter.
 */
package oracle.eclipse.tools.coherence.override.browse;

import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.xml.IModelForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBindingModelImpl;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@GenerateXmlBindingModelImpl
@RootXmlBinding( elementName = "transformation" )
public interface ITransformation extends IModelForXml
{
	/**
	 * Element type that every property constant below is registered against; the implementing
	 * class also builds its namespace resolver from it.
	 */
	ModelElementType TYPE = new ModelElementType( ITransformation.class );

	//@formatter:off
	@PossibleValues( 
			values = {"AES", "Blowfish", "DES", "DESede", "PBEWithMD5AndDES", "PBEWithHmacSHA1AndDESede", "RC2", "RC4", "RC5", "RSA"}, invalidValueSeverity = 0
	)
	@XmlBinding( path = "algorithm" )
	@Label( standard = "algorithm" )
	@DefaultValue( "RSA" )
	ValueProperty PROP_ALGORITHM = new ValueProperty( TYPE, "Algorithm" );

	/**
	 * The mode choices include "NONE", which is also the default when no mode child element is
	 * present.
	 */
	@PossibleValues( 
			values = {"NONE", "CBC", "CFB", "ECB", "OFB", "PCBC"}, invalidValueSeverity = 0
	)
	@XmlBinding( path = "mode" )
	@Label( standard = "mode" )
	@DefaultValue( "NONE" )
	ValueProperty PROP_MODE = new ValueProperty( TYPE, "Mode" );

	@PossibleValues( 
			values = {"NoPadding", "PKCS5Padding", "SSL3Padding"}, invalidValueSeverity = 0
	)
	@XmlBinding( path = "padding" )
	@Label( standard = "padding" )
	@DefaultValue( "PKCS1Padding")
	ValueProperty PROP_PADDING = new ValueProperty( TYPE, "Padding" );

	//@formatter:on

	// *** Algorithm ***

	Value<String> getAlgorithm();

	/**
	 * Takes the raw text; the implementing class turns an empty string into null before storing
	 * it.
	 */
	void setAlgorithm( String algorithm );

	// *** Mode ***

	Value<String> getMode();

	void setMode( String mode );

	// *** Padding ***

	Value<String> getPadding();

	void setPadding( String padding );

}
