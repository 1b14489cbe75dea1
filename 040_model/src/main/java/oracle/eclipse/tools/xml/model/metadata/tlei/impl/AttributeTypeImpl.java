/*
 * Holds one attribute entry of a tlei tag as an EMF object with seven string features and three
 * child objects: editor parameters, enumeration and display name. Each setter stores the new value
 * and, when listeners are attached, sends a SET notification with the old and new values. The
 * child setters also detach the old child and attach the new one through eInverseRemove and
 * eInverseAdd, gathering all notifications into one chain that is sent at the end. The reflective
 * eGet, eSet, eUnset and eIsSet switch on the package's feature ids and route to these same
 * accessors, so reflective and typed access behave alike.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object for an attribute entry of a tag.
 */
public class AttributeTypeImpl extends EObjectImpl implements AttributeType
{
  /**
   * Every default in this class is null, so an unset string feature reads back as null and eUnset
   * restores null.
   */
  protected static final String VALUE_TYPE_EDEFAULT = null;

  protected String valueType = VALUE_TYPE_EDEFAULT;

  protected static final String CSS_PROPERTY_EDEFAULT = null;

  protected String cssProperty = CSS_PROPERTY_EDEFAULT;

  protected static final String SUB_TYPE_EDEFAULT = null;

  protected String subType = SUB_TYPE_EDEFAULT;

  protected static final String SUB_TYPE_VARIATION_EDEFAULT = null;

  protected String subTypeVariation = SUB_TYPE_VARIATION_EDEFAULT;

  protected static final String EDITOR_CLASS_EDEFAULT = null;

  protected String editorClass = EDITOR_CLASS_EDEFAULT;

  /**
   * The three child references have no default constant; null means no child is attached.
   */
  protected EditorParamType editorParam;

  protected EnumerationType enumeration;

  protected DisplayNameType displayName;

  protected static final String DISALLOW_EMPTY_EDEFAULT = null;

  protected String disallowEmpty = DISALLOW_EMPTY_EDEFAULT;

  protected static final String NAME_EDEFAULT = null;

  protected String name = NAME_EDEFAULT;

  /**
   * Protected, so code outside the package and its subclasses creates instances through
   * TleiFactory.createAttributeType.
   */
  protected AttributeTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Ties this object to the ATTRIBUTE_TYPE class of the package, which EMF uses to look up the
    // feature ids that the switches below rely on.
    return TleiPackage.Literals.ATTRIBUTE_TYPE;
  }

  public String getValueType()
  {
    return valueType;
  }

  public void setValueType(String newValueType)
  {
    // The old value is kept before it is overwritten so the notification can report both values;
    // the same pattern repeats in every string setter.
    String oldValueType = valueType;
    valueType = newValueType;
    // When no adapter is listening, no notification object is built; the value is still stored.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__VALUE_TYPE, oldValueType, valueType));
  }

  public String getCssProperty()
  {
    return cssProperty;
  }

  public void setCssProperty(String newCssProperty)
  {
    String oldCssProperty = cssProperty;
    cssProperty = newCssProperty;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__CSS_PROPERTY, oldCssProperty, cssProperty));
  }

  public String getSubType()
  {
    return subType;
  }

  public void setSubType(String newSubType)
  {
    String oldSubType = subType;
    subType = newSubType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE, oldSubType, subType));
  }

  public String getSubTypeVariation()
  {
    return subTypeVariation;
  }

  public void setSubTypeVariation(String newSubTypeVariation)
  {
    String oldSubTypeVariation = subTypeVariation;
    subTypeVariation = newSubTypeVariation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE_VARIATION, oldSubTypeVariation, subTypeVariation));
  }

  public String getEditorClass()
  {
    return editorClass;
  }

  public void setEditorClass(String newEditorClass)
  {
    String oldEditorClass = editorClass;
    editorClass = newEditorClass;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__EDITOR_CLASS, oldEditorClass, editorClass));
  }

  public EditorParamType getEditorParam()
  {
    return editorParam;
  }

  /**
   * Stores the child without touching the child's own container link. It only appends a SET
   * notification to msgs, or starts the chain when msgs is null, and returns the chain for the
   * caller to dispatch.
   */
  public NotificationChain basicSetEditorParam(EditorParamType newEditorParam, NotificationChain msgs)
  {
    EditorParamType oldEditorParam = editorParam;
    editorParam = newEditorParam;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM, oldEditorParam, newEditorParam);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setEditorParam(EditorParamType newEditorParam)
  {
    // This is a reference comparison: passing the current child again skips the detach and attach
    // below and only sends a SET notification whose old and new values are the same object.
    if (newEditorParam != editorParam)
    {
      NotificationChain msgs = null;
      // Detaching the old child first, with the negative feature id EMF uses for a container link
      // without a named opposite, clears its container so it no longer points here.
      if (editorParam != null)
        msgs = ((InternalEObject)editorParam).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM, null, msgs);
      // Attaching the new child sets this object as its container. If the child sat in another
      // container, EMF removes it from there first, which calls eInverseRemove on that former
      // owner.
      if (newEditorParam != null)
        msgs = ((InternalEObject)newEditorParam).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM, null, msgs);
      // The field is set only after both inverse updates have joined the chain, and dispatch then
      // fires all the notifications together, so listeners see a consistent state.
      msgs = basicSetEditorParam(newEditorParam, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM, newEditorParam, newEditorParam));
  }

  public EnumerationType getEnumeration()
  {
    return enumeration;
  }

  /**
   * Follows the same pattern as basicSetEditorParam, for the enumeration child.
   */
  public NotificationChain basicSetEnumeration(EnumerationType newEnumeration, NotificationChain msgs)
  {
    EnumerationType oldEnumeration = enumeration;
    enumeration = newEnumeration;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__ENUMERATION, oldEnumeration, newEnumeration);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setEnumeration(EnumerationType newEnumeration)
  {
    // Uses the same detach, attach and single dispatch as setEditorParam; a null argument detaches
    // the current enumeration and leaves the field null.
    if (newEnumeration != enumeration)
    {
      NotificationChain msgs = null;
      if (enumeration != null)
        msgs = ((InternalEObject)enumeration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__ENUMERATION, null, msgs);
      if (newEnumeration != null)
        msgs = ((InternalEObject)newEnumeration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__ENUMERATION, null, msgs);
      msgs = basicSetEnumeration(newEnumeration, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__ENUMERATION, newEnumeration, newEnumeration));
  }

  public DisplayNameType getDisplayName()
  {
    return displayName;
  }

  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs)
  {
    DisplayNameType oldDisplayName = displayName;
    displayName = newDisplayName;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME, oldDisplayName, newDisplayName);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setDisplayName(DisplayNameType newDisplayName)
  {
    // Uses the same sequence for the display name. setDisplayName(null) detaches the current name
    // and clears the field, and eUnset uses exactly this call.
    if (newDisplayName != displayName)
    {
      NotificationChain msgs = null;
      if (displayName != null)
        msgs = ((InternalEObject)displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME, null, msgs);
      if (newDisplayName != null)
        msgs = ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME, null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME, newDisplayName, newDisplayName));
  }

  public String getDisallowEmpty()
  {
    return disallowEmpty;
  }

  public void setDisallowEmpty(String newDisallowEmpty)
  {
    String oldDisallowEmpty = disallowEmpty;
    disallowEmpty = newDisallowEmpty;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__DISALLOW_EMPTY, oldDisallowEmpty, disallowEmpty));
  }

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.ATTRIBUTE_TYPE__NAME, oldName, name));
  }

  /**
   * Called from the child's side when the child is detached or moved to another container. It
   * clears the matching field through basicSet, so it does not call back into the child, and
   * passes any other feature id to the superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM:
        return basicSetEditorParam(null, msgs);
      case TleiPackage.ATTRIBUTE_TYPE__ENUMERATION:
        return basicSetEnumeration(null, msgs);
      case TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME:
        return basicSetDisplayName(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * A reflective read by feature id. The resolve and coreType flags change nothing for these
   * features, because each one is returned as stored; other ids go to the superclass.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.ATTRIBUTE_TYPE__VALUE_TYPE:
        return getValueType();
      case TleiPackage.ATTRIBUTE_TYPE__CSS_PROPERTY:
        return getCssProperty();
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE:
        return getSubType();
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        return getSubTypeVariation();
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_CLASS:
        return getEditorClass();
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM:
        return getEditorParam();
      case TleiPackage.ATTRIBUTE_TYPE__ENUMERATION:
        return getEnumeration();
      case TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME:
        return getDisplayName();
      case TleiPackage.ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        return getDisallowEmpty();
      case TleiPackage.ATTRIBUTE_TYPE__NAME:
        return getName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * A reflective write. Each case casts newValue to the feature's type, so a value of the wrong
   * type fails with ClassCastException, then goes through the typed setter, so notifications and
   * child links are handled as above.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.ATTRIBUTE_TYPE__VALUE_TYPE:
        setValueType((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__CSS_PROPERTY:
        setCssProperty((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE:
        setSubType((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        setSubTypeVariation((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_CLASS:
        setEditorClass((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM:
        setEditorParam((EditorParamType)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__ENUMERATION:
        setEnumeration((EnumerationType)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        setDisallowEmpty((String)newValue);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__NAME:
        setName((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Resets each feature to its default, which is null for every one, through the typed setters, so
   * children are detached and listeners notified.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.ATTRIBUTE_TYPE__VALUE_TYPE:
        setValueType(VALUE_TYPE_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__CSS_PROPERTY:
        setCssProperty(CSS_PROPERTY_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE:
        setSubType(SUB_TYPE_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        setSubTypeVariation(SUB_TYPE_VARIATION_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_CLASS:
        setEditorClass(EDITOR_CLASS_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM:
        setEditorParam((EditorParamType)null);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__ENUMERATION:
        setEnumeration((EnumerationType)null);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)null);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        setDisallowEmpty(DISALLOW_EMPTY_EDEFAULT);
        return;
      case TleiPackage.ATTRIBUTE_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set when its field is not null, matching the null defaults; after
   * setName(null) or eUnset, eIsSet reports false.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.ATTRIBUTE_TYPE__VALUE_TYPE:
        return valueType != null;
      case TleiPackage.ATTRIBUTE_TYPE__CSS_PROPERTY:
        return cssProperty != null;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE:
        return subType != null;
      case TleiPackage.ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        return subTypeVariation != null;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_CLASS:
        return editorClass != null;
      case TleiPackage.ATTRIBUTE_TYPE__EDITOR_PARAM:
        return editorParam != null;
      case TleiPackage.ATTRIBUTE_TYPE__ENUMERATION:
        return enumeration != null;
      case TleiPackage.ATTRIBUTE_TYPE__DISPLAY_NAME:
        return displayName != null;
      case TleiPackage.ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        return disallowEmpty != null;
      case TleiPackage.ATTRIBUTE_TYPE__NAME:
        return name != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the superclass form, which reports its proxy URI.
    if (eIsProxy()) return super.toString();

    // Appends only the seven string features and leaves out the child objects. With the name foo
    // and the rest unset, this gives the superclass text followed by (valueType: null,
    // cssProperty: null, subType: null, subTypeVariation: null, editorClass: null, disallowEmpty:
    // null, name: foo).
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (valueType: ");
    result.append(valueType);
    result.append(", cssProperty: ");
    result.append(cssProperty);
    result.append(", subType: ");
    result.append(subType);
    result.append(", subTypeVariation: ");
    result.append(subTypeVariation);
    result.append(", editorClass: ");
    result.append(editorClass);
    result.append(", disallowEmpty: ");
    result.append(disallowEmpty);
    result.append(", name: ");
    result.append(name);
    result.append(')');
    return result.toString();
  }

} // AttributeTypeImpl
