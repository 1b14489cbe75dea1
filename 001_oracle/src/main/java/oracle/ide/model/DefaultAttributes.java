package oracle.ide.model;

/**
 * Base for attributes implementations.
 * <p>
 * Subclasses should use {@link #minAttr()} as the lowest bit value when
 * defining custom attributes.  After a subclass defines a few custom
 * attributes, it should use {@link #maxAttr()} as the limit attribute.</p>
 *
 */
abstract public class DefaultAttributes implements Attributes {
  /**
   * Empty Attributes implementation.  Every query returns {@code false} and
   * every modification is ignored.
   */
  public static final Attributes EMPTY_ATTRIBUTES =
    new Attributes() {
      // Every query fails, even for zero, which a real instance would report as set.
      public boolean isSet(int attr) {
        return false;
      }

      public void set(int attr) {
        // noop
      }

      public void unset(int attr) {
        // noop
      }

      public void clear() {
        // noop
      }

      public Attributes duplicate() {
        // Always return "this"; the instance is immutable.
        return this;
      }
    };

  /**
   * Zero, the value with no attribute bits set.
   */
  public static final int NONE = noneAttr();
  private int _attributes;

  public DefaultAttributes() {
    super();
  }

  /**
   * Creates the attributes with the given bits set.
   *
   * @param value The bit field to start with.
   */
  public DefaultAttributes(int value) {
    this();
    // Goes through set, so a subclass override of set also sees the initial bits.
    this.set(value);
  }

  /**
   * Copy constructor.
   *
   * @param toCopy An instance to copy
   */
  public DefaultAttributes(DefaultAttributes toCopy) {
    this._attributes = toCopy._attributes;
  }

  public boolean isSet(int attr) {
    // True only when every bit of attr is set; attr 0 is always set, and 0b0110 against 0b0100 is
    // false.
    if ((_attributes & attr) == attr) {
      return true;
    } else {
      return false;
    }
  }

  public void set(int attr) {
    this._attributes |= attr;
  }

  public void unset(int attr) {
    // Clears just the bits of attr, leaving the others; 0b0111 minus 0b0010 gives 0b0101.
    this._attributes &= ~attr;
  }

  public void clear() {
    this._attributes = noneAttr();
  }

  protected static final int noneAttr() {
    return 0x0;
  }

  /**
   * Returns the lowest bit-value to use for custom attributes.
   *
   * @return 1
   */
  protected static final int minAttr() {
    return 0x1;
  }

  /**
   * The sign bit, the highest single bit an int holds, so custom attributes stay below it.
   */
  protected static final int maxAttr() {
    // Integer.MAX_VALUE has a 0 in the sign bit.
    // Integer.MIN_VALUE has a 1 in the sign bit, and 0s everywhere else.
    return Integer.MIN_VALUE;
  }

  /**
   * Return a new bit value, based on the current one.
   * Callers should use this to to generate a sequence of unique bit values,
   * with each successive call to {@code incAttr()} ideally with the result of
   * the previous call.
   *
   * @param curAttr A previous bit value.
   *
   * @return Of the bits set in curAttr, shifted 1 to the left.
   */
  protected static final int incAttr(int curAttr) {
    // Shifting past the sign bit yields 0, so a sequence from 0x1 gives 32 distinct bits at most.
    return curAttr << 1;
  }
  
  /**
   * Return a new bit value, based on the current one.
   * Callers should use this to to generate a sequence of unique bit values,
   * with each successive call to {@code decAttr()} ideally with the result of
   * the previous call.
   *
   * @param curAttr A previous bit value.
   * 
   * @return Of the bits set in curAttr, shifted 1 to the right.
   */
  protected static final int decAttr(int curAttr) {
    // Unsigned shift, so decAttr(Integer.MIN_VALUE) gives 0x40000000, not a negative value.
    return (curAttr >>> 1);
  }

  public boolean equals(Object o) {
    // Exact class match, so a subclass instance never equals its base class even with the same
    // bits.
    if (o != null && o.getClass() == this.getClass()) {
      return equalsImpl((DefaultAttributes) o);
    } else {
      return false;
    }
  }

  /**
   * Compares the _atributes field of both instances.  Sub-classes with
   * additional fields will want to override this method.  They can compare
   * other fields and finish with the same code as this method:
   *
   * <br><code>return superclass.equalsImpl(other) && fieldsAreEqual;</code>
   *
   * @param other The DefaultAttributes instance to compare to.
   * @return {@code true} if other._attributes equal this._attributes.
   */
  protected final boolean equalsImpl(DefaultAttributes other) {
    if (this._attributes == other._attributes) {
      return true;
    } else {
      return false;
    }
  }
}
