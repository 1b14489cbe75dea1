package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Content Format Type</b></em>'.
 * How the body of a tag is laid out when the page source is formatted.
 */
public enum ContentFormatType implements Enumerator {
	INDENT(0, "indent", "indent"),
	PRESERVE(1, "preserve", "preserve"),
	INLINE(2, "inline", "inline");

	public static final int INDENT_VALUE = 0;
	public static final int PRESERVE_VALUE = 1;
	public static final int INLINE_VALUE = 2;

	private static final ContentFormatType[] VALUES_ARRAY = values();

	public static final List<ContentFormatType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static ContentFormatType get(final String literal) {
		for (final ContentFormatType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ContentFormatType getByName(final String name) {
		for (final ContentFormatType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ContentFormatType get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ContentFormatType(final int value, final String name, final String literal) {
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
