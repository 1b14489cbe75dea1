package oracle.adf.share;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Collections;

import org.junit.jupiter.api.Test;

public class ADFContextTest
{
  public static class Bean
  {
    public String getName() { return "bean-name"; }
    public boolean isActive() { return true; }
  }

  @Test
  public void evaluatesScopesPathsAndText()
  {
    ADFContext context = ADFContext.getCurrent();
    assertSame(context, ADFContext.getCurrent());
    context.getRequestScope().put("name", "Scott");
    context.getPageFlowScope().put("bean", new Bean());
    context.getSessionScope().put("map", Collections.singletonMap("k", 7));

    assertEquals("Scott", context.getExpressionEvaluator().evaluate("#{requestScope.name}"));
    assertEquals("Scott", context.getExpressionEvaluator().evaluate("#{name}"));
    assertEquals("bean-name", context.getExpressionEvaluator().evaluate("#{pageFlowScope.bean.name}"));
    assertEquals(Boolean.TRUE, context.getExpressionEvaluator().evaluate("${bean.active}"));
    assertEquals(7, context.getExpressionEvaluator().evaluate("#{sessionScope.map['k']}"));
    assertEquals("Hello Scott!", context.getExpressionEvaluator().evaluate("Hello #{requestScope.name}!"));
    assertEquals("plain", context.getExpressionEvaluator().evaluate("plain"));
    assertNull(context.getExpressionEvaluator().evaluate("#{requestScope.missing.deeper}"));
  }
}
