/*
 * An EL script handler with its own script id that adds the ADF scope prefix of the referenced
 * variable to the start of the expression the parent class builds.
 */
package oracle.eclipse.tools.adf.common.documentservices;

import oracle.eclipse.tools.adf.common.util.AdfExpressionPrefixUtil;
import oracle.eclipse.tools.application.common.services.documentservices.ELScriptHandler;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jst.jsf.context.IModelContext;

public class AdfElScriptHandler extends ELScriptHandler
{

    public static final String ADF_EXPRESSION = "adf-el-expression"; //$NON-NLS-1$

    public AdfElScriptHandler(final IModelContext modelContext) {
        super(modelContext);
    }

    public String getScriptId() {
        return ADF_EXPRESSION;
    }

    @Override
    protected String doComputeVarExpr(ValueReference valRef) {
      // For a variable in ADF view scope whose parent expression is x.y, this returns
      // viewScope.x.y. A variable with no scope mapping gets an empty prefix.
      return AdfExpressionPrefixUtil.INSTANCE.getAdfExpressionPrefix(valRef) + super.doComputeVarExpr(valRef);
    }
}
