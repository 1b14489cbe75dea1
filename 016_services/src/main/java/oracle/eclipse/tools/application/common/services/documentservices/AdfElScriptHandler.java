package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.util.AdfExpressionPrefixUtil;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jst.jsf.context.IModelContext;

public class AdfElScriptHandler extends ELScriptHandler
{
  public static final String ADF_EXPRESSION = "adf-el-expression"; //$NON-NLS-1$
  
  public AdfElScriptHandler(final IModelContext context)
  {
    super(context);
  }
  
  public String getScriptId()
  {
    return ADF_EXPRESSION;
  }
  
  @Override
  protected String doComputeVarExpr(final ValueReference valRef)
  {
    // A null prefix becomes the literal text "null". The prefix is applied
    // only to variable expressions, not bundle ones.
    return AdfExpressionPrefixUtil.INSTANCE.getAdfExpressionPrefix(valRef) + super.doComputeVarExpr(valRef);
  }
}
