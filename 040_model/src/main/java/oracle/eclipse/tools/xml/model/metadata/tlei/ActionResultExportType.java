package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Action Result Export Type</b></em>'.
 * How an action tag exports its result: inline in the page or into a variable.
 */
public enum ActionResultExportType implements Enumerator {
	INLINE(0, "inline", "inline"),
	VARIABLE(1, "variable", "variable");

	public static final int INLINE_VALUE = 0;
	public static final int VARIABLE_VALUE = 1;

	private static final ActionResultExportType[] VALUES_ARRAY = values();

	public static final List<ActionResultExportType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static ActionResultExportType get(final String literal) {
		for (final ActionResultExportType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ActionResultExportType getByName(final String name) {
		for (final ActionResultExportType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ActionResultExportType get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ActionResultExportType(final int value, final String name, final String literal) {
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
