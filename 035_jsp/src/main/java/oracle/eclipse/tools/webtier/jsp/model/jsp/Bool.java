package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Boolean attribute values of JSP actions and directives. Name and literal are the same lowercase word.
 */
public enum Bool implements Enumerator
{
	TRUE(0, "true", "true"), FALSE(1, "false", "false"), YES(2, "yes", "yes"), NO(3, "no", "no");

	public static final int TRUE_VALUE = 0;

	public static final int FALSE_VALUE = 1;

	public static final int YES_VALUE = 2;

	public static final int NO_VALUE = 3;

	private static final Bool[] VALUES_ARRAY = values();

	public static final List<Bool> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator with the literal, or null.
	 */
	public static Bool get(String literal)
	{
		for (Bool result : VALUES_ARRAY)
		{
			if (result.literal.equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the enumerator with the name, or null.
	 */
	public static Bool getByName(String name)
	{
		return get(name);
	}

	/**
	 * Returns the enumerator with the int value, or null.
	 */
	public static Bool get(int value)
	{
		switch (value)
		{
			case TRUE_VALUE:
				return TRUE;
			case FALSE_VALUE:
				return FALSE;
			case YES_VALUE:
				return YES;
			case NO_VALUE:
				return NO;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Bool(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue()
	{
		return value;
	}

	public String getName()
	{
		return name;
	}

	public String getLiteral()
	{
		return literal;
	}

	@Override
	public String toString()
	{
		return literal;
	}
}
