package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * What a binding dialog offers as a source: anything, value references or resources, each with an int value, a name and an XML literal.
 */
public enum SourceKindType implements Enumerator {
	ANY(0, "ANY", "any"), 
	VALREF(1, "VALREF", "valref"), 
	RESOURCE(2, "RESOURCE", "resource");

	public static final int ANY_VALUE = 0;
	public static final int VALREF_VALUE = 1;
	public static final int RESOURCE_VALUE = 2;

	private static final SourceKindType[] VALUES_ARRAY = new SourceKindType[] { ANY, VALREF, RESOURCE, };

	public static final List<SourceKindType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Looks up a value by its XML literal and returns null when nothing matches.
	 */
	public static SourceKindType get(String literal) {
		for (SourceKindType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static SourceKindType getByName(String name) {
		for (SourceKindType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static SourceKindType get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private SourceKindType(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}

}
