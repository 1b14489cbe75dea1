package oracle.eclipse.tools.adf.common.documentservices;

import static org.junit.jupiter.api.Assertions.assertEquals;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.Variable.SCOPE;

import org.junit.jupiter.api.Test;

class AdfElScriptHandlerTest {

  private static ValueReference ref(String name, SCOPE scope) {
    return new ValueReference(new Variable(name, null, scope, null));
  }

  @Test
  void pageFlowVariableGetsScopePrefix() {
    assertEquals("${pageFlowScope.flow}", new AdfElScriptHandler(null).computeExpression(ref("flow", SCOPE.ADF_PAGE_SCOPE)));
  }

  @Test
  void deferredBackingBeanVariableGetsScopePrefix() {
    assertEquals("#{backingBeanScope.bb}", new AdfDeferredElScriptHandler(null).computeExpression(ref("bb", SCOPE.ADF_BACKING_BEAN_SCOPE)));
  }

  @Test
  void nonAdfScopeGetsNoPrefix() {
    assertEquals("${req}", new AdfElScriptHandler(null).computeExpression(ref("req", SCOPE.REQUEST_SCOPE)));
  }
}
