/*
 * Turns a value reference into JSP expression text: the variable's name followed by one JavaBean
 * getter call for each field in its field path, wrapped by default in "<%= " and " %>". The field
 * path is resolved against the model context handed to the constructor, so the same reference can
 * give different chains in different contexts.
 */
package oracle.eclipse.tools.webtier.jsp.document;

import oracle.eclipse.tools.application.common.services.documentservices.AbstractScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;

import org.eclipse.jst.jsf.context.IModelContext;

public class JSPScriptHandler extends AbstractScriptHandler
{	
	/**
	 * Returned by getScriptId as the identifier for this kind of script.
	 */
	public final static String JSP_EXPRESSION = "jsp-expression";	//$NON-NLS-1$

	private static final String SCRIPT_PREFIX = "<%= "; //$NON-NLS-1$

	private static final String SCRIPT_SUFFIX = " %>";  //$NON-NLS-1$

	
	public JSPScriptHandler(IModelContext context)
	{
		super(context);
	}
	
	public String getScriptPrefix()
	{
		return SCRIPT_PREFIX;
	}

	public String getScriptSuffix()
	{
		return SCRIPT_SUFFIX;
	}
	
	public String getScriptId()
	{
		return JSP_EXPRESSION;
	}

	public String computeExpression(ValueReference valRef)
	{
		return computeExpression(valRef, true);
	}

	public String computeExpression(ValueReference valRef, boolean includeSuffixAndPrefix)
	{
		// With the flag false the builder starts empty and no suffix is added, so only the bare
		// chain comes back, e.g. "user.getName()" rather than "<%= user.getName() %>".
		StringBuilder expr = new StringBuilder(includeSuffixAndPrefix?getScriptPrefix():"");
		
		expr.append(doComputeVarExpr(valRef));

		if(includeSuffixAndPrefix)
			expr.append(getScriptSuffix());
		
		return expr.toString();
	}

	protected String doComputeVarExpr(ValueReference valRef)
	{
		Variable var = valRef.getVariable();
		StringBuilder value = new StringBuilder();
		value.append(var.getName());

		// _context is the model context passed through the constructor to the superclass. A null
		// path leaves only the variable name.
		DataType.Field[] fields = valRef.getFieldPath(_context);
		
		if(fields!=null)
		{
			for(int i=0; i<fields.length; i++)
			{
				DataType.Field fld = fields[i];
				// Each field becomes a JavaBean getter by upper-casing its first character, so
				// "city" becomes ".getCity()" and a boolean "blank" ".isBlank()"; an empty field
				// name would make substring(0,1) throw.
				boolean bool = fld.getType() != null && "boolean".equals(fld.getType().getName()); //$NON-NLS-1$
				String getter = (bool ? ".is" : ".get") + fld.getName().substring(0,1).toUpperCase() + fld.getName().substring(1) + "()"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				value.append(getter);
			}
		}
		
		return value.toString();
	}
}
