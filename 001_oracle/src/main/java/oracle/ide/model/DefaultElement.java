package oracle.ide.model;

import java.util.Collections;
import java.util.Iterator;

/**
 * An element without children that stands for itself; subclasses give the labels, icon and data.
 */
public class DefaultElement extends DefaultDisplayable implements Element {

  private final Attributes attributes = new ElementAttributes();

  public Attributes getAttributes() {
    return attributes;
  }

  public Object getData() {
    return this;
  }

  public boolean mayHaveChildren() {
    return false;
  }

  public Iterator<Element> getChildren() {
    return Collections.<Element>emptyList().iterator();
  }
}
