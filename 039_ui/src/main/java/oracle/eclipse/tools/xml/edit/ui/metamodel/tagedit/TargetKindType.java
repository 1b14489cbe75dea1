package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Where a binding is written: into the tag attribute or into the tag body, each with an int value, a name and an XML literal.
 */
public enum TargetKindType implements Enumerator {
	ATTRIBUTE(0, "ATTRIBUTE", "attribute"), 
	BODY(1, "BODY", "body");

	public static final int ATTRIBUTE_VALUE = 0;
	public static final int BODY_VALUE = 1;

	private static final TargetKindType[] VALUES_ARRAY = new TargetKindType[] { ATTRIBUTE, BODY, };

	public static final List<TargetKindType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Looks up a value by its XML literal and returns null when nothing matches.
	 */
	public static TargetKindType get(String literal) {
		for (TargetKindType result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static TargetKindType getByName(String name) {
		for (TargetKindType result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static TargetKindType get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private TargetKindType(int value, String name, String literal) {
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
