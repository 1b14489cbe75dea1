package oracle.eclipse.tools.xml.model.metadata.tlei.impl;

import java.util.Collection;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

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
 * EMF model object for a tag entry. Each structural feature has a fixed integer ID, 0 through 22.
 * The same ID must be used in the notifications, the containment lists, and the eGet, eSet, eUnset
 * and eIsSet switches. If a feature is renumbered in one place but not the others, reflective
 * access will read or write the wrong field.
 */
public class TagTypeImpl extends EObjectImpl implements TagType
{
  protected InheritType inherit;
  /**
   * An EDEFAULT constant is the value a string attribute returns to when it is unset. It is also
   * the value eIsSet compares against.
   */
  protected static final String ELEMENT_CLASS_EDEFAULT = null;
  protected String elementClass = ELEMENT_CLASS_EDEFAULT;
  protected static final String VARIATION_MAPPER_CLASS_EDEFAULT = null;
  protected String variationMapperClass = VARIATION_MAPPER_CLASS_EDEFAULT;
  protected EList<ElementParamType> elementParam;
  protected DisplayNameType displayName;
  protected static final String SMALL_ICON_EDEFAULT = null;
  protected String smallIcon = SMALL_ICON_EDEFAULT;
  protected DescriptionType description;
  protected static final String VIEW_CLASS_EDEFAULT = null;
  protected String viewClass = VIEW_CLASS_EDEFAULT;
  protected static final String RENDERING_LABEL_EDEFAULT = null;
  protected String renderingLabel = RENDERING_LABEL_EDEFAULT;
  protected static final String RENDERING_TEMPLATE_EDEFAULT = null;
  protected String renderingTemplate = RENDERING_TEMPLATE_EDEFAULT;
  protected static final String RENDERING_TEMPLATE_URI_EDEFAULT = null;
  protected String renderingTemplateUri = RENDERING_TEMPLATE_URI_EDEFAULT;
  protected static final String NO_RENDERING_EDEFAULT = null;
  protected String noRendering = NO_RENDERING_EDEFAULT;
  protected static final String CATEGORY_EDEFAULT = null;
  protected String category = CATEGORY_EDEFAULT;
  protected FormatType format;
  protected static final String DEFAULT_SELF_ENDED_EDEFAULT = null;
  protected String defaultSelfEnded = DEFAULT_SELF_ENDED_EDEFAULT;
  protected static final String PALETTE_VISIBLE_EDEFAULT = null;
  protected String paletteVisible = PALETTE_VISIBLE_EDEFAULT;
  protected static final String ATTR_ORDER_EDEFAULT = null;
  protected String attrOrder = ATTR_ORDER_EDEFAULT;
  protected static final String TAG_EDIT_URI_EDEFAULT = null;
  protected String tagEditUri = TAG_EDIT_URI_EDEFAULT;
  protected static final String HELP_ID_EDEFAULT = null;
  protected String helpId = HELP_ID_EDEFAULT;
  protected EList<VariableType> variable;
  protected EList<AttributeType> attribute;
  protected static final String NAME_EDEFAULT = null;
  protected String name = NAME_EDEFAULT;
  protected static final String VARIATION_NAME_EDEFAULT = null;
  protected String variationName = VARIATION_NAME_EDEFAULT;
  
  /**
   * The constructor is protected so that instances are made through the model factory, which is
   * outside this file.
   */
  protected TagTypeImpl()
  {
  }
  
  protected EClass eStaticClass()
  {
    // Tells EMF which metadata describes this object. The feature IDs used below must match the
    // order of features in TAG_TYPE.
    return TleiPackage.Literals.TAG_TYPE;
  }
  
  @Override
  public InheritType getInherit()
  {
    return inherit;
  }
  
  public NotificationChain basicSetInherit(InheritType newInherit, NotificationChain msgs)
  {
    // This method only assigns the field and queues a notification. It never touches the child's
    // container link, so callers must have already done the inverse add or remove.
    NotificationChain o = msgs;
    InheritType oldInherit = inherit;
    inherit = newInherit;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, 0, oldInherit,
                              newInherit);
      // When the caller passes no chain, this notification starts a new one. Otherwise it is
      // appended, so the caller dispatches everything together.
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    return o;
  }
  
  @Override
  public void setInherit(InheritType newInherit)
  {
    // The old child is detached before the new one is attached, and only then is the field
    // assigned. Every step adds to one shared chain, so listeners receive a single batch once the
    // change is complete.
    if (newInherit != inherit)
    {
      NotificationChain msgs = null;
      if (inherit != null)
        msgs =
          ((InternalEObject)inherit).eInverseRemove(this,
                                                    EOPPOSITE_FEATURE_BASE -
                                                    0,
                                                    null, msgs);
      if (newInherit != null)
        msgs =
          ((InternalEObject)newInherit).eInverseAdd(this,
                                                    EOPPOSITE_FEATURE_BASE -
                                                    0,
                                                    null, msgs);
      // This runs after both inverse calls so that the SET notification is appended to the same
      // chain they produced.
      msgs = basicSetInherit(newInherit, msgs);
      // The chain stays null when no side needed a notification. In that case there is nothing to
      // dispatch.
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0,
                                    newInherit, newInherit));
  }
  
  @Override
  public String getElementClass()
  {
    return elementClass;
  }
  
  @Override
  public void setElementClass(String newElementClass)
  {
    // Plain attribute setters notify even when the value does not change. They do not compare the
    // old and new values.
    String oldElementClass = elementClass;
    elementClass = newElementClass;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1,
                                    oldElementClass, elementClass));
  }
  
  @Override
  public String getVariationMapperClass()
  {
    return variationMapperClass;
  }
  
  @Override
  public void setVariationMapperClass(String newVariationMapperClass)
  {
    String oldVariationMapperClass = variationMapperClass;
    variationMapperClass = newVariationMapperClass;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2,
                                    oldVariationMapperClass,
                                    variationMapperClass));
  }
  
  @Override
  public EList<ElementParamType> getElementParam()
  {
    // The list is created on first access, so the field stays null until something reads the list.
    // eIsSet checks for null before it checks for emptiness, which avoids creating a list just to
    // test it.
    if (elementParam == null)
    {
      // A containment list makes each added element's container this object, with feature ID 3.
      // Adding an element that belongs to another container moves it here.
      elementParam =
          new EObjectContainmentEList<ElementParamType>(ElementParamType.class, this,
                                           3);
    }
    return elementParam;
  }
  
  @Override
  public DisplayNameType getDisplayName()
  {
    return displayName;
  }
  
  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName,
                                               NotificationChain msgs)
  {
    NotificationChain o = msgs;
    DisplayNameType oldDisplayName = displayName;
    displayName = newDisplayName;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, 4,
                              oldDisplayName, newDisplayName);
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    return o;
  }
  
  @Override
  public void setDisplayName(DisplayNameType newDisplayName)
  {
    if (newDisplayName != displayName)
    {
      NotificationChain msgs = null;
      if (displayName != null)
        msgs =
          ((InternalEObject)displayName).eInverseRemove(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        4,
                                                        null, msgs);
      if (newDisplayName != null)
        msgs =
          ((InternalEObject)newDisplayName).eInverseAdd(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        4,
                                                        null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4,
                                    newDisplayName, newDisplayName));
  }
  
  @Override
  public String getSmallIcon()
  {
    return smallIcon;
  }
  
  @Override
  public void setSmallIcon(String newSmallIcon)
  {
    String oldSmallIcon = smallIcon;
    smallIcon = newSmallIcon;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5,
                                    oldSmallIcon, smallIcon));
  }
  
  @Override
  public DescriptionType getDescription()
  {
    return description;
  }
  
  public NotificationChain basicSetDescription(DescriptionType newDescription,
                                               NotificationChain msgs)
  {
    NotificationChain o = msgs;
    DescriptionType oldDescription = description;
    description = newDescription;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, 6,
                              oldDescription, newDescription);
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    return o;
  }
  
  @Override
  public void setDescription(DescriptionType newDescription)
  {
    if (newDescription != description)
    {
      NotificationChain msgs = null;
      if (description != null)
        msgs =
          ((InternalEObject)description).eInverseRemove(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        6,
                                                        null, msgs);
      if (newDescription != null)
        msgs =
          ((InternalEObject)newDescription).eInverseAdd(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        6,
                                                        null, msgs);
      msgs = basicSetDescription(newDescription, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6,
                                    newDescription, newDescription));
  }
  
  @Override
  public String getViewClass()
  {
    return viewClass;
  }
  
  @Override
  public void setViewClass(String newViewClass)
  {
    String oldViewClass = viewClass;
    viewClass = newViewClass;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7,
                                    oldViewClass, viewClass));
  }
  
  @Override
  public String getRenderingLabel()
  {
    return renderingLabel;
  }
  
  @Override
  public void setRenderingLabel(String newRenderingLabel)
  {
    String oldRenderingLabel = renderingLabel;
    renderingLabel = newRenderingLabel;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8,
                                    oldRenderingLabel, renderingLabel));
  }
  
  @Override
  public String getRenderingTemplate()
  {
    return renderingTemplate;
  }
  
  @Override
  public void setRenderingTemplate(String newRenderingTemplate)
  {
    String oldRenderingTemplate = renderingTemplate;
    renderingTemplate = newRenderingTemplate;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 9,
                                    oldRenderingTemplate,
                                    renderingTemplate));
  }
  
  @Override
  public String getRenderingTemplateUri()
  {
    return renderingTemplateUri;
  }
  
  @Override
  public void setRenderingTemplateUri(String newRenderingTemplateUri)
  {
    String oldRenderingTemplateUri = renderingTemplateUri;
    renderingTemplateUri = newRenderingTemplateUri;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 10,
                                    oldRenderingTemplateUri,
                                    renderingTemplateUri));
  }
  
  @Override
  public String getNoRendering()
  {
    return noRendering;
  }
  
  @Override
  public void setNoRendering(String newNoRendering)
  {
    String oldNoRendering = noRendering;
    noRendering = newNoRendering;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 11,
                                    oldNoRendering, noRendering));
  }
  
  @Override
  public String getCategory()
  {
    return category;
  }
  
  @Override
  public void setCategory(String newCategory)
  {
    String oldCategory = category;
    category = newCategory;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 12, oldCategory,
                                    category));
  }
  
  @Override
  public FormatType getFormat()
  {
    return format;
  }
  
  public NotificationChain basicSetFormat(FormatType newFormat, NotificationChain msgs)
  {
    NotificationChain o = msgs;
    FormatType oldFormat = format;
    format = newFormat;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, 13,
                              oldFormat, newFormat);
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    return o;
  }
  
  @Override
  public void setFormat(FormatType newFormat)
  {
    if (newFormat != format)
    {
      NotificationChain msgs = null;
      if (format != null)
        msgs =
          ((InternalEObject)format).eInverseRemove(this,
                                                   EOPPOSITE_FEATURE_BASE -
                                                   13, null,
                                                   msgs);
      if (newFormat != null)
        msgs =
          ((InternalEObject)newFormat).eInverseAdd(this,
                                                   EOPPOSITE_FEATURE_BASE -
                                                   13, null,
                                                   msgs);
      msgs = basicSetFormat(newFormat, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 13, newFormat,
                                    newFormat));
  }
  
  @Override
  public String getDefaultSelfEnded()
  {
    return defaultSelfEnded;
  }
  
  @Override
  public void setDefaultSelfEnded(String newDefaultSelfEnded)
  {
    String oldDefaultSelfEnded = defaultSelfEnded;
    defaultSelfEnded = newDefaultSelfEnded;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 14,
                                    oldDefaultSelfEnded, defaultSelfEnded));
  }
  
  @Override
  public String getPaletteVisible()
  {
    return paletteVisible;
  }
  
  @Override
  public void setPaletteVisible(String newPaletteVisible)
  {
    String oldPaletteVisible = paletteVisible;
    paletteVisible = newPaletteVisible;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 15,
                                    oldPaletteVisible, paletteVisible));
  }
  
  @Override
  public String getAttrOrder()
  {
    return attrOrder;
  }
  
  @Override
  public void setAttrOrder(String newAttrOrder)
  {
    String oldAttrOrder = attrOrder;
    attrOrder = newAttrOrder;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 16,
                                    oldAttrOrder, attrOrder));
  }
  
  @Override
  public String getTagEditUri()
  {
    return tagEditUri;
  }
  
  @Override
  public void setTagEditUri(String newTagEditUri)
  {
    String oldTagEditUri = tagEditUri;
    tagEditUri = newTagEditUri;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 17,
                                    oldTagEditUri, tagEditUri));
  }
  
  @Override
  public String getHelpId()
  {
    return helpId;
  }
  
  @Override
  public void setHelpId(String newHelpId)
  {
    String oldHelpId = helpId;
    helpId = newHelpId;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 18, oldHelpId,
                                    helpId));
  }
  
  @Override
  public EList<VariableType> getVariable()
  {
    if (variable == null)
    {
      variable =
          new EObjectContainmentEList<VariableType>(VariableType.class, this,
                                           19);
    }
    return variable;
  }
  
  @Override
  public EList<AttributeType> getAttribute()
  {
    if (attribute == null)
    {
      attribute =
          new EObjectContainmentEList<AttributeType>(AttributeType.class, this,
                                           20);
    }
    return attribute;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 21, oldName,
                                    name));
  }
  
  @Override
  public String getVariationName()
  {
    return variationName;
  }
  
  @Override
  public void setVariationName(String newVariationName)
  {
    String oldVariationName = variationName;
    variationName = newVariationName;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 22,
                                    oldVariationName, variationName));
  }
  
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                          int featureID, NotificationChain msgs)
  {
    // This is called when a contained child leaves this object. For single-valued containments the
    // field is cleared without further inverse calls, because the child side has already been
    // handled. For lists, only the given element is removed.
    switch (featureID)
    {
      case 0:
        return basicSetInherit(null, msgs);
      case 3:
        // The cast to InternalEList gives access to basicRemove. Unlike remove, it does not call
        // back into the child, which is being detached already.
        return ((InternalEList<?>)getElementParam()).basicRemove(otherEnd, msgs);
      case 4:
        return basicSetDisplayName(null, msgs);
      case 6:
        return basicSetDescription(null, msgs);
      case 13:
        return basicSetFormat(null, msgs);
      case 19:
        return ((InternalEList<?>)getVariable()).basicRemove(otherEnd, msgs);
      case 20:
        return ((InternalEList<?>)getAttribute()).basicRemove(otherEnd, msgs);
    }
    // Feature IDs not listed here are handed to the superclass.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  
  /**
   * The resolve and coreType flags are ignored. Every feature returns the live field or list, and
   * lists are created on demand.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 0:
        return getInherit();
      case 1:
        return getElementClass();
      case 2:
        return getVariationMapperClass();
      case 3:
        return getElementParam();
      case 4:
        return getDisplayName();
      case 5:
        return getSmallIcon();
      case 6:
        return getDescription();
      case 7:
        return getViewClass();
      case 8:
        return getRenderingLabel();
      case 9:
        return getRenderingTemplate();
      case 10:
        return getRenderingTemplateUri();
      case 11:
        return getNoRendering();
      case 12:
        return getCategory();
      case 13:
        return getFormat();
      case 14:
        return getDefaultSelfEnded();
      case 15:
        return getPaletteVisible();
      case 16:
        return getAttrOrder();
      case 17:
        return getTagEditUri();
      case 18:
        return getHelpId();
      case 19:
        return getVariable();
      case 20:
        return getAttribute();
      case 21:
        return getName();
      case 22:
        return getVariationName();
    }
    return super.eGet(featureID, resolve, coreType);
  }
  
  /**
   * For lists, the contents are cleared and then the whole new collection is added. newValue must
   * be a Collection of the matching element type, or the cast fails with ClassCastException. A
   * null collection fails in addAll after the list has already been cleared. Single-valued
   * features go through their setters, so containment and notifications are kept consistent.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 0:
        setInherit((InheritType)newValue);
        return;
      case 1:
        setElementClass((String)newValue);
        return;
      case 2:
        setVariationMapperClass((String)newValue);
        return;
      case 3:
        // Clearing first detaches the current children, so adding the same elements again
        // reattaches them rather than duplicating them.
        getElementParam().clear();
        getElementParam().addAll((Collection<? extends ElementParamType>)newValue);
        return;
      case 4:
        setDisplayName((DisplayNameType)newValue);
        return;
      case 5:
        setSmallIcon((String)newValue);
        return;
      case 6:
        setDescription((DescriptionType)newValue);
        return;
      case 7:
        setViewClass((String)newValue);
        return;
      case 8:
        setRenderingLabel((String)newValue);
        return;
      case 9:
        setRenderingTemplate((String)newValue);
        return;
      case 10:
        setRenderingTemplateUri((String)newValue);
        return;
      case 11:
        setNoRendering((String)newValue);
        return;
      case 12:
        setCategory((String)newValue);
        return;
      case 13:
        setFormat((FormatType)newValue);
        return;
      case 14:
        setDefaultSelfEnded((String)newValue);
        return;
      case 15:
        setPaletteVisible((String)newValue);
        return;
      case 16:
        setAttrOrder((String)newValue);
        return;
      case 17:
        setTagEditUri((String)newValue);
        return;
      case 18:
        setHelpId((String)newValue);
        return;
      case 19:
        getVariable().clear();
        getVariable().addAll((Collection<? extends VariableType>)newValue);
        return;
      case 20:
        getAttribute().clear();
        getAttribute().addAll((Collection<? extends AttributeType>)newValue);
        return;
      case 21:
        setName((String)newValue);
        return;
      case 22:
        setVariationName((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }
  
  /**
   * Unsetting a single-valued containment sets it to null through the setter, which also releases
   * the old child. Lists are emptied, never set to null. Strings go back to their EDEFAULT.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 0:
        setInherit((InheritType)null);
        return;
      case 1:
        setElementClass(ELEMENT_CLASS_EDEFAULT);
        return;
      case 2:
        setVariationMapperClass(VARIATION_MAPPER_CLASS_EDEFAULT);
        return;
      case 3:
        getElementParam().clear();
        return;
      case 4:
        setDisplayName((DisplayNameType)null);
        return;
      case 5:
        setSmallIcon(SMALL_ICON_EDEFAULT);
        return;
      case 6:
        setDescription((DescriptionType)null);
        return;
      case 7:
        setViewClass(VIEW_CLASS_EDEFAULT);
        return;
      case 8:
        setRenderingLabel(RENDERING_LABEL_EDEFAULT);
        return;
      case 9:
        setRenderingTemplate(RENDERING_TEMPLATE_EDEFAULT);
        return;
      case 10:
        setRenderingTemplateUri(RENDERING_TEMPLATE_URI_EDEFAULT);
        return;
      case 11:
        setNoRendering(NO_RENDERING_EDEFAULT);
        return;
      case 12:
        setCategory(CATEGORY_EDEFAULT);
        return;
      case 13:
        setFormat((FormatType)null);
        return;
      case 14:
        setDefaultSelfEnded(DEFAULT_SELF_ENDED_EDEFAULT);
        return;
      case 15:
        setPaletteVisible(PALETTE_VISIBLE_EDEFAULT);
        return;
      case 16:
        setAttrOrder(ATTR_ORDER_EDEFAULT);
        return;
      case 17:
        setTagEditUri(TAG_EDIT_URI_EDEFAULT);
        return;
      case 18:
        setHelpId(HELP_ID_EDEFAULT);
        return;
      case 19:
        getVariable().clear();
        return;
      case 20:
        getAttribute().clear();
        return;
      case 21:
        setName(NAME_EDEFAULT);
        return;
      case 22:
        setVariationName(VARIATION_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }
  
  /**
   * A string counts as set when it differs from its EDEFAULT. Every default here is null, so each
   * check reduces to a non-null test. A list counts as set only when it exists and has at least
   * one element. An empty list that was created by a getter therefore reads as unset.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 0:
        return inherit != null;
      case 1:
        // This form also stays correct if the default is ever given a non-null value. The equals
        // call is then made on the constant, so a null field value cannot cause an exception.
        return ELEMENT_CLASS_EDEFAULT == null
               ? elementClass != null : !ELEMENT_CLASS_EDEFAULT.equals(elementClass);
      case 2:
        return VARIATION_MAPPER_CLASS_EDEFAULT == null
               ? variationMapperClass != null
               : !VARIATION_MAPPER_CLASS_EDEFAULT.equals(variationMapperClass);
      case 3:
        return elementParam != null && !elementParam.isEmpty();
      case 4:
        return displayName != null;
      case 5:
        return SMALL_ICON_EDEFAULT == null
               ? smallIcon != null : !SMALL_ICON_EDEFAULT.equals(smallIcon);
      case 6:
        return description != null;
      case 7:
        return VIEW_CLASS_EDEFAULT == null
               ? viewClass != null : !VIEW_CLASS_EDEFAULT.equals(viewClass);
      case 8:
        return RENDERING_LABEL_EDEFAULT == null
               ? renderingLabel != null : !RENDERING_LABEL_EDEFAULT.equals(renderingLabel);
      case 9:
        return RENDERING_TEMPLATE_EDEFAULT == null
               ? renderingTemplate != null
               : !RENDERING_TEMPLATE_EDEFAULT.equals(renderingTemplate);
      case 10:
        return RENDERING_TEMPLATE_URI_EDEFAULT == null
               ? renderingTemplateUri != null
               : !RENDERING_TEMPLATE_URI_EDEFAULT.equals(renderingTemplateUri);
      case 11:
        return NO_RENDERING_EDEFAULT == null
               ? noRendering != null : !NO_RENDERING_EDEFAULT.equals(noRendering);
      case 12:
        return CATEGORY_EDEFAULT == null
               ? category != null : !CATEGORY_EDEFAULT.equals(category);
      case 13:
        return format != null;
      case 14:
        return DEFAULT_SELF_ENDED_EDEFAULT == null
               ? defaultSelfEnded != null
               : !DEFAULT_SELF_ENDED_EDEFAULT.equals(defaultSelfEnded);
      case 15:
        return PALETTE_VISIBLE_EDEFAULT == null
               ? paletteVisible != null
               : !PALETTE_VISIBLE_EDEFAULT.equals(paletteVisible);
      case 16:
        return ATTR_ORDER_EDEFAULT == null
               ? attrOrder != null : !ATTR_ORDER_EDEFAULT.equals(attrOrder);
      case 17:
        return TAG_EDIT_URI_EDEFAULT == null
               ? tagEditUri != null : !TAG_EDIT_URI_EDEFAULT.equals(tagEditUri);
      case 18:
        return HELP_ID_EDEFAULT == null
               ? helpId != null : !HELP_ID_EDEFAULT.equals(helpId);
      case 19:
        return variable != null && !variable.isEmpty();
      case 20:
        return attribute != null && !attribute.isEmpty();
      case 21:
        return NAME_EDEFAULT == null
               ? name != null : !NAME_EDEFAULT.equals(name);
      case 22:
        return VARIATION_NAME_EDEFAULT == null
               ? variationName != null
               : !VARIATION_NAME_EDEFAULT.equals(variationName);
    }
    return super.eIsSet(featureID);
  }
  
  /**
   * Only the string attributes are printed. Contained objects and lists are left out, so they do
   * not expand into nested output.
   */
  @Override
  public String toString()
  {
    // A proxy has not been resolved, so its fields carry no data. It prints only the base
    // representation, which identifies the proxy.
    if ( eIsProxy())
      return super.toString();
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (elementClass: ");
    result.append(elementClass);
    result.append(", variationMapperClass: ");
    result.append(variationMapperClass);
    result.append(", smallIcon: ");
    result.append(smallIcon);
    result.append(", viewClass: ");
    result.append(viewClass);
    result.append(", renderingLabel: ");
    result.append(renderingLabel);
    result.append(", renderingTemplate: ");
    result.append(renderingTemplate);
    result.append(", renderingTemplateUri: ");
    result.append(renderingTemplateUri);
    result.append(", noRendering: ");
    result.append(noRendering);
    result.append(", category: ");
    result.append(category);
    result.append(", defaultSelfEnded: ");
    result.append(defaultSelfEnded);
    result.append(", paletteVisible: ");
    result.append(paletteVisible);
    result.append(", attrOrder: ");
    result.append(attrOrder);
    result.append(", tagEditUri: ");
    result.append(tagEditUri);
    result.append(", helpId: ");
    result.append(helpId);
    result.append(", name: ");
    result.append(name);
    result.append(", variationName: ");
    result.append(variationName);
    result.append(')');
    return result.toString();
  }

} //TagTypeImpl
