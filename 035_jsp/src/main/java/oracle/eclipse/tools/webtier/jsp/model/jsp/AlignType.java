package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Each constant carries an int value, a name and a literal; all three are the same lowercase word
 * here, so lookups by name or literal match the same constant.
 */
public enum AlignType implements Enumerator
{
	TOP(0, "top", "top"), MIDDLE(1, "middle", "middle"), BOTTOM(2, "bottom", "bottom"), LEFT(3, "left", "left"),
	RIGHT(4, "right", "right");;

	/**
	 * The '<em><b>TOP</b></em>' literal value.
	 * @see #TOP
	 */
	public static final int TOP_VALUE = 0;

	/**
	 * The '<em><b>MIDDLE</b></em>' literal value.
	 * @see #MIDDLE
	 */
	public static final int MIDDLE_VALUE = 1;

	/**
	 * The '<em><b>BOTTOM</b></em>' literal value.
	 * @see #BOTTOM
	 */
	public static final int BOTTOM_VALUE = 2;

	/**
	 * The '<em><b>LEFT</b></em>' literal value.
	 * @see #LEFT
	 */
	public static final int LEFT_VALUE = 3;

	/**
	 * The '<em><b>RIGHT</b></em>' literal value.
	 * @see #RIGHT
	 */
	public static final int RIGHT_VALUE = 4;

	/**
	 * An array of all the '<em><b>Align Type</b></em>' enumerators.
	 */
	private static final AlignType[] VALUES_ARRAY = new AlignType[]
	{TOP, MIDDLE, BOTTOM, LEFT, RIGHT,};

	/**
	 * A public read-only list of all the '<em><b>Align Type</b></em>' enumerators.
	 */
	public static final List<AlignType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Align Type</b></em>' literal with the specified literal value.
	 */
	public static AlignType get(String literal)
	{
		// Scans in declaration order and matches on toString(), which returns the literal; the
		// match is case-sensitive, and an unknown literal gives null rather than an exception.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AlignType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Align Type</b></em>' literal with the specified name.
	 */
	public static AlignType getByName(String name)
	{
		// A null name never matches, because equals is called on the constant's name, so the
		// result is null and no exception is thrown.
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			AlignType result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Align Type</b></em>' literal with the specified integer value.
	 */
	public static AlignType get(int value)
	{
		// The case labels are the *_VALUE constants, which must stay equal to the ints passed to
		// the constructors; any other int, such as 5 or -1, returns null.
		switch (value)
		{
			case TOP_VALUE:
				return TOP;
			case MIDDLE_VALUE:
				return MIDDLE;
			case BOTTOM_VALUE:
				return BOTTOM;
			case LEFT_VALUE:
				return LEFT;
			case RIGHT_VALUE:
				return RIGHT;
		}
		return null;
	}

	/**
	 * The literal value of the enumerator.
	 */
	private final int value;

	/**
	 * The name of the enumerator.
	 */
	private final String name;

	/**
	 * The literal meaning of the enumerator.
	 */
	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private AlignType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * Returns the name of this enumerator.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String getLiteral()
	{
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString()
	{
		// Returns the literal, not the Java constant name, so TOP prints as "top" and get(String)
		// can find it again.
		return literal;
	}

}
