/*
 * Turns EL text into ELExpression objects or value-reference lists, leaving all parsing to the
 * shared ELExpressionLRUCache singleton. The two public ELExpression getters pick a search mode:
 * ALL accepts any text the cache gives both an escape type and raw text for, while SIMPLE_ONLY
 * also needs the cache to report the text as simple. getExpressions wraps text lacking a leading
 * "#{" or "${" in "#{...}" before asking the cache for value references.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.util.List;

import oracle.eclipse.tools.application.common.services.el.ELExpressionLRUCache;

public class ValueReferenceELParser2 implements IValueReferenceELParser
{
	private enum ELSearchType
	{
		/**
		 * Only simple EL expression is returned. A simple EL expression is one that just has the following structure:
		 * <ul>
		 * <li>normal-id.</li>
		 * <li>normal-id.property-name</li>
		 * <li>normal-id[<literal>].property-name</li>
		 * </ul>
		 */
		SIMPLE_ONLY,
		/**
		 * All EL expression is returned, including expression like #{1+1}
		 */
		ALL
	}

	/**
	 * Shared instance; the parser holds no fields, so one object serves every caller.
	 */
	public static final ValueReferenceELParser2 INSTANCE = new ValueReferenceELParser2();

	// ======================================================================
	public ELExpression getSimpleELExpression(final String elExpression)
	{
		return getELExpression(elExpression, ELSearchType.SIMPLE_ONLY);
	}

	public ELExpression getELExpression(final String elExpression)
	{
		return getELExpression(elExpression, ELSearchType.ALL);
	}

	@Override
	public List<ValueReferenceELParser.ValueReferenceELExpr> getExpressionUnescaped(String elExpression)
	{
		return ELExpressionLRUCache.INSTANCE.getValueRefs(elExpression);
	}

	// ------------------------------------------------------------------------
	private ELExpression getELExpression(final String elExpression, final ELSearchType searchType)
	{
		// trim the expression String
		final String trimmedText = elExpression.trim();

		// The text is trimmed first, so "  #{a} " is looked up as "#{a}"; a null argument fails in
		// trim with a NullPointerException.
		ELExpression elExpr = maybeGetExpression(trimmedText, searchType);
		if(elExpr != null)
		{
			return elExpr;
		}

		return null;
	}

	// ------------------------------------------------------------------------
	private ELExpression maybeGetExpression(final String trimmedText, final ELSearchType searchType)
	{
		final ELExpression.EscapeType escapeType = ELExpressionLRUCache.INSTANCE
			.getEscapeType(trimmedText);
		final String rawText = ELExpressionLRUCache.INSTANCE.getRawElText(trimmedText);
		// If the cache gives no escape type or no raw text, the text is not treated as EL and null
		// is returned.
		if((escapeType != null) && (rawText != null))
		{
			if((searchType == ELSearchType.ALL) || ELExpressionLRUCache.INSTANCE.isSimpleElExpr(trimmedText))
			{
				return new ELExpression(escapeType, rawText);
			}
		}

		return null;
	}

	// ------------------------------------------------------------------------
	public List<ValueReferenceELParser.ValueReferenceELExpr> getExpressions(final String elText)
	{
		// For example, "a.b" is sent as "#{a.b}", while "${a.b}" passes through unchanged; a null
		// argument throws in startsWith.
		if(elText.startsWith("#{") ||
			elText.startsWith("${"))
		{
			return getExpressionUnescaped(elText);
		}
		// wrap unescaped text so it can be parsed as an EL expression
		return getExpressionUnescaped(String.format("#{%s}", elText));
	}
}
