package oracle.ide;

import java.util.HashMap;

import oracle.ide.model.Element;

public final class Context {
  /**
   * Maps context keys to values; raw and unsynchronized, so a copy shares the stored values but
   * not the map.
   */
  private final HashMap _hash = new HashMap();
    
  /**
   * Creates a new, empty context.
   */
  public Context() {
  }
  
  /**
   * Creates a new, empty context. The element is ignored.
   */
  public Context(Element element) {
  }



  /**
   * Creates a new context, which contains all the data in {@code originalContext}.
   *
   * @param originalContext the context to copy, may be {@code null}
   */
  public Context(final Context originalContext) {
    if (originalContext != null) {
      // Copies entries only, so later puts on either context do not show in the other.
      _hash.putAll(originalContext._hash);
    }
  }

  /*
   * Public toString method
   *
   * @return context as String
   */
  public String toString() {
    return "oracle.ide.Context[" + this._hash.toString() + "]";
  }

}
