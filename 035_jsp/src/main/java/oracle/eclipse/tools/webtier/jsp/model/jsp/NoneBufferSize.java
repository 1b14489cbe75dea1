package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The page directive's buffer value that turns buffering off. Name and literal are the same lowercase word.
 */
public enum NoneBufferSize implements Enumerator
{
	NONE(0, "none", "none");

	public static final int NONE_VALUE = 0;

	private static final NoneBufferSize[] VALUES_ARRAY = values();

	public static final List<NoneBufferSize> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator with the literal, or null.
	 */
	public static NoneBufferSize get(String literal)
	{
		for (NoneBufferSize result : VALUES_ARRAY)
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
	public static NoneBufferSize getByName(String name)
	{
		return get(name);
	}

	/**
	 * Returns the enumerator with the int value, or null.
	 */
	public static NoneBufferSize get(int value)
	{
		switch (value)
		{
			case NONE_VALUE:
				return NONE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private NoneBufferSize(int value, String name, String literal)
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
