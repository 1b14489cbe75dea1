/*
 * Stand-in for the task search criteria parser of the cloud task server (Tasktop
 * Code2Cloud): reads the text form that Criteria writes. OR binds looser than AND, NOT binds
 * tightest; values are quoted with ' (\ escapes) or single words.
 */
package com.tasktop.c2c.server.common.service.domain.criteria;

import java.util.ArrayList;
import java.util.List;

import com.tasktop.c2c.server.common.service.domain.criteria.Criteria.Operator;

public class CriteriaParser
{
  private final String text;

  private int pos;

  private CriteriaParser(String text)
  {
    this.text = text;
  }

  /** The criteria of the text; IllegalArgumentException when it is malformed. */
  public static Criteria parse(String text)
  {
    CriteriaParser parser = new CriteriaParser(text);
    Criteria criteria = parser.expression(Operator.OR);
    parser.skipBlanks();
    if (parser.pos < text.length())
    {
      throw parser.error();
    }
    return criteria;
  }

  private Criteria expression(Operator join)
  {
    List<Criteria> parts = new ArrayList<Criteria>();
    parts.add(join == Operator.OR ? expression(Operator.AND) : factor());
    while (keyword(join.symbol))
    {
      parts.add(join == Operator.OR ? expression(Operator.AND) : factor());
    }
    return parts.size() == 1 ? parts.get(0) : new Criteria(join, parts);
  }

  private Criteria factor()
  {
    if (keyword("NOT")) //$NON-NLS-1$
    {
      return new Criteria(Operator.NOT, List.of(factor()));
    }
    skipBlanks();
    if (pos < text.length() && text.charAt(pos) == '(')
    {
      pos++;
      Criteria criteria = expression(Operator.OR);
      skipBlanks();
      if (pos >= text.length() || text.charAt(pos++) != ')')
      {
        throw error();
      }
      return criteria;
    }
    String column = word();
    skipBlanks();
    Operator operator = null;
    for (Operator candidate : new Operator[] { Operator.NOT_EQUALS, Operator.EQUALS, Operator.LESS_THAN,
        Operator.GREATER_THAN, Operator.STRING_CONTAINS })
    {
      if (text.startsWith(candidate.symbol, pos))
      {
        operator = candidate;
        pos += candidate.symbol.length();
        break;
      }
    }
    if (operator == null || column.isEmpty())
    {
      throw error();
    }
    skipBlanks();
    return new Criteria(column, operator, pos < text.length() && text.charAt(pos) == '\'' ? quoted() : word());
  }

  private boolean keyword(String keyword)
  {
    skipBlanks();
    int end = pos + keyword.length();
    if (text.regionMatches(true, pos, keyword, 0, keyword.length())
        && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end))))
    {
      pos = end;
      return true;
    }
    return false;
  }

  private String word()
  {
    int start = pos;
    while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)) && "()=!<>~'".indexOf(text.charAt(pos)) < 0) //$NON-NLS-1$
    {
      pos++;
    }
    return text.substring(start, pos);
  }

  private String quoted()
  {
    StringBuilder sb = new StringBuilder();
    for (pos++; pos < text.length(); pos++)
    {
      char c = text.charAt(pos);
      if (c == '\'')
      {
        pos++;
        return sb.toString();
      }
      sb.append(c == '\\' && pos + 1 < text.length() ? text.charAt(++pos) : c);
    }
    throw error();
  }

  private void skipBlanks()
  {
    while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
    {
      pos++;
    }
  }

  private IllegalArgumentException error()
  {
    return new IllegalArgumentException("Malformed criteria at " + pos + ": " + text); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
