package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Format Number Types</b></em>',
 * and utility methods for working with them.
 */
public enum FormatNumberTypes implements Enumerator
{
	/** The 'Number' literal object. */
	NUMBER(0, "number", "number"),
	/** The 'Currency' literal object. */
	CURRENCY(1, "currency", "currency"),
	/** The 'Percent' literal object. */
	PERCENT(2, "percent", "percent");

	/** The 'Number' literal value. */
	public static final int NUMBER_VALUE = 0;

	/** The 'Currency' literal value. */
	public static final int CURRENCY_VALUE = 1;

	/** The 'Percent' literal value. */
	public static final int PERCENT_VALUE = 2;

	private static final FormatNumberTypes[] VALUES_ARRAY = new FormatNumberTypes[] { NUMBER, CURRENCY, PERCENT };

	/** A public read-only list of all the 'Format Number Types' enumerators. */
	public static final List<FormatNumberTypes> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * @param literal the literal.
	 * @return the matching enumerator or <code>null</code>.
	 */
	public static FormatNumberTypes get(String literal)
	{
		for (FormatNumberTypes result : VALUES_ARRAY)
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
	public static FormatNumberTypes getByName(String name)
	{
		for (FormatNumberTypes result : VALUES_ARRAY)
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
	public static FormatNumberTypes get(int value)
	{
		switch (value)
		{
			case NUMBER_VALUE: return NUMBER;
			case CURRENCY_VALUE: return CURRENCY;
			case PERCENT_VALUE: return PERCENT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private FormatNumberTypes(int value, String name, String literal)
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
} //FormatNumberTypes
