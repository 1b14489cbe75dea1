package oracle.ide.model;

import java.util.Iterator;

/**
 * A node of the debugger's structure and data trees: labels and icon, flags, the data it stands
 * for and its children.
 */
public interface Element extends Displayable {

  public Attributes getAttributes();

  public Object getData();

  /**
   * False when the element surely has no children, so the tree shows no expander.
   */
  public boolean mayHaveChildren();

  public Iterator<Element> getChildren();
}
