package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Tag Attribute Markers</b></em>'.
 * Keys of tag class annotations that name one of the tag's attributes.
 */
public enum TagAttributeMarkers implements Enumerator {
	INCLUDE_TAG_URI_ATTRIBUTE(0, "includeTagUriAttribute", "include-tag-uri-attribute");

	public static final int INCLUDE_TAG_URI_ATTRIBUTE_VALUE = 0;

	private static final TagAttributeMarkers[] VALUES_ARRAY = values();

	public static final List<TagAttributeMarkers> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static TagAttributeMarkers get(final String literal) {
		for (final TagAttributeMarkers result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static TagAttributeMarkers getByName(final String name) {
		for (final TagAttributeMarkers result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static TagAttributeMarkers get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private TagAttributeMarkers(final int value, final String name, final String literal) {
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
