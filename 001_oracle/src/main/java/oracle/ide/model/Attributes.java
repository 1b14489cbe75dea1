package oracle.ide.model;

/**
 * Flags of an element, one bit each (for example active, or a value that changed).
 */
public interface Attributes {

  /**
   * True when every bit of attr is set.
   */
  public boolean isSet(int attr);

  public void set(int attr);

  public void unset(int attr);

  public void clear();

  /**
   * A copy with the same flags.
   */
  public Attributes duplicate();
}
