package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.util.AdfExpressionPrefixUtil;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.techextservices.IDocumentBinderContext;

import org.eclipse.jst.jsf.context.IModelContext;

public class AdfDeferredElScriptHandler extends DeferredELScriptHandler implements IScriptHandlerWithContext
{
  public static final String ADF_DEFERRED_EXPRESSION = "adf-deferred-expression"; //$NON-NLS-1$

  /**
   * Stays null until setContext is called; the prefix lookup then receives null.
   */
  private IDocumentBinderContext _docBinderContext;

  public AdfDeferredElScriptHandler(final IModelContext context)
  {
    super(context);
  }

  public String getScriptId()
  {
    return ADF_DEFERRED_EXPRESSION;
  }
  
  @Override
  protected String doComputeVarExpr(final ValueReference valRef)
  {
    // A null prefix becomes the text "null" rather than failing. The prefix goes
    // before the variable name only; bundle expressions do not pass through here.
    return AdfExpressionPrefixUtil.INSTANCE.getAdfExpressionPrefix(valRef, _docBinderContext)
        + super.doComputeVarExpr(valRef);
  }

  public void setContext(final IDocumentBinderContext context)
  {
    _docBinderContext = context;
  }
  
  public IDocumentBinderContext getContext()
  {
    return _docBinderContext;
  }
}
