package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Inclusion Uri Type</b></em>'.
 * When an included URI is pulled into the page: while compiling or at run time.
 */
public enum InclusionUriType implements Enumerator {
	COMPILE_TIME(0, "compileTime", "compile-time"),
	RUNTIME(1, "runtime", "runtime");

	public static final int COMPILE_TIME_VALUE = 0;
	public static final int RUNTIME_VALUE = 1;

	private static final InclusionUriType[] VALUES_ARRAY = values();

	public static final List<InclusionUriType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static InclusionUriType get(final String literal) {
		for (final InclusionUriType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static InclusionUriType getByName(final String name) {
		for (final InclusionUriType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static InclusionUriType get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private InclusionUriType(final int value, final String name, final String literal) {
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
