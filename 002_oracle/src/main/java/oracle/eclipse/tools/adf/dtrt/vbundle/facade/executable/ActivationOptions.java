package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The literals of the enumeration '<em><b>Activation Options</b></em>': when the region of a task
 * flow binding is activated, as its <code>activation</code> attribute names it.
 */
public enum ActivationOptions implements Enumerator {
	IMMEDIATE(0, "IMMEDIATE", "immediate"),

	DEFERRED(1, "DEFERRED", "deferred"),

	CONDITIONAL(2, "CONDITIONAL", "conditional");

	public static final List<ActivationOptions> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

	/**
	 * Returns the literal with the given literal string, or null.
	 */
	public static ActivationOptions get(String literal) {
		for (ActivationOptions result : values()) {
			if (result.literal.equals(literal)) {
				return result;
			}
		}
		return null;
	}

	private final int value;
	private final String name;
	private final String literal;

	private ActivationOptions(int value, String name, String literal) {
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
