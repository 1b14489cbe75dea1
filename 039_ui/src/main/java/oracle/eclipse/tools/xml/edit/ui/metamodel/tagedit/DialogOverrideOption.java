package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * How a field's own dialog relates to the dialog the document supplies: keep the default, override it or suppress it, each with an int value, a name and an XML literal.
 */
public enum DialogOverrideOption implements Enumerator {
	DEFAULT(0, "DEFAULT", "default"), 
	OVERRIDE(1, "OVERRIDE", "override"), 
	SUPPRESS(2, "SUPPRESS", "suppress");

	public static final int DEFAULT_VALUE = 0;
	public static final int OVERRIDE_VALUE = 1;
	public static final int SUPPRESS_VALUE = 2;

	private static final DialogOverrideOption[] VALUES_ARRAY = new DialogOverrideOption[] { DEFAULT, OVERRIDE, SUPPRESS, };

	public static final List<DialogOverrideOption> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Looks up a value by its XML literal and returns null when nothing matches.
	 */
	public static DialogOverrideOption get(String literal) {
		for (DialogOverrideOption result : VALUES_ARRAY) {
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static DialogOverrideOption getByName(String name) {
		for (DialogOverrideOption result : VALUES_ARRAY) {
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static DialogOverrideOption get(int value) {
		return value >= 0 && value < VALUES_ARRAY.length ? VALUES_ARRAY[value] : null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private DialogOverrideOption(int value, String name, String literal) {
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
