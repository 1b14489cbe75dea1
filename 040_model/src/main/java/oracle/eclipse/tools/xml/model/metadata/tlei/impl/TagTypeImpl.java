/*
 * Holds the metadata for one tag as an EMF object: sixteen plain string attributes, four
 * single-valued child objects and three child lists, each reached through typed getters and
 * setters. A setter stores the new value and sends a SET notification with the old and new values,
 * but only when eNotificationRequired reports a listener. The child setters first detach the
 * previous child and attach the new one, so each child's container pointer stays consistent, and
 * they gather every notification into one chain that is dispatched at the end. The reflective
 * eGet, eSet, eUnset and eIsSet methods switch on the TleiPackage feature ID and route to those
 * same typed accessors, while eInverseRemove lets EMF drop a child from this object when the child
 * moves elsewhere.
 */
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
 * The containment lists must use the same ID as the feature's TleiPackage constant. If a feature
 * is renumbered in one place but not the others, reflective access will read or write the wrong
 * field.
 */
public class TagTypeImpl extends EObjectImpl implements TagType
{
  /**
   * Single contained child. Only setInherit, basicSetInherit and eInverseRemove write it, and
   * eIsSet reports it as unset while it is null.
   */
  protected InheritType inherit;
  /**
   * Every _EDEFAULT constant in this class is null, so eUnset puts the field back to null and
   * eIsSet treats any non-null value as set.
   */
  protected static final String ELEMENT_CLASS_EDEFAULT = null;
  /**
   * String attributes like this one carry no container bookkeeping: their setters only swap the
   * field and notify.
   */
  protected String elementClass = ELEMENT_CLASS_EDEFAULT;
  protected static final String VARIATION_MAPPER_CLASS_EDEFAULT = null;
  protected String variationMapperClass = VARIATION_MAPPER_CLASS_EDEFAULT;
  /**
   * Stays null until getElementParam first runs. eIsSet checks for null before using it, and the
   * other methods go through the getter, which creates the list when it is missing.
   */
  protected EList<ElementParamType> elementParam;
  protected DisplayNameType displayName;
  protected static final String SMALL_ICON_EDEFAULT = null;
  protected String smallIcon = SMALL_ICON_EDEFAULT;
  /**
   * Contained child handled like inherit: its setter detaches the previous description before
   * storing the new one.
   */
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
  /**
   * Contained child. A FormatType assigned here is taken out of any other container it was in, as
   * traced at setFormat.
   */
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
  /**
   * Lazily created containment list, like elementParam, kept under the TAG_TYPE__VARIABLE feature
   * ID.
   */
  protected EList<VariableType> variable;
  /**
   * Lazily created containment list kept under TAG_TYPE__ATTRIBUTE; it stays null until
   * getAttribute is called.
   */
  protected EList<AttributeType> attribute;
  protected static final String NAME_EDEFAULT = null;
  protected String name = NAME_EDEFAULT;
  protected static final String VARIATION_NAME_EDEFAULT = null;
  protected String variationName = VARIATION_NAME_EDEFAULT;
  
  /**
   * Protected, so only this package and subclasses can construct it. A new instance has every
   * string null, every child null and no lists allocated.
   */
  protected TagTypeImpl()
  {
  }
  
  /**
   * Returns the EClass literal that describes this type's features. EMF's reflective layer maps
   * the features of that class to the integer IDs that the switch statements below expect.
   */
  protected EClass eStaticClass()
  {
    return TleiPackage.Literals.TAG_TYPE;
  }
  
  /**
   * Returns the stored child directly, with no proxy resolution. eGet relies on this for the
   * inherit feature whatever its resolve flag says.
   */
  @Override
  public InheritType getInherit()
  {
    return inherit;
  }
  
  /**
   * Low-level half of the inherit setter. It swaps the field and records a SET notification, but
   * it never touches the old or new child's container pointer, so the caller must already have
   * done that (setInherit) or be reacting to it (eInverseRemove). The returned chain is not
   * dispatched here; the caller owns dispatching it.
   */
  public NotificationChain basicSetInherit(InheritType newInherit, NotificationChain msgs)
  {
    NotificationChain o = msgs;
    InheritType oldInherit = inherit;
    // The old value is captured before the field is overwritten so the notification can report it.
    inherit = newInherit;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__INHERIT, oldInherit,
                              newInherit);
      // With no chain passed in, this single notification becomes the chain; otherwise it is
      // appended, so one later dispatch delivers all of them in order.
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    // This may still be null if the caller passed null and no listener needs notification.
    return o;
  }
  
  /**
   * Public setter that keeps the containment link consistent on both ends before it stores the
   * value.
   */
  @Override
  public void setInherit(InheritType newInherit)
  {
    // Compared by identity, not by equals. Passing the object already held skips all container
    // work and only sends a SET notification whose old and new values are the same object.
    if (newInherit != inherit)
    {
      NotificationChain msgs = null;
      // The current child is detached first. The offset EOPPOSITE_FEATURE_BASE minus the feature
      // ID tells the child that this is a containment link seen from the container side, so the
      // child clears its own container pointer rather than calling back here.
      if (inherit != null)
        msgs =
          ((InternalEObject)inherit).eInverseRemove(this,
                                                    EOPPOSITE_FEATURE_BASE -
                                                    TleiPackage.TAG_TYPE__INHERIT,
                                                    null, msgs);
      // Attaches the new child. If it already sits in another container, EMF removes it from there
      // first, and that container's removal notification joins msgs.
      if (newInherit != null)
        msgs =
          ((InternalEObject)newInherit).eInverseAdd(this,
                                                    EOPPOSITE_FEATURE_BASE -
                                                    TleiPackage.TAG_TYPE__INHERIT,
                                                    null, msgs);
      // The field is written only after both ends are updated, so every notification from the
      // detach, the attach and this change goes out in one dispatch below.
      msgs = basicSetInherit(newInherit, msgs);
      // msgs stays null when no listener asked for notification, so there is nothing to send.
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__INHERIT,
                                    newInherit, newInherit));
  }
  
  @Override
  public String getElementClass()
  {
    return elementClass;
  }
  
  /**
   * There is no equality check, so setting the value already held still fires a notification with
   * equal old and new values. Null is accepted, and eIsSet then reports the feature as unset.
   */
  @Override
  public void setElementClass(String newElementClass)
  {
    String oldElementClass = elementClass;
    elementClass = newElementClass;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__ELEMENT_CLASS,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__VARIATION_MAPPER_CLASS,
                                    oldVariationMapperClass,
                                    variationMapperClass));
  }
  
  /**
   * Creates the list on the first call, so merely reading elementParam, directly or through eGet,
   * allocates an empty list. The returned list is live, and edits to it notify under
   * TAG_TYPE__ELEMENT_PARAM.
   */
  @Override
  public EList<ElementParamType> getElementParam()
  {
    if (elementParam == null)
    {
      // A containment list makes each added element's container this object.
      // Adding an element that belongs to another container moves it here.
      elementParam =
          new EObjectContainmentEList<ElementParamType>(ElementParamType.class, this,
                                           TleiPackage.TAG_TYPE__ELEMENT_PARAM);
    }
    return elementParam;
  }
  
  @Override
  public DisplayNameType getDisplayName()
  {
    return displayName;
  }
  
  /**
   * Same contract as basicSetInherit: it swaps the field, adds a notification to the chain, and
   * leaves the container bookkeeping and the dispatch to the caller.
   */
  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName,
                                               NotificationChain msgs)
  {
    NotificationChain o = msgs;
    DisplayNameType oldDisplayName = displayName;
    displayName = newDisplayName;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__DISPLAY_NAME,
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
    // Same sequence as setInherit: detach the old display name, attach the new one, store it, then
    // dispatch all gathered notifications at once.
    if (newDisplayName != displayName)
    {
      NotificationChain msgs = null;
      if (displayName != null)
        msgs =
          ((InternalEObject)displayName).eInverseRemove(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        TleiPackage.TAG_TYPE__DISPLAY_NAME,
                                                        null, msgs);
      if (newDisplayName != null)
        msgs =
          ((InternalEObject)newDisplayName).eInverseAdd(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        TleiPackage.TAG_TYPE__DISPLAY_NAME,
                                                        null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__DISPLAY_NAME,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__SMALL_ICON,
                                    oldSmallIcon, smallIcon));
  }
  
  @Override
  public DescriptionType getDescription()
  {
    return description;
  }
  
  /**
   * setDescription calls this after the inverse bookkeeping, and eInverseRemove calls it with null
   * when the description is moved to another container.
   */
  public NotificationChain basicSetDescription(DescriptionType newDescription,
                                               NotificationChain msgs)
  {
    NotificationChain o = msgs;
    DescriptionType oldDescription = description;
    description = newDescription;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__DESCRIPTION,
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
    // Identity check as in setInherit. For a different object, the old description loses this
    // container before the new one gains it.
    if (newDescription != description)
    {
      NotificationChain msgs = null;
      if (description != null)
        msgs =
          ((InternalEObject)description).eInverseRemove(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        TleiPackage.TAG_TYPE__DESCRIPTION,
                                                        null, msgs);
      if (newDescription != null)
        msgs =
          ((InternalEObject)newDescription).eInverseAdd(this,
                                                        EOPPOSITE_FEATURE_BASE -
                                                        TleiPackage.TAG_TYPE__DESCRIPTION,
                                                        null, msgs);
      msgs = basicSetDescription(newDescription, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__DESCRIPTION,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__VIEW_CLASS,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__RENDERING_LABEL,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__RENDERING_TEMPLATE,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__RENDERING_TEMPLATE_URI,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__NO_RENDERING,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__CATEGORY, oldCategory,
                                    category));
  }
  
  @Override
  public FormatType getFormat()
  {
    return format;
  }
  
  /**
   * eInverseRemove calls this with null when another container takes the held FormatType, and
   * setFormat calls it with the new value.
   */
  public NotificationChain basicSetFormat(FormatType newFormat, NotificationChain msgs)
  {
    NotificationChain o = msgs;
    FormatType oldFormat = format;
    format = newFormat;
    if ( eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__FORMAT,
                              oldFormat, newFormat);
      if (o == null)
        o = notification;
      else
        o.add(notification);
    }
    return o;
  }
  
  /**
   * Worked case: format f sits in tag A, tag B holds g, and B.setFormat(f) runs. g gets
   * eInverseRemove and its container is cleared. f gets eInverseAdd, which first removes f from A,
   * reaching A.eInverseRemove with TAG_TYPE__FORMAT, so A.format becomes null. Then B.format
   * becomes f, and one dispatch sends all the SET notifications.
   */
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
                                                   TleiPackage.TAG_TYPE__FORMAT, null,
                                                   msgs);
      if (newFormat != null)
        msgs =
          ((InternalEObject)newFormat).eInverseAdd(this,
                                                   EOPPOSITE_FEATURE_BASE -
                                                   TleiPackage.TAG_TYPE__FORMAT, null,
                                                   msgs);
      msgs = basicSetFormat(newFormat, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__FORMAT, newFormat,
                                    newFormat));
  }
  
  @Override
  public String getDefaultSelfEnded()
  {
    return defaultSelfEnded;
  }
  
  /**
   * The value is stored as free text with no parsing or checking, so whatever string is set is
   * what eGet and toString report.
   */
  @Override
  public void setDefaultSelfEnded(String newDefaultSelfEnded)
  {
    String oldDefaultSelfEnded = defaultSelfEnded;
    defaultSelfEnded = newDefaultSelfEnded;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__DEFAULT_SELF_ENDED,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__PALETTE_VISIBLE,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__ATTR_ORDER,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__TAG_EDIT_URI,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__HELP_ID, oldHelpId,
                                    helpId));
  }
  
  /**
   * Same lazy containment list as getElementParam, keyed by TAG_TYPE__VARIABLE. eSet and eUnset
   * reach it through this getter, so they also create the list when it is missing.
   */
  @Override
  public EList<VariableType> getVariable()
  {
    if (variable == null)
    {
      variable =
          new EObjectContainmentEList<VariableType>(VariableType.class, this,
                                           TleiPackage.TAG_TYPE__VARIABLE);
    }
    return variable;
  }
  
  /**
   * Lazily created like the other lists. Adding an AttributeType here moves it out of any earlier
   * container.
   */
  @Override
  public EList<AttributeType> getAttribute()
  {
    if (attribute == null)
    {
      attribute =
          new EObjectContainmentEList<AttributeType>(AttributeType.class, this,
                                           TleiPackage.TAG_TYPE__ATTRIBUTE);
    }
    return attribute;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  /**
   * Plain string setter. eIsSet for the name feature becomes true for any non-null argument, and
   * eUnset passes NAME_EDEFAULT, which is null, back through here so listeners see the reset.
   */
  @Override
  public void setName(String newName)
  {
    String oldName = name;
    name = newName;
    if ( eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__NAME, oldName,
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
      eNotify(new ENotificationImpl(this, Notification.SET, TleiPackage.TAG_TYPE__VARIATION_NAME,
                                    oldVariationName, variationName));
  }
  
  /**
   * EMF calls this when a child held here is detached from the other side, such as when it is
   * being added to another container; featureID arrives mapped to this class's IDs. Each case
   * removes only this object's reference and returns the chain without dispatching it.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                          int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case TleiPackage.TAG_TYPE__INHERIT:
        // Single-valued cases ignore otherEnd and clear the field, relying on the caller to pass
        // the child that is currently held.
        return basicSetInherit(null, msgs);
      case TleiPackage.TAG_TYPE__ELEMENT_PARAM:
        // basicRemove takes otherEnd out of the list without calling back into it, because the
        // child is already handling its own side of the link.
        return ((InternalEList<?>)getElementParam()).basicRemove(otherEnd, msgs);
      case TleiPackage.TAG_TYPE__DISPLAY_NAME:
        return basicSetDisplayName(null, msgs);
      case TleiPackage.TAG_TYPE__DESCRIPTION:
        return basicSetDescription(null, msgs);
      case TleiPackage.TAG_TYPE__FORMAT:
        return basicSetFormat(null, msgs);
      case TleiPackage.TAG_TYPE__VARIABLE:
        return ((InternalEList<?>)getVariable()).basicRemove(otherEnd, msgs);
      case TleiPackage.TAG_TYPE__ATTRIBUTE:
        return ((InternalEList<?>)getAttribute()).basicRemove(otherEnd, msgs);
    }
    // Feature IDs with no case here are left to EObjectImpl.
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }
  
  /**
   * Reflective read. resolve and coreType are not consulted, so each case returns exactly what its
   * typed getter returns.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case TleiPackage.TAG_TYPE__INHERIT:
        return getInherit();
      case TleiPackage.TAG_TYPE__ELEMENT_CLASS:
        return getElementClass();
      case TleiPackage.TAG_TYPE__VARIATION_MAPPER_CLASS:
        return getVariationMapperClass();
      case TleiPackage.TAG_TYPE__ELEMENT_PARAM:
        // List features return the live list, created on demand, so callers can edit it in place.
        return getElementParam();
      case TleiPackage.TAG_TYPE__DISPLAY_NAME:
        return getDisplayName();
      case TleiPackage.TAG_TYPE__SMALL_ICON:
        return getSmallIcon();
      case TleiPackage.TAG_TYPE__DESCRIPTION:
        return getDescription();
      case TleiPackage.TAG_TYPE__VIEW_CLASS:
        return getViewClass();
      case TleiPackage.TAG_TYPE__RENDERING_LABEL:
        return getRenderingLabel();
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE:
        return getRenderingTemplate();
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE_URI:
        return getRenderingTemplateUri();
      case TleiPackage.TAG_TYPE__NO_RENDERING:
        return getNoRendering();
      case TleiPackage.TAG_TYPE__CATEGORY:
        return getCategory();
      case TleiPackage.TAG_TYPE__FORMAT:
        return getFormat();
      case TleiPackage.TAG_TYPE__DEFAULT_SELF_ENDED:
        return getDefaultSelfEnded();
      case TleiPackage.TAG_TYPE__PALETTE_VISIBLE:
        return getPaletteVisible();
      case TleiPackage.TAG_TYPE__ATTR_ORDER:
        return getAttrOrder();
      case TleiPackage.TAG_TYPE__TAG_EDIT_URI:
        return getTagEditUri();
      case TleiPackage.TAG_TYPE__HELP_ID:
        return getHelpId();
      case TleiPackage.TAG_TYPE__VARIABLE:
        return getVariable();
      case TleiPackage.TAG_TYPE__ATTRIBUTE:
        return getAttribute();
      case TleiPackage.TAG_TYPE__NAME:
        return getName();
      case TleiPackage.TAG_TYPE__VARIATION_NAME:
        return getVariationName();
    }
    // Unknown IDs go to the superclass, which handles features this class does not declare.
    return super.eGet(featureID, resolve, coreType);
  }
  
  /**
   * Reflective write routed to the typed setters, so notification and container bookkeeping match
   * direct calls. newValue must have the feature's type: a wrong type fails with
   * ClassCastException at the cast, while null is accepted for strings and single children.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case TleiPackage.TAG_TYPE__INHERIT:
        setInherit((InheritType)newValue);
        return;
      case TleiPackage.TAG_TYPE__ELEMENT_CLASS:
        setElementClass((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__VARIATION_MAPPER_CLASS:
        setVariationMapperClass((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__ELEMENT_PARAM:
        // List features are replaced wholesale: clear detaches every current child, then addAll
        // attaches each element of newValue. The cast checks only that newValue is a Collection,
        // and a null newValue fails inside addAll after the list has already been cleared.
        getElementParam().clear();
        getElementParam().addAll((Collection<? extends ElementParamType>)newValue);
        return;
      case TleiPackage.TAG_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)newValue);
        return;
      case TleiPackage.TAG_TYPE__SMALL_ICON:
        setSmallIcon((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__DESCRIPTION:
        setDescription((DescriptionType)newValue);
        return;
      case TleiPackage.TAG_TYPE__VIEW_CLASS:
        setViewClass((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_LABEL:
        setRenderingLabel((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE:
        setRenderingTemplate((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE_URI:
        setRenderingTemplateUri((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__NO_RENDERING:
        setNoRendering((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__CATEGORY:
        setCategory((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__FORMAT:
        setFormat((FormatType)newValue);
        return;
      case TleiPackage.TAG_TYPE__DEFAULT_SELF_ENDED:
        setDefaultSelfEnded((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__PALETTE_VISIBLE:
        setPaletteVisible((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__ATTR_ORDER:
        setAttrOrder((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__TAG_EDIT_URI:
        setTagEditUri((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__HELP_ID:
        setHelpId((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__VARIABLE:
        getVariable().clear();
        getVariable().addAll((Collection<? extends VariableType>)newValue);
        return;
      case TleiPackage.TAG_TYPE__ATTRIBUTE:
        getAttribute().clear();
        getAttribute().addAll((Collection<? extends AttributeType>)newValue);
        return;
      case TleiPackage.TAG_TYPE__NAME:
        setName((String)newValue);
        return;
      case TleiPackage.TAG_TYPE__VARIATION_NAME:
        setVariationName((String)newValue);
        return;
    }
    // IDs not handled above go to the superclass.
    super.eSet(featureID, newValue);
  }
  
  /**
   * Returns each feature to its unset state through the typed setters, so detaching and
   * notification happen as they do in a normal set.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TAG_TYPE__INHERIT:
        // Setting null detaches the current child, and eIsSet then reports the feature as unset.
        setInherit((InheritType)null);
        return;
      case TleiPackage.TAG_TYPE__ELEMENT_CLASS:
        setElementClass(ELEMENT_CLASS_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__VARIATION_MAPPER_CLASS:
        setVariationMapperClass(VARIATION_MAPPER_CLASS_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__ELEMENT_PARAM:
        // Clearing empties the list but keeps the list object, which eIsSet treats the same as a
        // list that was never created.
        getElementParam().clear();
        return;
      case TleiPackage.TAG_TYPE__DISPLAY_NAME:
        setDisplayName((DisplayNameType)null);
        return;
      case TleiPackage.TAG_TYPE__SMALL_ICON:
        setSmallIcon(SMALL_ICON_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__DESCRIPTION:
        setDescription((DescriptionType)null);
        return;
      case TleiPackage.TAG_TYPE__VIEW_CLASS:
        setViewClass(VIEW_CLASS_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_LABEL:
        setRenderingLabel(RENDERING_LABEL_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE:
        setRenderingTemplate(RENDERING_TEMPLATE_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE_URI:
        setRenderingTemplateUri(RENDERING_TEMPLATE_URI_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__NO_RENDERING:
        setNoRendering(NO_RENDERING_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__CATEGORY:
        setCategory(CATEGORY_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__FORMAT:
        setFormat((FormatType)null);
        return;
      case TleiPackage.TAG_TYPE__DEFAULT_SELF_ENDED:
        setDefaultSelfEnded(DEFAULT_SELF_ENDED_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__PALETTE_VISIBLE:
        setPaletteVisible(PALETTE_VISIBLE_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__ATTR_ORDER:
        setAttrOrder(ATTR_ORDER_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__TAG_EDIT_URI:
        setTagEditUri(TAG_EDIT_URI_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__HELP_ID:
        setHelpId(HELP_ID_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__VARIABLE:
        getVariable().clear();
        return;
      case TleiPackage.TAG_TYPE__ATTRIBUTE:
        getAttribute().clear();
        return;
      case TleiPackage.TAG_TYPE__NAME:
        setName(NAME_EDEFAULT);
        return;
      case TleiPackage.TAG_TYPE__VARIATION_NAME:
        setVariationName(VARIATION_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }
  
  /**
   * Reports whether a feature differs from its default, which generic EMF code uses to tell set
   * features from defaults.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case TleiPackage.TAG_TYPE__INHERIT:
        // A child counts as set whenever one is held.
        return inherit != null;
      case TleiPackage.TAG_TYPE__ELEMENT_CLASS:
        // Because every default here is the null constant, the first branch is always the one
        // taken: setElementClass("x") makes this true, and eUnset makes it false again.
        return ELEMENT_CLASS_EDEFAULT == null
               ? elementClass != null : !ELEMENT_CLASS_EDEFAULT.equals(elementClass);
      case TleiPackage.TAG_TYPE__VARIATION_MAPPER_CLASS:
        return VARIATION_MAPPER_CLASS_EDEFAULT == null
               ? variationMapperClass != null
               : !VARIATION_MAPPER_CLASS_EDEFAULT.equals(variationMapperClass);
      case TleiPackage.TAG_TYPE__ELEMENT_PARAM:
        // A list that was never created and a list that was emptied both count as unset, so
        // reading a list through eGet does not by itself make the feature set.
        return elementParam != null && !elementParam.isEmpty();
      case TleiPackage.TAG_TYPE__DISPLAY_NAME:
        return displayName != null;
      case TleiPackage.TAG_TYPE__SMALL_ICON:
        return SMALL_ICON_EDEFAULT == null
               ? smallIcon != null : !SMALL_ICON_EDEFAULT.equals(smallIcon);
      case TleiPackage.TAG_TYPE__DESCRIPTION:
        return description != null;
      case TleiPackage.TAG_TYPE__VIEW_CLASS:
        return VIEW_CLASS_EDEFAULT == null
               ? viewClass != null : !VIEW_CLASS_EDEFAULT.equals(viewClass);
      case TleiPackage.TAG_TYPE__RENDERING_LABEL:
        return RENDERING_LABEL_EDEFAULT == null
               ? renderingLabel != null : !RENDERING_LABEL_EDEFAULT.equals(renderingLabel);
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE:
        return RENDERING_TEMPLATE_EDEFAULT == null
               ? renderingTemplate != null
               : !RENDERING_TEMPLATE_EDEFAULT.equals(renderingTemplate);
      case TleiPackage.TAG_TYPE__RENDERING_TEMPLATE_URI:
        return RENDERING_TEMPLATE_URI_EDEFAULT == null
               ? renderingTemplateUri != null
               : !RENDERING_TEMPLATE_URI_EDEFAULT.equals(renderingTemplateUri);
      case TleiPackage.TAG_TYPE__NO_RENDERING:
        return NO_RENDERING_EDEFAULT == null
               ? noRendering != null : !NO_RENDERING_EDEFAULT.equals(noRendering);
      case TleiPackage.TAG_TYPE__CATEGORY:
        return CATEGORY_EDEFAULT == null
               ? category != null : !CATEGORY_EDEFAULT.equals(category);
      case TleiPackage.TAG_TYPE__FORMAT:
        return format != null;
      case TleiPackage.TAG_TYPE__DEFAULT_SELF_ENDED:
        return DEFAULT_SELF_ENDED_EDEFAULT == null
               ? defaultSelfEnded != null
               : !DEFAULT_SELF_ENDED_EDEFAULT.equals(defaultSelfEnded);
      case TleiPackage.TAG_TYPE__PALETTE_VISIBLE:
        return PALETTE_VISIBLE_EDEFAULT == null
               ? paletteVisible != null
               : !PALETTE_VISIBLE_EDEFAULT.equals(paletteVisible);
      case TleiPackage.TAG_TYPE__ATTR_ORDER:
        return ATTR_ORDER_EDEFAULT == null
               ? attrOrder != null : !ATTR_ORDER_EDEFAULT.equals(attrOrder);
      case TleiPackage.TAG_TYPE__TAG_EDIT_URI:
        return TAG_EDIT_URI_EDEFAULT == null
               ? tagEditUri != null : !TAG_EDIT_URI_EDEFAULT.equals(tagEditUri);
      case TleiPackage.TAG_TYPE__HELP_ID:
        return HELP_ID_EDEFAULT == null
               ? helpId != null : !HELP_ID_EDEFAULT.equals(helpId);
      case TleiPackage.TAG_TYPE__VARIABLE:
        return variable != null && !variable.isEmpty();
      case TleiPackage.TAG_TYPE__ATTRIBUTE:
        return attribute != null && !attribute.isEmpty();
      case TleiPackage.TAG_TYPE__NAME:
        return NAME_EDEFAULT == null
               ? name != null : !NAME_EDEFAULT.equals(name);
      case TleiPackage.TAG_TYPE__VARIATION_NAME:
        return VARIATION_NAME_EDEFAULT == null
               ? variationName != null
               : !VARIATION_NAME_EDEFAULT.equals(variationName);
    }
    return super.eIsSet(featureID);
  }
  
  /**
   * Lists only the sixteen string attributes, in a fixed order, after the superclass text; child
   * objects and lists are left out. With only name set to "a", the suffix reads (elementClass:
   * null, ..., name: a, variationName: null).
   */
  @Override
  public String toString()
  {
    // A proxy prints only the superclass form, without reading any attribute.
    if ( eIsProxy())
      return super.toString();
    // The builder starts with the superclass text, so the base description comes before the
    // attribute list.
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
