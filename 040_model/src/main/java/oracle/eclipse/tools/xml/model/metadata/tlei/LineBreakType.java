package oracle.eclipse.tools.xml.model.metadata.tlei;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Line Break Type</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 */
public enum LineBreakType implements Enumerator {
	NONE(0, "none", "none"),
	BEFORE_AFTER(1, "beforeAfter", "before-after"),
	BEFORE_INSIDE_AFTER(2, "beforeInsideAfter", "before-inside-after"),
	AFTER(3, "after", "after");

	/**
	 * The '<em><b>None</b></em>' literal value.
	 * 
	 * @see #NONE
	 * @model name="none"
	 * @generated
	 * @ordered
	 */
	public static final int NONE_VALUE = 0;

	/**
	 * The '<em><b>Before After</b></em>' literal value.
	 * 
	 * @see #BEFORE_AFTER
	 * @model name="beforeAfter" literal="before-after"
	 * @generated
	 * @ordered
	 */
	public static final int BEFORE_AFTER_VALUE = 1;

	/**
	 * The '<em><b>Before Inside After</b></em>' literal value.
	 * 
	 * @see #BEFORE_INSIDE_AFTER
	 * @model name="beforeInsideAfter" literal="before-inside-after"
	 * @generated
	 * @ordered
	 */
	public static final int BEFORE_INSIDE_AFTER_VALUE = 2;

	/**
	 * The '<em><b>After</b></em>' literal value.
	 * 
	 * @see #AFTER
	 * @model name="after"
	 * @generated
	 * @ordered
	 */
	public static final int AFTER_VALUE = 3;

	/**
	 * An array of all the '<em><b>Line Break Type</b></em>' enumerators.
	 * 
	 * @generated
	 */
	private static final LineBreakType[] VALUES_ARRAY =
		new LineBreakType[] {
			NONE,
			BEFORE_AFTER,
			BEFORE_INSIDE_AFTER,
			AFTER,
		};

	/**
	 * A public read-only list of all the '<em><b>Line Break Type</b></em>' enumerators.
	 * 
	 * @generated
	 */
	public static final List<LineBreakType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Line Break Type</b></em>' literal with the specified literal value.
	 * 
	 * @param literal
	 *            the literal.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static LineBreakType get(final String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final LineBreakType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Line Break Type</b></em>' literal with the specified name.
	 * 
	 * @param name
	 *            the name.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static LineBreakType getByName(final String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			final LineBreakType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Line Break Type</b></em>' literal with the specified integer value.
	 * 
	 * @param value
	 *            the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 * @generated
	 */
	public static LineBreakType get(final int value) {
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case BEFORE_AFTER_VALUE:
			return BEFORE_AFTER;
		case BEFORE_INSIDE_AFTER_VALUE:
			return BEFORE_INSIDE_AFTER;
		case AFTER_VALUE:
			return AFTER;
		}
		return null;
	}

	/**
	 * The literal value.
	 * 
	 * @generated
	 * @ordered
	 */
	private final int value;

	/**
	 * The name.
	 * 
	 * @generated
	 * @ordered
	 */
	private final String name;

	/**
	 * The literal.
	 * 
	 * @generated
	 * @ordered
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 * 
	 * @generated
	 */
	private LineBreakType(final int value, final String name, final String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value.
	 * 
	 * @return the literal value.
	 * @generated
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Returns the name.
	 * 
	 * @return the name.
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the literal.
	 * 
	 * @return the literal.
	 * @generated
	 */
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
}
