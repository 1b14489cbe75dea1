package oracle.ide.runner;

import java.util.List;

import oracle.ide.model.Displayable;

/**
 *
 * <p>Instances of classes implementing this interface represent data elements
 * obtained from a debuggee in a debug session.</p>
 *
 */
public interface DebuggeeData extends Displayable {

  /**
   * Returns {@code true} if this debug data instance has children - fields if
   * it represents a debuggee object, or elements if it represents a debuggee
   * array, or {@code false} if the debug data instance has no children, and
   * is a represents a primitive (that is, a debuggee primitive or {@code null}).
   *
   * @return {@code true} if this debug data instance has children
   *
   * @see #getKind
   * @see #getChildren
   */
  public boolean mayHaveChildren();
  
  /**
   * Returns a list of children of this instance, or {@code null} if the 
   * debug data instance has no children.
   *
   * @return a list of children of this instance, or {@code null} if this 
   * instance has no children
   */
  public List<? extends DebuggeeData> getChildren();

  /**
   * Returns programming language type of the object.
   */
  public String getActualType();

  /**
   * Returns programming language type of the object with full package information.
   */
  public String getFullyQualifiedActualType();

  /**
   * Returns programming language type of the object.
   */
  public String getDeclaredType();

  /**
   * Returns programming language type of the object with full package information.
   */
  public String getFullyQualifiedDeclaredType();

  /**
   * Returns the hex string of the value of this element.
   */
  public String getHexValue();

  /**
   * Returns the address of this element.
   */
  public String getAddress();

  /**
   * Kind of object returned.
   *
   * @see #getKind
   */
  public enum DataKind {
    /**
     * Normal object.
     */
    OBJECT,

    /**
     * Array.
     */
    ARRAY,

    /**
     * Primitive.
     */
    PRIMITIVE
  }

  /**
   * Returns kind of object returned by this debuggee data instance.
   * @return kind of object returned by this debuggee data instance
   */
  public DataKind getKind();

  // Capabilities ...
  
  /**
   * Invokes an inspect action on this data element.
   */
  public void inspect();

  /**
   * True when inspect can act on this element; the other can methods pair with their actions the
   * same way.
   */
  public boolean canInspect();

  public void watch();

  public boolean canWatch();

  public void inspectClassLoader();

  public boolean canInspectClassLoader();

  public void watchClassLoader();

  public boolean canWatchClassLoader();

  public void viewWholeValue();

  public boolean canViewWholeValue();

  public void gotoDeclaredType();

  /**
   * Returns a string, not a boolean, unlike most capability checks; DebuggeeDataInfo returns null
   * here.
   */
  public String canGotoDeclaredType();

  public void gotoActualType();

  public String canGotoActualType();

  public void gotoField();

  public String canGotoField();

  /**
   * Acts on a range of the element, such as the shown elements of an array.
   */
  public void adjustRange();

  public boolean canAdjustRange();

  public void showObjectPreferences();

  public boolean canShowObjectPreferences();

  /**
   * Switches how the value is shown; canToggleValue tells whether that is possible.
   */
  public void toggleValue();

  public boolean canToggleValue();

  public void viewAnnotations();

  public String canViewAnnotations();

  public void viewAnnotationsForClass();

  public boolean canViewAnnotationsForClass();

  /**
   * Changes the value in the debuggee; check canModifyValue first.
   */
  public void modifyValue();

  public boolean canModifyValue();

  // ------------

  /**
   * Returns a list of the public and protected non-static fields of this
   * debug data instance, or {@code null} if the debug data instance is not
   * an object, or is a {@code null} object.
   *
   * @return a list of the public and protected non-static fields of this
   * debug data instance, or {@code null} if the debug data instance is not
   * an object, or is a {@code null} object.
   */
  public List<? extends DebuggeeData> getFields();

  /**
   * Returns a list of all the non-static fields of this debug data instance,
   * with the exception of the public and protected fields, or an empty list
   * if the debug data instance is not an object, or is a {@code null} object.
   *
   * @return a list of all the non-static fields of this debug data instance,
   * with the exception of the public and protected fields, or an empty list
   * if the debug data instance is not an object, or is a {@code null} object.
   */
  public List<? extends DebuggeeData> getDeclaredFields();


  /**
   * returns data element for named field. Works on both private and public fields
   * @return debuggee data element that represents the named field.
   */
  public DebuggeeData getField(String fieldName);
  
  /*
   * Set dynamic display name string for data column
   */
  public void setDisplayName(String displayName);
}
