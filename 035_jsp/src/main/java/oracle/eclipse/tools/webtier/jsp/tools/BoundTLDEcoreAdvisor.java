/*
 * Advisor that reports every TLD attribute as volatile, inheriting every other decision.
 */
package oracle.eclipse.tools.webtier.jsp.tools;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;

public class BoundTLDEcoreAdvisor extends TLDEcoreAdvisor
{
  @Override
  public boolean isVolatile(AttributeType attribute)
  {
    return true;
  }
}
