/*
 * Enumerates the kinds of value a tag attribute can hold, as an EMF Enumerator that gives each
 * kind an int value, a camel-case name and a hyphenated literal. The three static lookups search
 * one cached array of the literals: by literal text, by name or by value. Each returns null when
 * nothing matches. The value lookup indexes the array directly, so each literal's value must equal
 * its position in the declaration.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Sub Types</b></em>'.
 * Kinds of value a tag attribute holds; each picks the chooser dialog and the dependency handling
 * for the attribute.
 */
public enum SubTypes implements Enumerator {
	/**
	 * Each constructor call takes value, name and literal in that order. The name is the
	 * camel-case form that getByName matches, and the literal is the hyphenated form that
	 * get(String) and toString use; for example, IMAGE_URI_SUBTYPE has name imageUri and literal
	 * image-uri.
	 */
	UNSET(0, "unset", "unset"),
	URI_SUBTYPE(1, "uri", "uri"),
	IMAGE_URI_SUBTYPE(2, "imageUri", "image-uri"),
	XML_URI_SUBTYPE(3, "xmlUri", "xml-uri"),
	ADF_URI_SUBTYPE(4, "adfUri", "adf-uri"),
	DATA_TYPE_SUBTYPE(5, "type", "type"),
	STYLE_SUBTYPE(6, "style", "style"),
	STYLE_CLASS_SUBTYPE(7, "styleClass", "style-class"),
	ADF_STYLE_CLASS_SUBTYPE(8, "adfStyleClass", "adf-style-class"),
	JSF_ACTION_SUBTYPE(9, "jsfAction", "jsf-action"),
	ADF_ACTION_SUBTYPE(10, "adfAction", "adf-action"),
	JSF_ACTION_LISTENER_SUBTYPE(11, "jsfActionListener", "jsf-action-listener"),
	JSF_VALUE_LISTENER_SUBTYPE(12, "jsfValueListener", "jsf-value-listener"),
	JSF_VALIDATOR_SUBTYPE(13, "jsfValidator", "jsf-validator"),
	JSF_VALIDATOR_ID_SUBTYPE(14, "jsfValidatorId", "jsf-validator-id"),
	JSF_CONVERTER_ID_SUBTYPE(15, "jsfConverterId", "jsf-converter-id"),
	RESOURCE_BUNDLE_BASENAME(16, "basename", "basename"),
	RESOURCE_KEY_SUBTYPE(17, "resourceKey", "resource-key"),
	TIME_ZONE_SUBTYPE(18, "timeZone", "time-zone"),
	VAR_NAME_SUBTYPE(19, "varName", "var-name"),
	FIELD_NAME_SUBTYPE(20, "fieldName", "field-name"),
	PAGE_DEFN_EL_CONTEXT(21, "pageDefnElContext", "page-defn-el-context"),
	ID_REF_SUBTYPE(22, "idRef", "id-ref"),
	MAF_STYLE_CLASS_SUBTYPE(23, "mafStyleClass", "maf-style-class"),
	MAF_ACTION_SUBTYPE(24, "mafAction", "maf-action"),
	MAF_FRAGMENT_URI_SUBTYPE(25, "mafFragmentUri", "maf-fragment-uri");

	/**
	 * Int forms of the values, usable as switch cases; each must match the value passed to its
	 * literal's constructor above.
	 */
	public static final int UNSET_VALUE = 0;
	public static final int URI_SUBTYPE_VALUE = 1;
	public static final int IMAGE_URI_SUBTYPE_VALUE = 2;
	public static final int XML_URI_SUBTYPE_VALUE = 3;
	public static final int ADF_URI_SUBTYPE_VALUE = 4;
	public static final int DATA_TYPE_SUBTYPE_VALUE = 5;
	public static final int STYLE_SUBTYPE_VALUE = 6;
	public static final int STYLE_CLASS_SUBTYPE_VALUE = 7;
	public static final int ADF_STYLE_CLASS_SUBTYPE_VALUE = 8;
	public static final int JSF_ACTION_SUBTYPE_VALUE = 9;
	public static final int ADF_ACTION_SUBTYPE_VALUE = 10;
	public static final int JSF_ACTION_LISTENER_SUBTYPE_VALUE = 11;
	public static final int JSF_VALUE_LISTENER_SUBTYPE_VALUE = 12;
	public static final int JSF_VALIDATOR_SUBTYPE_VALUE = 13;
	public static final int JSF_VALIDATOR_ID_SUBTYPE_VALUE = 14;
	public static final int JSF_CONVERTER_ID_SUBTYPE_VALUE = 15;
	public static final int RESOURCE_BUNDLE_BASENAME_VALUE = 16;
	public static final int RESOURCE_KEY_SUBTYPE_VALUE = 17;
	public static final int TIME_ZONE_SUBTYPE_VALUE = 18;
	public static final int VAR_NAME_SUBTYPE_VALUE = 19;
	public static final int FIELD_NAME_SUBTYPE_VALUE = 20;
	public static final int PAGE_DEFN_EL_CONTEXT_VALUE = 21;
	public static final int ID_REF_SUBTYPE_VALUE = 22;
	public static final int MAF_STYLE_CLASS_SUBTYPE_VALUE = 23;
	public static final int MAF_ACTION_SUBTYPE_VALUE = 24;
	public static final int MAF_FRAGMENT_URI_SUBTYPE_VALUE = 25;

	/**
	 * Taken once because values() returns a fresh copy on every call; every lookup below reads
	 * this array.
	 */
	private static final SubTypes[] VALUES_ARRAY = values();

	/**
	 * A read-only view over the same array, so callers can list the literals but not change them.
	 */
	public static final List<SubTypes> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static SubTypes get(final String literal) {
		// A linear search that compares toString, which is the literal; a null argument matches
		// nothing, so null comes back.
		for (final SubTypes result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the camel-case name, not the literal: getByName("timeZone") finds TIME_ZONE_SUBTYPE,
	 * while getByName("time-zone") returns null.
	 */
	public static SubTypes getByName(final String name) {
		for (final SubTypes result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SubTypes get(final int value) {
		// The bounds check keeps out-of-range values from throwing: get(25) gives
		// MAF_FRAGMENT_URI_SUBTYPE, while get(26) or get(-1) gives null.
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SubTypes(final int value, final String name, final String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal, so the enumerator prints as it is written in the XML files.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
