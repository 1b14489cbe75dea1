/*
 * Supplies fixed empty answers for task flow options: no managed bean, none created, no parameter
 * map expression and no parameter values; subclasses override what they need.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.command;

import java.util.Collections;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.util.IManagedBean;

/**
 * Default implementation of task flow options provider.
 */
public class BaseTaskFlowOptionsProvider
  implements ITaskFlowOptionsProvider
{
  /**
   * {@inheritDoc}
   */
  @Override
  public IManagedBean getManagedBean() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isManagedBeanCreated() {
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getParameterMapEL() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Map<String, ?> getParameterValueMap() {
    // An empty map rather than null, so callers can iterate the result without a null check.
    return Collections.emptyMap();
  }
}
