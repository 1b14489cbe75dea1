package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The scope a JSP variable lives in. Name and literal are the same lowercase word.
 */
public enum Scope implements Enumerator
{
	PAGE(0, "page", "page"), SESSION(1, "session", "session"), REQUEST(2, "request", "request"), APPLICATION(3, "application", "application");

	public static final int PAGE_VALUE = 0;

	public static final int SESSION_VALUE = 1;

	public static final int REQUEST_VALUE = 2;

	public static final int APPLICATION_VALUE = 3;

	private static final Scope[] VALUES_ARRAY = values();

	public static final List<Scope> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator with the literal, or null.
	 */
	public static Scope get(String literal)
	{
		for (Scope result : VALUES_ARRAY)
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
	public static Scope getByName(String name)
	{
		return get(name);
	}

	/**
	 * Returns the enumerator with the int value, or null.
	 */
	public static Scope get(int value)
	{
		switch (value)
		{
			case PAGE_VALUE:
				return PAGE;
			case REQUEST_VALUE:
				return REQUEST;
			case SESSION_VALUE:
				return SESSION;
			case APPLICATION_VALUE:
				return APPLICATION;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private Scope(int value, String name, String literal)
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
