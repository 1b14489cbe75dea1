package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Action Servlet Context Type</b></em>'.
 * The servlet context an action URI is resolved in.
 */
public enum ActionServletContextType implements Enumerator {
	FOREIGN_SERVLET_URI(0, "foreignServletUri", "foreign-servlet-uri");

	public static final int FOREIGN_SERVLET_URI_VALUE = 0;

	private static final ActionServletContextType[] VALUES_ARRAY = values();

	public static final List<ActionServletContextType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static ActionServletContextType get(final String literal) {
		for (final ActionServletContextType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ActionServletContextType getByName(final String name) {
		for (final ActionServletContextType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ActionServletContextType get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ActionServletContextType(final int value, final String name, final String literal) {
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
