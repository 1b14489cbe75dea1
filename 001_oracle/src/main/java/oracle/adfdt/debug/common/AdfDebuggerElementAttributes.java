/*
 * Allocates five extra mutable element attribute ids on top of those ElementAttributes defines.
 */
package oracle.adfdt.debug.common;

import oracle.ide.model.ElementAttributes;

/**
 * Each id comes from a call to ElementAttributes.nextMutableAttribute during class initialization,
 * in declaration order, so reordering or inserting constants may change which value each constant
 * receives.
 */
public class AdfDebuggerElementAttributes
  extends ElementAttributes {
  /*-----------------------------------------------------------------
                             public constants
  -----------------------------------------------------------------*/
  public static final int CONTEXT_NOT_AVAILABLE =
    ElementAttributes.nextMutableAttribute();
  public static final int CHANGED_VALUE =
    ElementAttributes.nextMutableAttribute();
  public static final int CURRENT_SELECTION =
    ElementAttributes.nextMutableAttribute();
  public static final int DEFERRED_VALUE =
    ElementAttributes.nextMutableAttribute();
  public static final int DEFERRED_VALUE_AVAILABLE =
    ElementAttributes.nextMutableAttribute();
}
