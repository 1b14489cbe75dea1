package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.variables.IFieldNameWithDots;
import oracle.eclipse.tools.application.common.services.variables.MethodReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.ValueReference.FieldInfo;
import oracle.eclipse.tools.common.util.jdt.JavaUtil;

import org.eclipse.jst.jsf.context.IModelContext;

/**
 * Builds script text for value and method references: prefix, then the reference expression, then
 * suffix. Subclasses supply the prefix, suffix and id, and may override the per-reference
 * builders.
 */
public abstract class AbstractScriptHandler implements IScriptHandler
{
  protected final IModelContext       _context;

  public AbstractScriptHandler(final IModelContext context)
  {
    _context = context;
  }

  public String computeExpression(final ValueReference valRef)
  {
    final StringBuilder expr = new StringBuilder(getScriptPrefix());
    expr.append(internalComputeExprStr(valRef));
    expr.append(getScriptSuffix());
    return expr.toString();
  }
  
  public String computeExpression(final MethodReference methodReference)
  {
    final StringBuilder expr = new StringBuilder(getScriptPrefix());
    expr.append(doComputeExprStr(methodReference));
    expr.append(getScriptSuffix());
    return expr.toString();
  }
  
  private String internalComputeExprStr(final ValueReference valRef)
  {
    // Variables whose type implements IFieldNameWithDots take a single field name that may itself
    // contain dots; all others are walked field by field.
    if (valRef.getVariable().getType() instanceof IFieldNameWithDots)
    {
      return doComputeBundleExpr(valRef);
    }
    return doComputeVarExpr(valRef);
  }
    
  protected String doComputeBundleExpr(final ValueReference valRef)
  {
    // Bundles will be used without a direct field name.
    // They may also have a field that use '.' inside the name.
    final StringBuilder expr = new StringBuilder(valRef.getVariable().getName());
    final String fieldName = valRef.getFieldName();
    if (fieldName != null)
    {
      // A dotted field name written as ".a.b" would read as two lookups, so it is quoted as one
      // key: msgs['a.b'] rather than msgs.a.b.
      if (fieldName.contains("."))
      {
        // field name is not a valid JavaScript identifier because it has a dot inside;
        // use quotes to indicate this is really one identifier: '<field name>'.
        expr.append("['");
        expr.append(fieldName);
        expr.append("']");
      }
      else
      {
        expr.append('.');
        expr.append(fieldName);
      }
    }
    return expr.toString();
  }

  protected String doComputeVarExpr(final ValueReference valRef)
  {
    final StringBuilder expr = new StringBuilder(valRef.getVariable().getName());
    // A null result leaves just the variable name, e.g. "bean" with no property segments.
    final FieldInfo[] fields = valRef.getFieldsInfo(_context);
    if (fields != null)
    {
      for (int i = 0; i < fields.length; i++)
      {
        final FieldInfo fi = fields[i];

        // Bean properties cannot have dots inside and they must
        // be valid JavaScript identifiers, however keywords are not allowed.
        final boolean isIllegalSegment = (!JavaUtil.isIdentifier(fi.mFieldName)) || JavaUtil.isKeyword(fi.mFieldName);
        if (isIllegalSegment)
        {
          // use string-literal notation to indicate this is one identifier.
          expr.append("['");
          expr.append(fi.mFieldName);
          expr.append("']");
        }
        else
        {
          expr.append('.');
          expr.append(fi.mFieldName);
        }
      }
    }
    return expr.toString();
  }
  
  /**
   * The method name is always appended with a dot and is never bracket-quoted, e.g. bean.save.
   */
  protected String doComputeExprStr(final MethodReference methodReference)
  {
    final StringBuilder expr = new StringBuilder(internalComputeExprStr(methodReference.getValueReference()));
    expr.append('.');
    expr.append(methodReference.getMethodName());
    return expr.toString();
  }
}
