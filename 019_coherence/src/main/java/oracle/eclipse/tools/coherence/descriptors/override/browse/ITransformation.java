/*
 * Describes a Sapphire model element that is bound to a "transformation" XML element. It exposes
 * three string properties: algorithm, mode and padding. Each property maps to its own child
 * element and has a default and a list of suggested values. Because invalidValueSeverity is OK,
 * text outside a list is accepted without an error status.
 */
package oracle.eclipse.tools.coherence.descriptors.override.browse;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@XmlBinding(path = "transformation")
public interface ITransformation extends Element {

	/**
	 * Every property field below passes TYPE to its constructor, so this field must stay declared
	 * first.
	 */
	ElementType TYPE = new ElementType(ITransformation.class);

	// *** Algorithm ***

	@Label(standard = "algorithm")
	@XmlBinding(path = "algorithm")
	@DefaultValue(text = "RSA")
	@PossibleValues(values = { "AES", "Blowfish", "DES", "DESede", "PBEWithMD5AndDES", "PBEWithHmacSHA1AndDESede",
			"RC2", "RC4", "RC5", "RSA" }, invalidValueSeverity = Status.Severity.OK)
	ValueProperty PROP_ALGORITHM = new ValueProperty(TYPE, "Algorithm");

	/**
	 * Reads the "algorithm" child; when that element is absent, the Value falls back to the
	 * default "RSA".
	 */
	Value<String> getAlgorithm();

	void setAlgorithm(String value);

	// *** Mode ***

	@Label(standard = "mode")
	@XmlBinding(path = "mode")
	@DefaultValue(text = "NONE")
	@PossibleValues(values = { "NONE", "CBC", "CFB", "ECB", "OFB", "PCBC" }, invalidValueSeverity = Status.Severity.OK)
	ValueProperty PROP_MODE = new ValueProperty(TYPE, "Mode");

	/**
	 * Reads the "mode" child; when that element is absent, the Value falls back to "NONE".
	 */
	Value<String> getMode();

	void setMode(String value);

	// *** Padding ***

	@Label(standard = "padding")
	@XmlBinding(path = "padding")
	@DefaultValue(text = "PKCS1Padding")
	@PossibleValues(values = { "NoPadding", "PKCS5Padding", "SSL3Padding" }, invalidValueSeverity = Status.Severity.OK)
	ValueProperty PROP_PADDING = new ValueProperty(TYPE, "Padding");

	/**
	 * Reads the "padding" child; when that element is absent, the Value falls back to
	 * "PKCS1Padding".
	 */
	Value<String> getPadding();

	void setPadding(String value);

}
