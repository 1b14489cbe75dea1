package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Sub Type Variations</b></em>'.
 * Refines the URI subtype: an absolute URI or a style sheet reference.
 */
public enum SubTypeVariations implements Enumerator {
	ABSOLUTE_URI_SUBTYPE_VARIATION(0, "absolute", "absolute"),
	STYLESHEET_URI_SUBTYPE_VARIATION(1, "stylesheet", "stylesheet");

	public static final int ABSOLUTE_URI_SUBTYPE_VARIATION_VALUE = 0;
	public static final int STYLESHEET_URI_SUBTYPE_VARIATION_VALUE = 1;

	private static final SubTypeVariations[] VALUES_ARRAY = values();

	public static final List<SubTypeVariations> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static SubTypeVariations get(final String literal) {
		for (final SubTypeVariations result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SubTypeVariations getByName(final String name) {
		for (final SubTypeVariations result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SubTypeVariations get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SubTypeVariations(final int value, final String name, final String literal) {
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
