/*
 * Enumerates three dialog kinds as an EMF Enumerator, where each constant carries an integer
 * value, an upper-case name and a lower-case hyphenated literal. get(String) looks up by literal,
 * getByName by name and get(int) by number, and each returns null when nothing matches. matches
 * lets an INSERT_MODIFY kind stand in for either single kind.
 */
package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum DialogTypeKind implements Enumerator {
	INSERT_MODIFY(2, "INSERT_MODIFY", "insert-modify"), 
	INSERT(0, "INSERT", "insert"), 
	MODIFY(1, "MODIFY", "modify");

	public static final int INSERT_MODIFY_VALUE = 2;
	public static final int INSERT_VALUE = 0;
	public static final int MODIFY_VALUE = 1;
	/**
	 * The array follows declaration order, not value order, so an index into it or into VALUES is
	 * not the constant's value: index 0 holds INSERT_MODIFY, whose value is 2.
	 */
	private static final DialogTypeKind[] VALUES_ARRAY = new DialogTypeKind[] { 
			INSERT_MODIFY, INSERT, MODIFY, };

	public static final List<DialogTypeKind> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal, so get("insert-modify") gives
	 * INSERT_MODIFY while get("INSERT_MODIFY") gives null; a null argument also gives null.
	 */
	public static DialogTypeKind get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DialogTypeKind result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the upper-case name, so getByName("INSERT_MODIFY") finds the constant that
	 * get(String) misses.
	 */
	public static DialogTypeKind getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			DialogTypeKind result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Any number other than 0, 1 or 2 falls through the switch and yields null.
	 */
	public static DialogTypeKind get(int value) {
		switch (value) {
		case INSERT_VALUE:
			return INSERT;
		case MODIFY_VALUE:
			return MODIFY;
		case INSERT_MODIFY_VALUE:
			return INSERT_MODIFY;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DialogTypeKind(int value, String name, String literal) {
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

	/**
	 * @param dialogTypeKind
	 *            The kind being compared against.
	 * @return True if 'this' DialogTypeKind matches the passed in
	 *         dialogTypeKind value
	 */
	public boolean matches(DialogTypeKind dialogTypeKind) {
		// Reading dialogTypeKind.value throws NullPointerException when the argument is null.
		// Example: INSERT_MODIFY.matches(MODIFY) takes the MODIFY case and is true because this
		// value is 2, while INSERT.matches(MODIFY) is false.
		switch (dialogTypeKind.value) {
		case INSERT_VALUE:
			return value == INSERT_VALUE || value == INSERT_MODIFY_VALUE;
		case MODIFY_VALUE:
			return value == MODIFY_VALUE || value == INSERT_MODIFY_VALUE;
		case INSERT_MODIFY_VALUE:
			//whoever is the passed in value, both Insert and Modify match
			return true;
		}
		
		// Reached only if a constant whose value lies outside 0 to 2 is added without a matching
		// case.
		throw new IllegalStateException("One of the cases above must be true unless the enum has changed out of sync");
	}
}
