/*
 * A deferred-EL script handler with its own script id that puts the ADF scope prefix of the
 * referenced variable in front of the expression the parent class computes.
 */
package oracle.eclipse.tools.adf.common.documentservices;

import oracle.eclipse.tools.adf.common.util.AdfExpressionPrefixUtil;
import oracle.eclipse.tools.application.common.services.documentservices.DeferredELScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jst.jsf.context.IModelContext;

public class AdfDeferredElScriptHandler extends DeferredELScriptHandler {

  public static final String ADF_DEFERRED_EXPRESSION = "adf-deferred-expression"; //$NON-NLS-1$

  public AdfDeferredElScriptHandler(final IModelContext modelContext) {
    super(modelContext);
  }

  public String getScriptId() {
    return ADF_DEFERRED_EXPRESSION;
  }

  @Override
  protected String doComputeVarExpr(ValueReference valRef) {
    // The prefix comes first. For a variable in ADF page scope whose parent expression is x.y, the
    // result is pageFlowScope.x.y. A scope with no mapping adds nothing.
    return AdfExpressionPrefixUtil.INSTANCE.getAdfExpressionPrefix(valRef) + super.doComputeVarExpr(valRef);
  }
}
