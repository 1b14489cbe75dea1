/*
 * Turns value and method references into expression strings by placing a computed body between the
 * script prefix and suffix that IScriptHandler implementations supply. For a variable whose type
 * is a resource bundle, the body indexes the bundle by key. For any other variable it is a dotted
 * field path resolved through the model context given at construction. A method reference reuses
 * its value reference's body and appends the method name.
 */
package oracle.eclipse.tools.webtier.common.services.documentservices;

import oracle.eclipse.tools.webtier.common.services.variables.JavaResourceBundleDataType;
import oracle.eclipse.tools.webtier.common.services.variables.MethodReference;
import oracle.eclipse.tools.webtier.common.services.variables.ValueReference;

import org.eclipse.jst.jsf.context.IModelContext;

public abstract class AbstractScriptHandler implements IScriptHandler
{

    /**
     * Core constructor for such a handler
     *
     * @param context
     *            an IModelContext instance.
     */
    public AbstractScriptHandler(IModelContext context)
    {
        this._context = context;
    }

    @Override
    public String computeExpression(ValueReference valRef)
    {
        // If the prefix were #{ and the suffix }, a bundle variable msgs with field title would
        // give #{msgs['title']}.
        final StringBuffer expr = new StringBuffer(getScriptPrefix());
        expr.append(internalComputeExprStr(valRef));
        expr.append(getScriptSuffix());
        return expr.toString();
    }

    @Override
    public String computeExpression(MethodReference methodReference)
    {
        StringBuffer expr = new StringBuffer(getScriptPrefix());
        expr.append(internalComputeExprStr(methodReference));
        expr.append(getScriptSuffix());

        return expr.toString();
    }

    private String internalComputeExprStr(ValueReference valRef)
    {
        // The body's syntax is chosen by the variable's data type, not by the reference.
        if (valRef.getVariable().getType() instanceof JavaResourceBundleDataType)
        {
            return internalComputeBundleExpr(valRef);
        }
        return internalComputeVarExpr(valRef);
    }

    private String internalComputeBundleExpr(ValueReference valRef)
    {
        final StringBuilder expr = new StringBuilder(valRef.getVariable()
                .getName());
        final String fieldName = valRef.getFieldName();

        // With no field name, the body is just the bundle variable's name.
        if (fieldName != null)
        {
            expr.append("['"); //$NON-NLS-1$
            expr.append(fieldName);
            expr.append("']"); //$NON-NLS-1$
        }
        return expr.toString();
    }

    private String internalComputeVarExpr(ValueReference valRef)
    {
        StringBuffer expr = new StringBuffer(valRef.getVariable().getName());
        // Field names are resolved through _context. A bean variable with the fields address and
        // city gives bean.address.city, and a null result leaves just the variable name.
        final ValueReference.FieldInfo[] fields = valRef.getFieldsInfo(this._context);

        if (fields != null)
        {
            for (int i = 0; i < fields.length; i++)
            {
                ValueReference.FieldInfo fi = fields[i];

                expr.append('.');
                expr.append(fi.mFieldName);
            }
        }
        return expr.toString();
    }

    private String internalComputeExprStr(MethodReference methodReference)
    {
        // The body comes from the value reference by the same bundle or variable rule, followed by
        // ".methodName", for example bean.save.
        StringBuffer expr = new StringBuffer(
                internalComputeExprStr(methodReference.getValueReference()));
        expr.append('.');
        expr.append(methodReference.getMethodName());

        return expr.toString();
    }

    /**
     * Model context used to resolve the field paths of value references.
     */
    protected final IModelContext _context;
}
