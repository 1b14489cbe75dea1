/*
 * Inert implementation of debuggee data in which every query answers null, false or an empty list
 * and every action does nothing. Subclasses can override just the members they support.
 */
package oracle.ide.runner;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Base implementation of {@link DebuggeeData} with no data and no
 * capabilities.
 */
public class DebuggeeDataInfo implements DebuggeeData {

  /**
   * The parent argument is not stored, so an instance holds no state.
   */
  public DebuggeeDataInfo(final DebuggeeDataInfo parent) {
  }

  public String getShortLabel() {
    return null;
  }

  public String getLongLabel() {
    return null;
  }

  public Image getIcon() {
    return null;
  }

  public String getToolTipText() {
    return null;
  }

  /**
   * Reports no children, which agrees with getChildren returning null.
   */
  public boolean mayHaveChildren() {
    return false;
  }

  public List<? extends DebuggeeData> getChildren() {
    return null;
  }

  public String getActualType() {
    return null;
  }

  public String getFullyQualifiedActualType() {
    return null;
  }

  public String getDeclaredType() {
    return null;
  }

  public String getFullyQualifiedDeclaredType() {
    return null;
  }

  public String getHexValue() {
    return null;
  }

  public String getAddress() {
    return null;
  }

  /**
   * Returns null rather than a DataKind, so a switch on the result would throw
   * NullPointerException.
   */
  public DataKind getKind() {
    return null;
  }

  public void inspect() {
  }

  /**
   * Each boolean can* check here returns false and each String-valued one returns null; the paired
   * action methods do nothing.
   */
  public boolean canInspect() {
    return false;
  }

  public void watch() {
  }

  public boolean canWatch() {
    return false;
  }

  public void inspectClassLoader() {
  }

  public boolean canInspectClassLoader() {
    return false;
  }

  public void watchClassLoader() {
  }

  public boolean canWatchClassLoader() {
    return false;
  }

  public void viewWholeValue() {
  }

  public boolean canViewWholeValue() {
    return false;
  }

  public void gotoDeclaredType() {
  }

  public String canGotoDeclaredType() {
    return null;
  }

  public void gotoActualType() {
  }

  public String canGotoActualType() {
    return null;
  }

  public void gotoField() {
  }

  public String canGotoField() {
    return null;
  }

  public void adjustRange() {
  }

  public boolean canAdjustRange() {
    return false;
  }

  public void showObjectPreferences() {
  }

  public boolean canShowObjectPreferences() {
    return false;
  }

  public void toggleValue() {
  }

  public boolean canToggleValue() {
    return false;
  }

  public void viewAnnotations() {
  }

  public String canViewAnnotations() {
    return null;
  }

  public void viewAnnotationsForClass() {
  }

  public boolean canViewAnnotationsForClass() {
    return false;
  }

  public void modifyValue() {
  }

  public boolean canModifyValue() {
    return false;
  }

  /**
   * Null here but an empty list from getDeclaredFields, matching the two contracts DebuggeeData
   * states for a non-object.
   */
  public List<? extends DebuggeeData> getFields() {
    return null;
  }

  public List<? extends DebuggeeData> getDeclaredFields() {

    // A fresh list on every call, so a caller that adds to it affects no other caller.
    final List<DebuggeeDataInfo> ret = new ArrayList<DebuggeeDataInfo>();
    return ret;
  }
  
  /**
   * The display name is discarded; nothing in this class reads it.
   */
  public void setDisplayName(String displayName) {
  }

  @Override
  public DebuggeeData getField(final String fieldName) {
    // No lookup is done: any name, null included, yields null.
    return null;
  }
}
