package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Dependency Type</b></em>'.
 * How an attribute value ties the page to another file.
 */
public enum DependencyType implements Enumerator {
	FILE_REFERENCE(0, "fileReference", "file-reference"),
	FILE_DEPENDENCY(1, "fileDependency", "file-dependency");

	public static final int FILE_REFERENCE_VALUE = 0;
	public static final int FILE_DEPENDENCY_VALUE = 1;

	private static final DependencyType[] VALUES_ARRAY = values();

	public static final List<DependencyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal with the given text, as written in the XML files, or <code>null</code>.
	 */
	public static DependencyType get(final String literal) {
		for (final DependencyType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DependencyType getByName(final String name) {
		for (final DependencyType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DependencyType get(final int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DependencyType(final int value, final String name, final String literal) {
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
