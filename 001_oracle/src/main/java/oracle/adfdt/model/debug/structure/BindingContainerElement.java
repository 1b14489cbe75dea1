/*
 * A tree node for a binding container in the debuggee. At construction it reads the container's
 * names through AdfmDebugEvaulator into a descriptor, which then supplies the short label and
 * tooltip; "Page Definition" stands in for both when there is no descriptor. It shows the uimodel
 * icon, reports no children, and can also carry a second debuggee value that getBCDebugContext
 * returns.
 */
package oracle.adfdt.model.debug.structure;

import java.util.Iterator;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.adfdt.model.debug.util.AdfmDebugEvaulator;
import oracle.adfdt.model.debug.util.BindingContainerDescriptor;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class BindingContainerElement extends DebuggeeDataDecorator {
  private final BindingContainerDescriptor _descriptor;
  private DebuggeeData _bcDebugContext;
  
  public BindingContainerElement(DebuggeeData bindingContainer, DebuggerEvaluator evaluator) {
    super(bindingContainer);
    // The descriptor is read only once, here, so the label and tooltip show the debuggee's state
    // at construction time, not later changes.
    _descriptor = AdfmDebugEvaulator.getBindingContainerDescriptor(bindingContainer, evaluator);
    if (_descriptor != null) {
      _descriptor.getDefFullName();
    }
  }

  /**
   * Chains to the two-argument constructor first, so the descriptor is built before the context
   * value is stored; with the other constructor the context stays null.
   */
  public BindingContainerElement(DebuggeeData bindingContainer, DebuggeeData bcDebugContext, DebuggerEvaluator evaluator) {
    this(bindingContainer, evaluator);
    _bcDebugContext = bcDebugContext;
  }

  public DebuggeeData getBCDebugContext() {
    return _bcDebugContext;
  }

  public String getShortLabel() {
    return _descriptor != null ? _descriptor.getName() : "Page Definition";
  }

  public Image getIcon() {
    return OracleIcons.getIcon("uimodel");
  }

  public String getToolTipText() {
    return _descriptor != null ? _descriptor.getFullName() : "Page Definition";
  }

  @Override
  public boolean mayHaveChildren() {
    return false;
  }

  @Override
  public Iterator<Element> getChildren() {
    return NO_CHILDREN.iterator();
  }


  
}
