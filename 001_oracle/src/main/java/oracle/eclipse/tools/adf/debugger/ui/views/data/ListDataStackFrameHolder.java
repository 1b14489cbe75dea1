package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Element;

import org.eclipse.debug.core.model.IVariable;

/**
 * The data of a list of elements, one variable per element named after its label.
 */
public class ListDataStackFrameHolder extends StackFrameHolder {

  private final List<Element> elements;

  public ListDataStackFrameHolder(List<Element> elements) {
    this.elements = elements;
  }

  @Override
  protected IVariable[] computeVariables() {
    List<IVariable> variables = new ArrayList<IVariable>(elements.size());
    for (Element element : elements) {
      variables.add(toVariable(element.getShortLabel(), element.getData()));
    }
    return toArray(variables);
  }
}
