/*
 * Stores two enumerated formatting choices, content format and line break. Each choice has a flag
 * recording whether it was set explicitly, so a value equal to its default can still count as set.
 * Setters write the value and raise the flag; unset methods restore the default and lower the
 * flag. Both kinds of call send notifications that say whether the set state changed. The
 * reflective eGet, eSet, eUnset and eIsSet route the package's feature IDs to these methods, so
 * eIsSet reports the flags rather than comparing values with the defaults.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.ContentFormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.LineBreakType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object for how a tag is formatted in the page source; both values are unsettable.
 */
public class FormatTypeImpl extends EObjectImpl implements FormatType
{
  /**
   * The default is the first literal in the enumeration's VALUES list.
   */
  protected static final ContentFormatType CONTENT_FORMAT_EDEFAULT = ContentFormatType.VALUES.get(0);

  protected ContentFormatType contentFormat = CONTENT_FORMAT_EDEFAULT;

  /**
   * Raised by every setContentFormat call and lowered only by unsetContentFormat;
   * isSetContentFormat returns this flag, not a comparison of the value.
   */
  protected boolean contentFormatESet;

  /**
   * Likewise the first literal of LineBreakType.VALUES.
   */
  protected static final LineBreakType LINE_BREAK_EDEFAULT = LineBreakType.VALUES.get(0);

  protected LineBreakType lineBreak = LINE_BREAK_EDEFAULT;

  /**
   * Plays the same role for the line break as contentFormatESet does for the content format.
   */
  protected boolean lineBreakESet;

  protected FormatTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.FORMAT_TYPE;
  }

  public ContentFormatType getContentFormat()
  {
    return contentFormat;
  }

  /**
   * A null value stores the default; the value counts as set either way until unset is called.
   */
  public void setContentFormat(ContentFormatType newContentFormat)
  {
    ContentFormatType oldContentFormat = contentFormat;
    contentFormat = newContentFormat == null ? CONTENT_FORMAT_EDEFAULT : newContentFormat;
    boolean oldContentFormatESet = contentFormatESet;
    contentFormatESet = true;
    // The last argument says whether the set state changed: on a fresh object the first set passes
    // true, and a second set passes false.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.FORMAT_TYPE__CONTENT_FORMAT, oldContentFormat, contentFormat, !oldContentFormatESet));
  }

  public void unsetContentFormat()
  {
    ContentFormatType oldContentFormat = contentFormat;
    boolean oldContentFormatESet = contentFormatESet;
    contentFormat = CONTENT_FORMAT_EDEFAULT;
    contentFormatESet = false;
    // For an UNSET the old flag is passed, so unsetting a value that was never set reports no
    // change of state.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, TleiPackage.FORMAT_TYPE__CONTENT_FORMAT, oldContentFormat, CONTENT_FORMAT_EDEFAULT, oldContentFormatESet));
  }

  public boolean isSetContentFormat()
  {
    return contentFormatESet;
  }

  public LineBreakType getLineBreak()
  {
    return lineBreak;
  }

  /**
   * A null value stores the default; the value counts as set either way until unset is called.
   */
  public void setLineBreak(LineBreakType newLineBreak)
  {
    LineBreakType oldLineBreak = lineBreak;
    // Null is replaced by the default, yet the flag below still goes to true.
    lineBreak = newLineBreak == null ? LINE_BREAK_EDEFAULT : newLineBreak;
    boolean oldLineBreakESet = lineBreakESet;
    lineBreakESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.FORMAT_TYPE__LINE_BREAK, oldLineBreak, lineBreak, !oldLineBreakESet));
  }

  public void unsetLineBreak()
  {
    LineBreakType oldLineBreak = lineBreak;
    boolean oldLineBreakESet = lineBreakESet;
    lineBreak = LINE_BREAK_EDEFAULT;
    lineBreakESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, TleiPackage.FORMAT_TYPE__LINE_BREAK, oldLineBreak, LINE_BREAK_EDEFAULT, oldLineBreakESet));
  }

  public boolean isSetLineBreak()
  {
    return lineBreakESet;
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.FORMAT_TYPE__CONTENT_FORMAT:
        return getContentFormat();
      case TleiPackage.FORMAT_TYPE__LINE_BREAK:
        return getLineBreak();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.FORMAT_TYPE__CONTENT_FORMAT:
        // A null value passes the cast and ends up stored as the default, marked as set.
        setContentFormat((ContentFormatType)newValue);
        return;
      case TleiPackage.FORMAT_TYPE__LINE_BREAK:
        setLineBreak((LineBreakType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.FORMAT_TYPE__CONTENT_FORMAT:
        // A reflective unset lowers the flag as well as restoring the default.
        unsetContentFormat();
        return;
      case TleiPackage.FORMAT_TYPE__LINE_BREAK:
        unsetLineBreak();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.FORMAT_TYPE__CONTENT_FORMAT:
        // Reports the flag, so an explicit set to the default still reads as set.
        return isSetContentFormat();
      case TleiPackage.FORMAT_TYPE__LINE_BREAK:
        return isSetLineBreak();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    // Prints the current values, not the flags, so a default that was never set looks the same as
    // one set explicitly.
    result.append(" (contentFormat: ");
    result.append(contentFormat);
    result.append(", lineBreak: ");
    result.append(lineBreak);
    result.append(')');
    return result.toString();
  }

} // FormatTypeImpl
