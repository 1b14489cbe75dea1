package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Format Date Types</b></em>',
 * and utility methods for working with them.
 */
public enum FormatDateTypes implements Enumerator
{
	/** The 'Date' literal object. */
	DATE(0, "date", "date"),
	/** The 'Time' literal object. */
	TIME(1, "time", "time"),
	/** The 'Both' literal object. */
	BOTH(2, "both", "both");

	/** The 'Date' literal value. */
	public static final int DATE_VALUE = 0;

	/** The 'Time' literal value. */
	public static final int TIME_VALUE = 1;

	/** The 'Both' literal value. */
	public static final int BOTH_VALUE = 2;

	private static final FormatDateTypes[] VALUES_ARRAY = new FormatDateTypes[] { DATE, TIME, BOTH };

	/** A public read-only list of all the 'Format Date Types' enumerators. */
	public static final List<FormatDateTypes> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static FormatDateTypes get(String literal)
	{
		for (FormatDateTypes result : VALUES_ARRAY)
		{
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * @param name the name.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static FormatDateTypes getByName(String name)
	{
		for (FormatDateTypes result : VALUES_ARRAY)
		{
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * @param value the integer value.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static FormatDateTypes get(int value)
	{
		switch (value)
		{
			case DATE_VALUE: return DATE;
			case TIME_VALUE: return TIME;
			case BOTH_VALUE: return BOTH;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private FormatDateTypes(int value, String name, String literal)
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
} //FormatDateTypes
