package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Tlei Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getUniqueId <em>Unique Id</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getInheritTlei <em>Inherit Tlei</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDefaultPrefix <em>Default Prefix</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getCssUri <em>Css Uri</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDefaultBundle <em>Default Bundle</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getTaglibIcon <em>Taglib Icon</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDefaultTagIcon <em>Default Tag Icon</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getDefaultPaletteVisible <em>Default Palette Visible</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getGlobalAttribute <em>Global Attribute</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getGlobalAttrGroup <em>Global Attr Group</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.model.metadata.tlei.impl.TleiTypeImpl#getTag <em>Tag</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TleiTypeImpl extends EObjectImpl implements TleiType
{
  /**
   * The default value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUniqueId()
   * @generated
   * @ordered
   */
  protected static final String UNIQUE_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUniqueId() <em>Unique Id</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUniqueId()
   * @generated
   * @ordered
   */
  protected String uniqueId = UNIQUE_ID_EDEFAULT;

  /**
   * The cached value of the '{@link #getProperty() <em>Property</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getProperty()
   * @generated
   * @ordered
   */
  protected EList<PropertyType> property;

  /**
   * The default value of the '{@link #getInheritTlei() <em>Inherit Tlei</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInheritTlei()
   * @generated
   * @ordered
   */
  protected static final String INHERIT_TLEI_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getInheritTlei() <em>Inherit Tlei</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInheritTlei()
   * @generated
   * @ordered
   */
  protected String inheritTlei = INHERIT_TLEI_EDEFAULT;

  /**
   * The default value of the '{@link #getDefaultPrefix() <em>Default Prefix</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultPrefix()
   * @generated
   * @ordered
   */
  protected static final String DEFAULT_PREFIX_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultPrefix() <em>Default Prefix</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultPrefix()
   * @generated
   * @ordered
   */
  protected String defaultPrefix = DEFAULT_PREFIX_EDEFAULT;

  /**
   * The default value of the '{@link #getCssUri() <em>Css Uri</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCssUri()
   * @generated
   * @ordered
   */
  protected static final String CSS_URI_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getCssUri() <em>Css Uri</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCssUri()
   * @generated
   * @ordered
   */
  protected String cssUri = CSS_URI_EDEFAULT;

  /**
   * The default value of the '{@link #getDefaultBundle() <em>Default Bundle</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultBundle()
   * @generated
   * @ordered
   */
  protected static final String DEFAULT_BUNDLE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultBundle() <em>Default Bundle</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultBundle()
   * @generated
   * @ordered
   */
  protected String defaultBundle = DEFAULT_BUNDLE_EDEFAULT;

  /**
   * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDisplayName()
   * @generated
   * @ordered
   */
  protected DisplayNameType displayName;

  /**
   * The default value of the '{@link #getTaglibIcon() <em>Taglib Icon</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTaglibIcon()
   * @generated
   * @ordered
   */
  protected static final String TAGLIB_ICON_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getTaglibIcon() <em>Taglib Icon</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTaglibIcon()
   * @generated
   * @ordered
   */
  protected String taglibIcon = TAGLIB_ICON_EDEFAULT;

  /**
   * The default value of the '{@link #getDefaultTagIcon() <em>Default Tag Icon</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultTagIcon()
   * @generated
   * @ordered
   */
  protected static final String DEFAULT_TAG_ICON_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultTagIcon() <em>Default Tag Icon</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultTagIcon()
   * @generated
   * @ordered
   */
  protected String defaultTagIcon = DEFAULT_TAG_ICON_EDEFAULT;

  /**
   * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDescription()
   * @generated
   * @ordered
   */
  protected DescriptionType description;

  /**
   * The default value of the '{@link #getDefaultPaletteVisible() <em>Default Palette Visible</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultPaletteVisible()
   * @generated
   * @ordered
   */
  protected static final String DEFAULT_PALETTE_VISIBLE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultPaletteVisible() <em>Default Palette Visible</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getDefaultPaletteVisible()
   * @generated
   * @ordered
   */
  protected String defaultPaletteVisible = DEFAULT_PALETTE_VISIBLE_EDEFAULT;

  /**
   * The cached value of the '{@link #getGlobalAttribute() <em>Global Attribute</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getGlobalAttribute()
   * @generated
   * @ordered
   */
  protected EList<GlobalAttributeType> globalAttribute;

  /**
   * The cached value of the '{@link #getGlobalAttrGroup() <em>Global Attr Group</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getGlobalAttrGroup()
   * @generated
   * @ordered
   */
  protected EList<GlobalAttrGroupType> globalAttrGroup;

  /**
   * The cached value of the '{@link #getTag() <em>Tag</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getTag()
   * @generated
   * @ordered
   */
  protected EList<TagType> tag;

  protected TleiTypeImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.TLEI_TYPE;
  }

  public String getUniqueId()
  {
    return uniqueId;
  }

  public void setUniqueId(String newUniqueId)
  {
    String oldUniqueId = uniqueId;
    uniqueId = newUniqueId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__UNIQUE_ID, oldUniqueId, uniqueId));
  }

  public EList<PropertyType> getProperty()
  {
    if (property == null)
    {
      property = new EObjectContainmentEList<PropertyType>(PropertyType.class, this, TleiPackage.TLEI_TYPE__PROPERTY);
    }
    return property;
  }

  public String getInheritTlei()
  {
    return inheritTlei;
  }

  public void setInheritTlei(String newInheritTlei)
  {
    String oldInheritTlei = inheritTlei;
    inheritTlei = newInheritTlei;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__INHERIT_TLEI, oldInheritTlei, inheritTlei));
  }

  public String getDefaultPrefix()
  {
    return defaultPrefix;
  }

  public void setDefaultPrefix(String newDefaultPrefix)
  {
    String oldDefaultPrefix = defaultPrefix;
    defaultPrefix = newDefaultPrefix;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DEFAULT_PREFIX, oldDefaultPrefix, defaultPrefix));
  }

  public String getCssUri()
  {
    return cssUri;
  }

  public void setCssUri(String newCssUri)
  {
    String oldCssUri = cssUri;
    cssUri = newCssUri;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__CSS_URI, oldCssUri, cssUri));
  }

  public String getDefaultBundle()
  {
    return defaultBundle;
  }

  public void setDefaultBundle(String newDefaultBundle)
  {
    String oldDefaultBundle = defaultBundle;
    defaultBundle = newDefaultBundle;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DEFAULT_BUNDLE, oldDefaultBundle, defaultBundle));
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
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DISPLAY_NAME, oldDisplayName, newDisplayName);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setDisplayName(DisplayNameType newDisplayName)
  {
    if (newDisplayName != displayName)
    {
      NotificationChain msgs = null;
      if (displayName != null)
        msgs = ((InternalEObject)displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.TLEI_TYPE__DISPLAY_NAME, null, msgs);
      if (newDisplayName != null)
        msgs = ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.TLEI_TYPE__DISPLAY_NAME, null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DISPLAY_NAME, newDisplayName, newDisplayName));
  }

  public String getTaglibIcon()
  {
    return taglibIcon;
  }

  public void setTaglibIcon(String newTaglibIcon)
  {
    String oldTaglibIcon = taglibIcon;
    taglibIcon = newTaglibIcon;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__TAGLIB_ICON, oldTaglibIcon, taglibIcon));
  }

  public String getDefaultTagIcon()
  {
    return defaultTagIcon;
  }

  public void setDefaultTagIcon(String newDefaultTagIcon)
  {
    String oldDefaultTagIcon = defaultTagIcon;
    defaultTagIcon = newDefaultTagIcon;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DEFAULT_TAG_ICON, oldDefaultTagIcon, defaultTagIcon));
  }

  public DescriptionType getDescription()
  {
    return description;
  }

  public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs)
  {
    DescriptionType oldDescription = description;
    description = newDescription;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DESCRIPTION, oldDescription, newDescription);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setDescription(DescriptionType newDescription)
  {
    if (newDescription != description)
    {
      NotificationChain msgs = null;
      if (description != null)
        msgs = ((InternalEObject)description).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TleiPackage.TLEI_TYPE__DESCRIPTION, null, msgs);
      if (newDescription != null)
        msgs = ((InternalEObject)newDescription).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TleiPackage.TLEI_TYPE__DESCRIPTION, null, msgs);
      msgs = basicSetDescription(newDescription, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DESCRIPTION, newDescription, newDescription));
  }

  public String getDefaultPaletteVisible()
  {
    return defaultPaletteVisible;
  }

  public void setDefaultPaletteVisible(String newDefaultPaletteVisible)
  {
    String oldDefaultPaletteVisible = defaultPaletteVisible;
    defaultPaletteVisible = newDefaultPaletteVisible;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TLEI_TYPE__DEFAULT_PALETTE_VISIBLE, oldDefaultPaletteVisible, defaultPaletteVisible));
  }

  public EList<GlobalAttributeType> getGlobalAttribute()
  {
    if (globalAttribute == null)
    {
      globalAttribute = new EObjectContainmentEList<GlobalAttributeType>(GlobalAttributeType.class, this, TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE);
    }
    return globalAttribute;
  }

  public EList<GlobalAttrGroupType> getGlobalAttrGroup()
  {
    if (globalAttrGroup == null)
    {
      globalAttrGroup = new EObjectContainmentEList<GlobalAttrGroupType>(GlobalAttrGroupType.class, this, TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP);
    }
    return globalAttrGroup;
  }

  public EList<TagType> getTag()
  {
    if (tag == null)
    {
      tag = new EObjectContainmentEList<TagType>(TagType.class, this, TleiPackage.TLEI_TYPE__TAG);
    }
    return tag;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_TYPE__PROPERTY:
        return ((InternalEList<?>)getProperty()).basicRemove(otherEnd, msgs);
      case TleiPackage.TLEI_TYPE__DISPLAY_NAME:
        return basicSetDisplayName(null, msgs);
      case TleiPackage.TLEI_TYPE__DESCRIPTION:
        return basicSetDescription(null, msgs);
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE:
        return ((InternalEList<?>)getGlobalAttribute()).basicRemove(otherEnd, msgs);
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP:
        return ((InternalEList<?>)getGlobalAttrGroup()).basicRemove(otherEnd, msgs);
      case TleiPackage.TLEI_TYPE__TAG:
        return ((InternalEList<?>)getTag()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_TYPE__UNIQUE_ID:
        return getUniqueId();
      case TleiPackage.TLEI_TYPE__PROPERTY:
        return getProperty();
      case TleiPackage.TLEI_TYPE__INHERIT_TLEI:
        return getInheritTlei();
      case TleiPackage.TLEI_TYPE__DEFAULT_PREFIX:
        return getDefaultPrefix();
      case TleiPackage.TLEI_TYPE__CSS_URI:
        return getCssUri();
      case TleiPackage.TLEI_TYPE__DEFAULT_BUNDLE:
        return getDefaultBundle();
      case TleiPackage.TLEI_TYPE__DISPLAY_NAME:
        return getDisplayName();
      case TleiPackage.TLEI_TYPE__TAGLIB_ICON:
        return getTaglibIcon();
      case TleiPackage.TLEI_TYPE__DEFAULT_TAG_ICON:
        return getDefaultTagIcon();
      case TleiPackage.TLEI_TYPE__DESCRIPTION:
        return getDescription();
      case TleiPackage.TLEI_TYPE__DEFAULT_PALETTE_VISIBLE:
        return getDefaultPaletteVisible();
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE:
        return getGlobalAttribute();
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP:
        return getGlobalAttrGroup();
      case TleiPackage.TLEI_TYPE__TAG:
        return getTag();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_TYPE__UNIQUE_ID:
        setUniqueId((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__PROPERTY:
        getProperty().clear();
        getProperty().addAll((Collection<? extends PropertyType>)newValue);
        return;
      case TleiPackage.TLEI_TYPE__INHERIT_TLEI:
        setInheritTlei((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_PREFIX:
        setDefaultPrefix((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__CSS_URI:
        setCssUri((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_BUNDLE:
        setDefaultBundle((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)newValue);
        return;
      case TleiPackage.TLEI_TYPE__TAGLIB_ICON:
        setTaglibIcon((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_TAG_ICON:
        setDefaultTagIcon((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DESCRIPTION:
        setDescription((DescriptionType)newValue);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_PALETTE_VISIBLE:
        setDefaultPaletteVisible((String)newValue);
        return;
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE:
        getGlobalAttribute().clear();
        getGlobalAttribute().addAll((Collection<? extends GlobalAttributeType>)newValue);
        return;
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP:
        getGlobalAttrGroup().clear();
        getGlobalAttrGroup().addAll((Collection<? extends GlobalAttrGroupType>)newValue);
        return;
      case TleiPackage.TLEI_TYPE__TAG:
        getTag().clear();
        getTag().addAll((Collection<? extends TagType>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_TYPE__UNIQUE_ID:
        setUniqueId(UNIQUE_ID_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__PROPERTY:
        getProperty().clear();
        return;
      case TleiPackage.TLEI_TYPE__INHERIT_TLEI:
        setInheritTlei(INHERIT_TLEI_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_PREFIX:
        setDefaultPrefix(DEFAULT_PREFIX_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__CSS_URI:
        setCssUri(CSS_URI_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_BUNDLE:
        setDefaultBundle(DEFAULT_BUNDLE_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)null);
        return;
      case TleiPackage.TLEI_TYPE__TAGLIB_ICON:
        setTaglibIcon(TAGLIB_ICON_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_TAG_ICON:
        setDefaultTagIcon(DEFAULT_TAG_ICON_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__DESCRIPTION:
        setDescription((DescriptionType)null);
        return;
      case TleiPackage.TLEI_TYPE__DEFAULT_PALETTE_VISIBLE:
        setDefaultPaletteVisible(DEFAULT_PALETTE_VISIBLE_EDEFAULT);
        return;
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE:
        getGlobalAttribute().clear();
        return;
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP:
        getGlobalAttrGroup().clear();
        return;
      case TleiPackage.TLEI_TYPE__TAG:
        getTag().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TLEI_TYPE__UNIQUE_ID:
        return UNIQUE_ID_EDEFAULT == null ? uniqueId != null : !UNIQUE_ID_EDEFAULT.equals(uniqueId);
      case TleiPackage.TLEI_TYPE__PROPERTY:
        return property != null && !property.isEmpty();
      case TleiPackage.TLEI_TYPE__INHERIT_TLEI:
        return INHERIT_TLEI_EDEFAULT == null ? inheritTlei != null : !INHERIT_TLEI_EDEFAULT.equals(inheritTlei);
      case TleiPackage.TLEI_TYPE__DEFAULT_PREFIX:
        return DEFAULT_PREFIX_EDEFAULT == null ? defaultPrefix != null : !DEFAULT_PREFIX_EDEFAULT.equals(defaultPrefix);
      case TleiPackage.TLEI_TYPE__CSS_URI:
        return CSS_URI_EDEFAULT == null ? cssUri != null : !CSS_URI_EDEFAULT.equals(cssUri);
      case TleiPackage.TLEI_TYPE__DEFAULT_BUNDLE:
        return DEFAULT_BUNDLE_EDEFAULT == null ? defaultBundle != null : !DEFAULT_BUNDLE_EDEFAULT.equals(defaultBundle);
      case TleiPackage.TLEI_TYPE__DISPLAY_NAME:
        return displayName != null;
      case TleiPackage.TLEI_TYPE__TAGLIB_ICON:
        return TAGLIB_ICON_EDEFAULT == null ? taglibIcon != null : !TAGLIB_ICON_EDEFAULT.equals(taglibIcon);
      case TleiPackage.TLEI_TYPE__DEFAULT_TAG_ICON:
        return DEFAULT_TAG_ICON_EDEFAULT == null ? defaultTagIcon != null : !DEFAULT_TAG_ICON_EDEFAULT.equals(defaultTagIcon);
      case TleiPackage.TLEI_TYPE__DESCRIPTION:
        return description != null;
      case TleiPackage.TLEI_TYPE__DEFAULT_PALETTE_VISIBLE:
        return DEFAULT_PALETTE_VISIBLE_EDEFAULT == null ? defaultPaletteVisible != null : !DEFAULT_PALETTE_VISIBLE_EDEFAULT.equals(defaultPaletteVisible);
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTRIBUTE:
        return globalAttribute != null && !globalAttribute.isEmpty();
      case TleiPackage.TLEI_TYPE__GLOBAL_ATTR_GROUP:
        return globalAttrGroup != null && !globalAttrGroup.isEmpty();
      case TleiPackage.TLEI_TYPE__TAG:
        return tag != null && !tag.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (uniqueId: ");
    result.append(uniqueId);
    result.append(", inheritTlei: ");
    result.append(inheritTlei);
    result.append(", defaultPrefix: ");
    result.append(defaultPrefix);
    result.append(", cssUri: ");
    result.append(cssUri);
    result.append(", defaultBundle: ");
    result.append(defaultBundle);
    result.append(", taglibIcon: ");
    result.append(taglibIcon);
    result.append(", defaultTagIcon: ");
    result.append(defaultTagIcon);
    result.append(", defaultPaletteVisible: ");
    result.append(defaultPaletteVisible);
    result.append(')');
    return result.toString();
  }

} //TleiTypeImpl
