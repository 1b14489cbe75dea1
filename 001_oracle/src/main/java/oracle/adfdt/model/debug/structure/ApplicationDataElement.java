/*
 * A fixed tree node labelled "Application Data" with the folder icon. It reports no children and
 * keeps the element it sits under, which is passed to the constructor and built through the
 * decorator's no-argument constructor.
 */
package oracle.adfdt.model.debug.structure;

import java.util.Iterator;

import oracle.adfdt.debug.common.DebuggeeDataDecorator;
import oracle.eclipse.tools.adf.debugger.ui.OracleIcons;
import oracle.ide.model.Element;

import org.eclipse.swt.graphics.Image;

public class ApplicationDataElement extends DebuggeeDataDecorator {

  /**
   * Package-private and set only in the constructor; holds whatever the caller passed, null
   * included.
   */
  Element mParentElement;

  public ApplicationDataElement(Element parentElement) {
    super();
    mParentElement = parentElement;
  }

  public Element getParentElement() {
    return mParentElement;
  }

  @Override
  public String getShortLabel() {
    return "Application Data";    
  }

  @Override
  public boolean mayHaveChildren() {
    return false;
  }

  @Override
  public Iterator<Element> getChildren() {
    return NO_CHILDREN.iterator();
  }

  @Override
  public Image getIcon() {
    return OracleIcons.getIcon("FOLDER");
  }
}
