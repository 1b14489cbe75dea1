package oracle.eclipse.tools.webtier.jsp.model.jsp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * The kind of component a jsp:plugin action embeds. Name and literal are the same lowercase word.
 */
public enum PlugInType1 implements Enumerator
{
	BEAN(0, "bean", "bean"), APPLET(1, "applet", "applet");

	public static final int BEAN_VALUE = 0;

	public static final int APPLET_VALUE = 1;

	private static final PlugInType1[] VALUES_ARRAY = values();

	public static final List<PlugInType1> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the enumerator with the literal, or null.
	 */
	public static PlugInType1 get(String literal)
	{
		for (PlugInType1 result : VALUES_ARRAY)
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
	public static PlugInType1 getByName(String name)
	{
		return get(name);
	}

	/**
	 * Returns the enumerator with the int value, or null.
	 */
	public static PlugInType1 get(int value)
	{
		switch (value)
		{
			case BEAN_VALUE:
				return BEAN;
			case APPLET_VALUE:
				return APPLET;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private PlugInType1(int value, String name, String literal)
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
