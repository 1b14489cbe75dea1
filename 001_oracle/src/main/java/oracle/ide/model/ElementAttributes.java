package oracle.ide.model;

/**
 * The flags of an element. Each flag is a bit handed out by {@link #nextMutableAttribute()};
 * {@link #ACTIVE} is the first.
 */
public class ElementAttributes extends DefaultAttributes {

  private static int lastAttribute = minAttr();

  /**
   * The element is the current one of its kind, such as the active view port.
   */
  public static final int ACTIVE = lastAttribute;

  /**
   * Hands out the next free flag bit; there are 32 in all.
   */
  public static synchronized int nextMutableAttribute() {
    if (lastAttribute == maxAttr()) {
      throw new IllegalStateException("No attribute bit left"); //$NON-NLS-1$
    }
    lastAttribute = incAttr(lastAttribute);
    return lastAttribute;
  }

  public ElementAttributes() {
    super();
  }

  public ElementAttributes(ElementAttributes toCopy) {
    super(toCopy);
  }

  public Attributes duplicate() {
    return new ElementAttributes(this);
  }
}
