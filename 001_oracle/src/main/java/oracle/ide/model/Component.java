/*
 * Wraps one component's debug info as a model element; the view context argument is accepted but
 * not kept.
 */
package oracle.ide.model;

import oracle.adf.share.dt.debug.ComponentInfo;
import oracle.adf.share.dt.debug.JspViewContext;

import org.eclipse.jdt.internal.debug.core.model.JDINullValue;

/**
 * Element wrapping the debug information of a single component.
 */
@SuppressWarnings("restriction")
public class Component extends DefaultElement {
  
  private final ComponentInfo _component;
  
  public Component(JspViewContext jvContext, ComponentInfo component) {
    _component = component;
  }
  
  public ComponentInfo getComponentInfo() {
    return _component;
  }
 
  @Override
  public Object getData() {
    // Each call returns a new debug null value, so the component info is reachable only through
    // getComponentInfo.
    return new JDINullValue(null);
  }
}
