/*
 * Enumerates six value-reference filter kinds as an EMF Enumerator, where each constant carries an
 * integer value, an upper-case name and a lower-case literal. get(String) looks up by literal,
 * getByName by name and get(int) by number, and each returns null when nothing matches.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ValRefFilterType implements Enumerator {
	STRING(0, "STRING", "string"), 
	NUMERIC(1, "NUMERIC", "numeric"), 
	STRING_NUMERIC(2, "STRING_NUMERIC", "string-numeric"), 
	DATE(3, "DATE", "date"), 
	BOOLEAN(4, "BOOLEAN", "boolean"), 
	ENUMERABLE(5, "ENUMERABLE", "enumerable");

	public static final int STRING_VALUE = 0;
	public static final int NUMERIC_VALUE = 1;
	public static final int STRING_NUMERIC_VALUE = 2;
	public static final int DATE_VALUE = 3;
	public static final int BOOLEAN_VALUE = 4;
	public static final int ENUMERABLE_VALUE = 5;
	/**
	 * The array is in value order, so for any value from 0 to 5, VALUES.get(v) and get(v) agree;
	 * for example, both yield DATE for 3.
	 */
	private static final ValRefFilterType[] VALUES_ARRAY = new ValRefFilterType[] {
			STRING, NUMERIC, STRING_NUMERIC, DATE, BOOLEAN, ENUMERABLE, };

	public static final List<ValRefFilterType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on the literal through toString: get("string-numeric") yields STRING_NUMERIC, but
	 * get("STRING_NUMERIC") yields null and needs getByName instead.
	 */
	public static ValRefFilterType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ValRefFilterType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ValRefFilterType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ValRefFilterType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * A number outside 0 to 5, such as 6 or -1, yields null rather than an exception.
	 */
	public static ValRefFilterType get(int value) {
		switch (value) {
		case STRING_VALUE:
			return STRING;
		case NUMERIC_VALUE:
			return NUMERIC;
		case STRING_NUMERIC_VALUE:
			return STRING_NUMERIC;
		case DATE_VALUE:
			return DATE;
		case BOOLEAN_VALUE:
			return BOOLEAN;
		case ENUMERABLE_VALUE:
			return ENUMERABLE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ValRefFilterType(int value, String name, String literal) {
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
	 * Returns the literal rather than the constant name, and that literal is what get(String)
	 * compares against.
	 */
	@Override
	public String toString() {
		return literal;
	}

}
