/*
 * Holds one global attribute's metadata as an EMF model object: seven string attributes, each
 * defaulting to null, plus two contained child objects for an enumeration and a display name.
 * Typed getters and setters keep values in fields and, when adapters are listening, send a SET
 * notification carrying the old and new value. The reflective eGet, eSet, eUnset and eIsSet
 * methods map the package's numeric feature IDs onto those accessors and pass any other ID to
 * EObjectImpl. Containment changes go through setEnumeration and setDisplayName, which detach the
 * old child, attach the new one, swap the field and dispatch the collected notifications once.
 */
package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Global Attribute Type</b></em>'.
 */
public class GlobalAttributeTypeImpl extends EObjectImpl implements GlobalAttributeType
{
  /**
   * The default value of the '{@link #getCssProperty() <em>Css Property</em>}' attribute.
   * @see #getCssProperty()
   */
  protected static final String CSS_PROPERTY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getCssProperty() <em>Css Property</em>}' attribute.
   * @see #getCssProperty()
   */
  protected String cssProperty = CSS_PROPERTY_EDEFAULT;

  /**
   * The default value of the '{@link #getSubType() <em>Sub Type</em>}' attribute.
   * @see #getSubType()
   */
  protected static final String SUB_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getSubType() <em>Sub Type</em>}' attribute.
   * @see #getSubType()
   */
  protected String subType = SUB_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getSubTypeVariation() <em>Sub Type Variation</em>}' attribute.
   * @see #getSubTypeVariation()
   */
  protected static final String SUB_TYPE_VARIATION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getSubTypeVariation() <em>Sub Type Variation</em>}' attribute.
   * @see #getSubTypeVariation()
   */
  protected String subTypeVariation = SUB_TYPE_VARIATION_EDEFAULT;

  /**
   * The cached value of the '{@link #getEnumeration() <em>Enumeration</em>}' containment reference.
   * @see #getEnumeration()
   */
  protected EnumerationType enumeration;

  /**
   * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference.
   * @see #getDisplayName()
   */
  protected DisplayNameType displayName;

  /**
   * The default value of the '{@link #getDisallowEmpty() <em>Disallow Empty</em>}' attribute.
   * @see #getDisallowEmpty()
   */
  protected static final String DISALLOW_EMPTY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDisallowEmpty() <em>Disallow Empty</em>}' attribute.
   * @see #getDisallowEmpty()
   */
  protected String disallowEmpty = DISALLOW_EMPTY_EDEFAULT;

  /**
   * The default value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
   * @see #getName()
   */
  protected String name = NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getEditorClass() <em>Editor Class</em>}' attribute.
   * @see #getEditorClass()
   */
  protected static final String EDITOR_CLASS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEditorClass() <em>Editor Class</em>}' attribute.
   * @see #getEditorClass()
   */
  protected String editorClass = EDITOR_CLASS_EDEFAULT;

  /**
   * The default value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
   * @see #getValueType()
   */
  protected static final String VALUE_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
   * @see #getValueType()
   */
  protected String valueType = VALUE_TYPE_EDEFAULT;

  /**
   * Protected, so instances are built only from this package or a subclass; every attribute starts
   * at its null default and both children start absent.
   */
  protected GlobalAttributeTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Tells EMF which metaclass describes this object, so the feature IDs used by the reflective
    // methods below resolve against the Global Attribute Type class.
    return TleiPackage.Literals.GLOBAL_ATTRIBUTE_TYPE;
  }

  /**
   * Returns the cached field directly, which is null until a value has been set.
   */
  public String getCssProperty()
  {
    return cssProperty;
  }

  public void setCssProperty(String newCssProperty)
  {
    // The old value is captured before overwriting so the notification can carry both; there is no
    // equality check, so setting the same string again still notifies listeners with old equal to
    // new.
    String oldCssProperty = cssProperty;
    cssProperty = newCssProperty;
    // eNotificationRequired is false when no adapters are attached, which skips building the
    // notification object entirely; the same pattern holds for every string setter in this class.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY, oldCssProperty, cssProperty));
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE, oldSubType, subType));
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION, oldSubTypeVariation, subTypeVariation));
  }

  /**
   * Returns the contained child or null, without any proxy resolution.
   */
  public EnumerationType getEnumeration()
  {
    return enumeration;
  }

  /**
   * Low-level swap of the contained enumeration that only updates the field and queues a
   * notification; it does not touch the child's container link, so callers must already have done
   * eInverseAdd or eInverseRemove, and must dispatch the returned chain themselves.
   */
  public NotificationChain basicSetEnumeration(EnumerationType newEnumeration, NotificationChain msgs)
  {
    EnumerationType oldEnumeration = enumeration;
    enumeration = newEnumeration;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION, oldEnumeration, newEnumeration);
      // With no incoming chain the single notification becomes the chain; otherwise it is appended
      // so one later dispatch delivers every event from the change in order.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Keeps containment consistent for a real change: the old child is told it lost its container,
   * the new child is told this object is its container, then the field is swapped, and all
   * notifications gathered along the way go out together.
   */
  public void setEnumeration(EnumerationType newEnumeration)
  {
    if (newEnumeration != enumeration)
    {
      NotificationChain msgs = null;
      // EOPPOSITE_FEATURE_BASE minus the feature ID is EMF's encoding for a containment with no
      // explicit opposite reference; the child uses it to clear or set its container pointer.
      if (enumeration != null)
        msgs = ((InternalEObject)enumeration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION, null, msgs);
      // Attaching the new child first removes it from any previous container, which can add that
      // container's notifications to the same chain.
      if (newEnumeration != null)
        msgs = ((InternalEObject)newEnumeration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION, null, msgs);
      msgs = basicSetEnumeration(newEnumeration, msgs);
      // Dispatch happens only when something was queued; with no adapters on any involved object
      // the chain stays null.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION, newEnumeration, newEnumeration));
  }

  public DisplayNameType getDisplayName()
  {
    return displayName;
  }

  /**
   * Mirror of basicSetEnumeration for the display-name child, with the same contract: the caller
   * handles the child's container link and dispatches the returned chain.
   */
  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs)
  {
    DisplayNameType oldDisplayName = displayName;
    displayName = newDisplayName;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME, oldDisplayName, newDisplayName);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Same detach, attach, swap and dispatch sequence as setEnumeration; replacing child A with B
   * first clears A's container, then sets B's container to this object, then stores B and
   * notifies.
   */
  public void setDisplayName(DisplayNameType newDisplayName)
  {
    if (newDisplayName != displayName)
    {
      NotificationChain msgs = null;
      if (displayName != null)
        msgs = ((InternalEObject)displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME, null, msgs);
      if (newDisplayName != null)
        msgs = ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME, null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME, newDisplayName, newDisplayName));
  }

  public String getDisallowEmpty()
  {
    return disallowEmpty;
  }

  /**
   * Kept as a string rather than a boolean, so any text or null is stored as given; nothing here
   * interprets it.
   */
  public void setDisallowEmpty(String newDisallowEmpty)
  {
    String oldDisallowEmpty = disallowEmpty;
    disallowEmpty = newDisallowEmpty;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY, oldDisallowEmpty, disallowEmpty));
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__NAME, oldName, name));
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS, oldEditorClass, editorClass));
  }

  public String getValueType()
  {
    return valueType;
  }

  public void setValueType(String newValueType)
  {
    String oldValueType = valueType;
    valueType = newValueType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE, oldValueType, valueType));
  }

  /**
   * Called back by a contained child when it leaves this object, for instance when it is moved
   * into another container; only the local field is cleared through the basic setter, because the
   * child has already updated its own side.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION:
        return basicSetEnumeration(null, msgs);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME:
        return basicSetDisplayName(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read keyed by feature ID; resolve and coreType do not affect these nine features,
   * and unknown IDs fall through to EObjectImpl.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY:
        return getCssProperty();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE:
        return getSubType();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        return getSubTypeVariation();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION:
        return getEnumeration();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME:
        return getDisplayName();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        return getDisallowEmpty();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__NAME:
        return getName();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS:
        return getEditorClass();
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE:
        return getValueType();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Reflective write that casts the value to the feature's type and calls the typed setter, so
   * notifications and containment handling match direct calls; a value of the wrong type fails
   * with ClassCastException.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY:
        setCssProperty((String)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE:
        setSubType((String)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        setSubTypeVariation((String)newValue);
        return;
      // Goes through setEnumeration rather than the basic setter so the child's container link is
      // updated as well.
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION:
        setEnumeration((EnumerationType)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        setDisallowEmpty((String)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__NAME:
        setName((String)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS:
        setEditorClass((String)newValue);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE:
        setValueType((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Restores each feature to its default: null for every string attribute, and removal of either
   * child through its setter, which also clears that child's container.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY:
        setCssProperty(CSS_PROPERTY_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE:
        setSubType(SUB_TYPE_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        setSubTypeVariation(SUB_TYPE_VARIATION_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION:
        setEnumeration((EnumerationType)null);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)null);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        setDisallowEmpty(DISALLOW_EMPTY_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS:
        setEditorClass(EDITOR_CLASS_EDEFAULT);
        return;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE:
        setValueType(VALUE_TYPE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set when it differs from its default; since every default here is null,
   * each string case reduces to a non-null check, so name set to "x" is set and name set to null
   * is not.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__CSS_PROPERTY:
        // The equals branch would only be reached with a non-null default; with a null default the
        // ternary takes the reference check.
        return CSS_PROPERTY_EDEFAULT == null ? cssProperty != null : !CSS_PROPERTY_EDEFAULT.equals(cssProperty);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE:
        return SUB_TYPE_EDEFAULT == null ? subType != null : !SUB_TYPE_EDEFAULT.equals(subType);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__SUB_TYPE_VARIATION:
        return SUB_TYPE_VARIATION_EDEFAULT == null ? subTypeVariation != null : !SUB_TYPE_VARIATION_EDEFAULT.equals(subTypeVariation);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__ENUMERATION:
        return enumeration != null;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISPLAY_NAME:
        return displayName != null;
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__DISALLOW_EMPTY:
        return DISALLOW_EMPTY_EDEFAULT == null ? disallowEmpty != null : !DISALLOW_EMPTY_EDEFAULT.equals(disallowEmpty);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__NAME:
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__EDITOR_CLASS:
        return EDITOR_CLASS_EDEFAULT == null ? editorClass != null : !EDITOR_CLASS_EDEFAULT.equals(editorClass);
      case TleiPackage.GLOBAL_ATTRIBUTE_TYPE__VALUE_TYPE:
        return VALUE_TYPE_EDEFAULT == null ? valueType != null : !VALUE_TYPE_EDEFAULT.equals(valueType);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the base description.
    if (eIsProxy()) return super.toString();

    // The seven string attributes are appended in parentheses after the base description, null
    // printing as null; the two contained children are not included.
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (cssProperty: ");
    result.append(cssProperty);
    result.append(", subType: ");
    result.append(subType);
    result.append(", subTypeVariation: ");
    result.append(subTypeVariation);
    result.append(", disallowEmpty: ");
    result.append(disallowEmpty);
    result.append(", name: ");
    result.append(name);
    result.append(", editorClass: ");
    result.append(editorClass);
    result.append(", valueType: ");
    result.append(valueType);
    result.append(')');
    return result.toString();
  }

} // GlobalAttributeTypeImpl
