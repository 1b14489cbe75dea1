/*
 * Stand-in for task search criteria of the cloud task server (Tasktop Code2Cloud): a column
 * compared with a value, or criteria joined by AND, OR or NOT. The text form, e.g.
 * (status = 'NEW' AND summary ~ 'login'), is what CriteriaParser reads.
 */
package com.tasktop.c2c.server.common.service.domain.criteria;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

public class Criteria
{
  public enum Operator
  {
    EQUALS("="), NOT_EQUALS("!="), LESS_THAN("<"), GREATER_THAN(">"), STRING_CONTAINS("~"), AND("AND"), OR("OR"), NOT("NOT"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    final String symbol;

    Operator(String symbol)
    {
      this.symbol = symbol;
    }
  }

  private final Operator operator;

  private final String columnName;

  private final String columnValue;

  private final List<Criteria> subCriteria;

  /** The column compared with the value. */
  public Criteria(String columnName, Operator operator, String columnValue)
  {
    this.operator = operator;
    this.columnName = columnName;
    this.columnValue = columnValue;
    this.subCriteria = new ArrayList<Criteria>();
  }

  /** AND or OR of the criteria, or NOT of the one criteria. */
  public Criteria(Operator operator, List<Criteria> subCriteria)
  {
    this.operator = operator;
    this.columnName = null;
    this.columnValue = null;
    this.subCriteria = new ArrayList<Criteria>(subCriteria);
  }

  public Operator getOperator()
  {
    return operator;
  }

  public String getColumnName()
  {
    return columnName;
  }

  public String getColumnValue()
  {
    return columnValue;
  }

  public List<Criteria> getSubCriteria()
  {
    return subCriteria;
  }

  /** Whether a task with these field values meets the criteria; a list field meets it when one element does. */
  public boolean matches(Function<String, Object> fields)
  {
    switch (operator)
    {
      case AND:
        return subCriteria.stream().allMatch(c -> c.matches(fields));
      case OR:
        return subCriteria.stream().anyMatch(c -> c.matches(fields));
      case NOT:
        return !subCriteria.get(0).matches(fields);
      case NOT_EQUALS:
        return !new Criteria(columnName, Operator.EQUALS, columnValue).matches(fields);
      default:
        Object value = fields.apply(columnName);
        if (value instanceof Collection)
        {
          return ((Collection<?>) value).stream().anyMatch(this::matchesValue);
        }
        return matchesValue(value);
    }
  }

  private boolean matchesValue(Object value)
  {
    if (value == null)
    {
      return false;
    }
    String text = value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format((Date) value) : value.toString(); //$NON-NLS-1$
    switch (operator)
    {
      case STRING_CONTAINS:
        return text.toLowerCase().contains(columnValue.toLowerCase());
      case LESS_THAN:
        return compare(text, columnValue) < 0;
      case GREATER_THAN:
        return compare(text, columnValue) > 0;
      default:
        return text.equals(columnValue);
    }
  }

  private static int compare(String a, String b)
  {
    try
    {
      return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
    }
    catch (NumberFormatException e)
    {
      return a.compareTo(b);
    }
  }

  @Override
  public String toString()
  {
    if (columnName != null)
    {
      return columnName + ' ' + operator.symbol + " '" + columnValue.replace("\\", "\\\\").replace("'", "\\'") + '\''; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
    if (operator == Operator.NOT)
    {
      return "NOT " + subCriteria.get(0); //$NON-NLS-1$
    }
    StringBuilder sb = new StringBuilder("("); //$NON-NLS-1$
    for (Criteria criteria : subCriteria)
    {
      sb.append(sb.length() > 1 ? " " + operator.symbol + ' ' : "").append(criteria); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return sb.append(')').toString();
  }
}
