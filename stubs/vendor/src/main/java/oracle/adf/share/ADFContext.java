/*
 * Keeps five scope maps and an evaluator that reads only EL property paths over them, with no EL
 * operators or functions. This stub shares one context across the whole program, unlike ADF, whose
 * getCurrent answers the context bound to the calling thread; it also lacks a getPageFlowScope
 * accessor, so that scope is read only through expressions.
 */
package oracle.adf.share;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.share.expr.ExpressionEvaluator;

/**
 * The ADF runtime context of a program: its request, page-flow, view, session and application
 * scopes and an EL evaluator over them.  One context is current for the whole program.
 */
public class ADFContext
{
  private static volatile ADFContext current;

  private final Map<String, Object> requestScope = new ConcurrentHashMap<String, Object>();
  private final Map<String, Object> pageFlowScope = new ConcurrentHashMap<String, Object>();
  private final Map<String, Object> viewScope = new ConcurrentHashMap<String, Object>();
  private final Map<String, Object> sessionScope = new ConcurrentHashMap<String, Object>();
  private final Map<String, Object> applicationScope = new ConcurrentHashMap<String, Object>();
  private final ExpressionEvaluator evaluator = new Evaluator(this);

  /** The program's current context, created on first use. */
  public static ADFContext getCurrent()
  {
    ADFContext context = current;
    if (context == null)
    {
      synchronized (ADFContext.class)
      {
        if (current == null)
          current = new ADFContext();
        context = current;
      }
    }
    return context;
  }

  public Map<String, Object> getRequestScope() { return requestScope; }
  public Map<String, Object> getViewScope() { return viewScope; }
  public Map<String, Object> getSessionScope() { return sessionScope; }
  public Map<String, Object> getApplicationScope() { return applicationScope; }

  public ExpressionEvaluator getExpressionEvaluator()
  {
    return evaluator;
  }

  /** Resolves a top-level EL name: a scope's name, else a variable of the scopes, narrowest first. */
  Object resolveName(String name)
  {
    if ("requestScope".equals(name)) return requestScope;
    if ("pageFlowScope".equals(name)) return pageFlowScope;
    if ("viewScope".equals(name)) return viewScope;
    if ("sessionScope".equals(name)) return sessionScope;
    if ("applicationScope".equals(name)) return applicationScope;
    for (Map<String, Object> scope : new Map[] { requestScope, viewScope, pageFlowScope, sessionScope, applicationScope })
    {
      if (scope.containsKey(name))
        return scope.get(name);
    }
    return null;
  }

  /** The evaluator of a context: dotted and bracketed property paths over maps and bean getters. */
  private static final class Evaluator implements ExpressionEvaluator
  {
    private final ADFContext context;

    Evaluator(ADFContext context)
    {
      this.context = context;
    }

    public Object evaluate(String text)
    {
      if (text == null)
        return null;
      String trimmed = text.trim();
      int start = expressionStart(trimmed, 0);
      if (start == 0)
      {
        int end = trimmed.indexOf('}', 2);
        if (end == trimmed.length() - 1)
          return path(trimmed.substring(2, end).trim());
      }
      if (expressionStart(text, 0) < 0)
        return text;
      StringBuilder out = new StringBuilder();
      int from = 0;
      while (true)
      {
        int s = expressionStart(text, from);
        int e = s < 0 ? -1 : text.indexOf('}', s + 2);
        if (s < 0 || e < 0)
        {
          out.append(text.substring(from));
          return out.toString();
        }
        out.append(text, from, s);
        Object value = path(text.substring(s + 2, e).trim());
        if (value != null)
          out.append(value);
        from = e + 1;
      }
    }

    private static int expressionStart(String text, int from)
    {
      int hash = text.indexOf("#{", from);
      int dollar = text.indexOf("${", from);
      if (hash < 0) return dollar;
      if (dollar < 0) return hash;
      return Math.min(hash, dollar);
    }

    private Object path(String expression)
    {
      String[] steps = expression.replace("['", ".").replace("[\"", ".").replace("']", "").replace("\"]", "")
          .replace('[', '.').replace("]", "").split("\\.");
      if (steps.length == 0 || steps[0].trim().length() == 0)
        return null;
      Object value = context.resolveName(steps[0].trim());
      for (int i = 1; i < steps.length && value != null; i++)
        value = property(value, steps[i].trim());
      return value;
    }

    /**
     * A bean with no such getter gives null here, where standard EL raises
     * PropertyNotFoundException.
     */
    private static Object property(Object base, String name)
    {
      if (base instanceof Map)
        return ((Map<?, ?>) base).get(name);
      if (name.length() == 0)
        return null;
      String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
      for (String prefix : new String[] { "get", "is" })
      {
        try
        {
          Method getter = base.getClass().getMethod(prefix + suffix);
          return getter.invoke(base);
        }
        catch (Exception e)
        {
          // try the next form
        }
      }
      return null;
    }
  }
}
