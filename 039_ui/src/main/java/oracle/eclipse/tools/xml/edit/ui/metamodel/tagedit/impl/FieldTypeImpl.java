package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.InitialValueType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.MethodBodyTemplateType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.StaticBindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import oracle.eclipse.tools.xml.edit.ui.provider.IFormsPropertyDescriptor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Field Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getDisplayName <em>Display Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getAttrEditorClass <em>Attr Editor Class</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getInitialValue <em>Initial Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getDefaultValue <em>Default Value</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getCustomType <em>Custom Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getBindInfo <em>Bind Info</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getRenderingType <em>Rendering Type</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#isCustom <em>Custom</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getName <em>Name</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getPropertyDescriptors <em>Property Descriptors</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getMethodBodyTemplate <em>Method Body Template</em>}</li>
 *   <li>{@link oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.FieldTypeImpl#getStaticBindInfo <em>Static Bind Info</em>}</li>
 * </ul>
 */
public class FieldTypeImpl extends LayoutObjectImpl implements FieldType
{
  /**
   * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference.
   * @see #getDisplayName()
   */
  protected DisplayNameType displayName;

  /**
   * The default value of the '{@link #getAttrEditorClass() <em>Attr Editor Class</em>}' attribute.
   * @see #getAttrEditorClass()
   */
  protected static final String ATTR_EDITOR_CLASS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAttrEditorClass() <em>Attr Editor Class</em>}' attribute.
   * @see #getAttrEditorClass()
   */
  protected String attrEditorClass = ATTR_EDITOR_CLASS_EDEFAULT;

  /**
   * The cached value of the '{@link #getInitialValue() <em>Initial Value</em>}' containment reference.
   * @see #getInitialValue()
   */
  protected InitialValueType initialValue;

  /**
   * The default value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
   * @see #getDefaultValue()
   */
  protected static final String DEFAULT_VALUE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDefaultValue() <em>Default Value</em>}' attribute.
   * @see #getDefaultValue()
   */
  protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

  /**
   * The default value of the '{@link #getCustomType() <em>Custom Type</em>}' attribute.
   * @see #getCustomType()
   */
  protected static final String CUSTOM_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getCustomType() <em>Custom Type</em>}' attribute.
   * @see #getCustomType()
   */
  protected String customType = CUSTOM_TYPE_EDEFAULT;

  /**
   * The cached value of the '{@link #getBindInfo() <em>Bind Info</em>}' containment reference.
   * @see #getBindInfo()
   */
  protected BindInfoType bindInfo;

  /**
   * The default value of the '{@link #getRenderingType() <em>Rendering Type</em>}' attribute.
   * @see #getRenderingType()
   */
  protected static final String RENDERING_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getRenderingType() <em>Rendering Type</em>}' attribute.
   * @see #getRenderingType()
   */
  protected String renderingType = RENDERING_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #isCustom() <em>Custom</em>}' attribute.
   * @see #isCustom()
   */
  protected static final boolean CUSTOM_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isCustom() <em>Custom</em>}' attribute.
   * @see #isCustom()
   */
  protected boolean custom = CUSTOM_EDEFAULT;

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
   * The default value of the '{@link #getPropertyDescriptors() <em>Property Descriptors</em>}' attribute.
   * @see #getPropertyDescriptors()
   */
  protected static final IFormsPropertyDescriptor PROPERTY_DESCRIPTORS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPropertyDescriptors() <em>Property Descriptors</em>}' attribute.
   * @see #getPropertyDescriptors()
   */
  protected IFormsPropertyDescriptor propertyDescriptors = PROPERTY_DESCRIPTORS_EDEFAULT;

  /**
   * The cached value of the '{@link #getMethodBodyTemplate() <em>Method Body Template</em>}' containment reference.
   * @see #getMethodBodyTemplate()
   */
  protected MethodBodyTemplateType methodBodyTemplate;

  /**
   * The cached value of the '{@link #getStaticBindInfo() <em>Static Bind Info</em>}' containment reference.
   * @see #getStaticBindInfo()
   */
  protected StaticBindInfoType staticBindInfo;

  /**
   * Instances are normally created through the package's factory rather than directly, which is
   * why the constructor is protected.
   */
  protected FieldTypeImpl()
  {
    super();
  }

  /**
   * Ties this implementation to the FIELD_TYPE metaclass. The feature IDs used throughout this
   * class follow that metaclass's feature order.
   */
  @Override
  protected EClass eStaticClass()
  {
    return TageditPackage.Literals.FIELD_TYPE;
  }

  @Override
  public DisplayNameType getDisplayName()
  {
    return this.displayName;
  }

  /**
   * Swaps the display name without touching the inverse side and folds a SET notification into the
   * caller's chain. If the incoming chain is null, the new notification starts the chain. Returns
   * the chain for the caller to dispatch.
   */
  public NotificationChain basicSetDisplayName(DisplayNameType newDisplayName, NotificationChain msgs)
  {
    DisplayNameType oldDisplayName = this.displayName;
    this.displayName = newDisplayName;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__DISPLAY_NAME, oldDisplayName,
          newDisplayName);
      if (msgs == null)
      {
        msgs = notification;
      }
      else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setDisplayName(DisplayNameType newDisplayName)
  {
    // Identity comparison is deliberate: an equal but distinct object still counts as a change.
    // That matters because containment is tied to the object itself.
    if (newDisplayName != this.displayName)
    {
      NotificationChain msgs = null;
      // The old child is detached before the new one is attached. All resulting notifications are
      // gathered into one chain and dispatched once, after the field is updated.
      if (this.displayName != null)
        msgs =
          ((InternalEObject)this.displayName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__DISPLAY_NAME, null, msgs);
      if (newDisplayName != null)
        msgs =
          ((InternalEObject)newDisplayName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__DISPLAY_NAME, null, msgs);
      msgs = basicSetDisplayName(newDisplayName, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__DISPLAY_NAME, newDisplayName,
        newDisplayName));
  }

  @Override
  public String getAttrEditorClass()
  {
    return this.attrEditorClass;
  }

  /**
   * A plain attribute: no inverse bookkeeping, and null is accepted. A notification is sent even
   * when the value is unchanged.
   */
  @Override
  public void setAttrEditorClass(String newAttrEditorClass)
  {
    String oldAttrEditorClass = this.attrEditorClass;
    this.attrEditorClass = newAttrEditorClass;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS,
        oldAttrEditorClass, this.attrEditorClass));
  }

  @Override
  public InitialValueType getInitialValue()
  {
    return this.initialValue;
  }

  /**
   * Same contract as basicSetDisplayName.
   */
  public NotificationChain basicSetInitialValue(InitialValueType newInitialValue, NotificationChain msgs)
  {
    InitialValueType oldInitialValue = this.initialValue;
    this.initialValue = newInitialValue;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__INITIAL_VALUE, oldInitialValue,
          newInitialValue);
      if (msgs == null)
      {
        msgs = notification;
      }
      else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setInitialValue(InitialValueType newInitialValue)
  {
    if (newInitialValue != this.initialValue)
    {
      NotificationChain msgs = null;
      // The opposite feature must stay in step with case FIELD_TYPE__INITIAL_VALUE in eInverseRemove.
      if (this.initialValue != null)
        msgs =
          ((InternalEObject)this.initialValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__INITIAL_VALUE, null, msgs);
      if (newInitialValue != null)
        msgs =
          ((InternalEObject)newInitialValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__INITIAL_VALUE, null, msgs);
      msgs = basicSetInitialValue(newInitialValue, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__INITIAL_VALUE, newInitialValue,
        newInitialValue));
  }

  @Override
  public String getDefaultValue()
  {
    return this.defaultValue;
  }

  @Override
  public void setDefaultValue(String newDefaultValue)
  {
    String oldDefaultValue = this.defaultValue;
    this.defaultValue = newDefaultValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__DEFAULT_VALUE, oldDefaultValue,
        this.defaultValue));
  }

  @Override
  public String getCustomType()
  {
    return this.customType;
  }

  @Override
  public void setCustomType(String newCustomType)
  {
    String oldCustomType = this.customType;
    this.customType = newCustomType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__CUSTOM_TYPE, oldCustomType,
        this.customType));
  }

  @Override
  public BindInfoType getBindInfo()
  {
    return this.bindInfo;
  }

  /**
   * Same contract as basicSetDisplayName.
   */
  public NotificationChain basicSetBindInfo(BindInfoType newBindInfo, NotificationChain msgs)
  {
    BindInfoType oldBindInfo = this.bindInfo;
    this.bindInfo = newBindInfo;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__BIND_INFO, oldBindInfo, newBindInfo);
      if (msgs == null)
      {
        msgs = notification;
      }
      else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setBindInfo(BindInfoType newBindInfo)
  {
    if (newBindInfo != this.bindInfo)
    {
      NotificationChain msgs = null;
      if (this.bindInfo != null)
        msgs =
          ((InternalEObject)this.bindInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__BIND_INFO, null, msgs);
      if (newBindInfo != null)
        msgs =
          ((InternalEObject)newBindInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__BIND_INFO, null, msgs);
      msgs = basicSetBindInfo(newBindInfo, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__BIND_INFO, newBindInfo,
        newBindInfo));
  }

  @Override
  public String getRenderingType()
  {
    return this.renderingType;
  }

  @Override
  public void setRenderingType(String newRenderingType)
  {
    String oldRenderingType = this.renderingType;
    this.renderingType = newRenderingType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__RENDERING_TYPE,
        oldRenderingType, this.renderingType));
  }

  @Override
  public boolean isCustom()
  {
    return this.custom;
  }

  /**
   * Old and new are passed as primitives, so the notification carries boolean values and not boxed
   * objects.
   */
  @Override
  public void setCustom(boolean newCustom)
  {
    boolean oldCustom = this.custom;
    this.custom = newCustom;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__CUSTOM, oldCustom, this.custom));
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  @Override
  public void setName(String newName)
  {
    String oldName = this.name;
    this.name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__NAME, oldName, this.name));
  }

  /**
   * Despite the plural name, this holds a single descriptor object, stored as an attribute and not
   * as a contained child.
   */
  @Override
  public IFormsPropertyDescriptor getPropertyDescriptors()
  {
    return this.propertyDescriptors;
  }

  @Override
  public void setPropertyDescriptors(IFormsPropertyDescriptor newPropertyDescriptors)
  {
    IFormsPropertyDescriptor oldPropertyDescriptors = this.propertyDescriptors;
    this.propertyDescriptors = newPropertyDescriptors;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS,
        oldPropertyDescriptors, this.propertyDescriptors));
  }

  @Override
  public MethodBodyTemplateType getMethodBodyTemplate()
  {
    return this.methodBodyTemplate;
  }

  /**
   * Same contract as basicSetDisplayName.
   */
  public NotificationChain basicSetMethodBodyTemplate(MethodBodyTemplateType newMethodBodyTemplate,
      NotificationChain msgs)
  {
    MethodBodyTemplateType oldMethodBodyTemplate = this.methodBodyTemplate;
    this.methodBodyTemplate = newMethodBodyTemplate;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE,
          oldMethodBodyTemplate, newMethodBodyTemplate);
      if (msgs == null)
      {
        msgs = notification;
      }
      else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setMethodBodyTemplate(MethodBodyTemplateType newMethodBodyTemplate)
  {
    if (newMethodBodyTemplate != this.methodBodyTemplate)
    {
      NotificationChain msgs = null;
      if (this.methodBodyTemplate != null)
        msgs =
          ((InternalEObject)this.methodBodyTemplate).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE, null, msgs);
      if (newMethodBodyTemplate != null)
        msgs =
          ((InternalEObject)newMethodBodyTemplate).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE, null, msgs);
      msgs = basicSetMethodBodyTemplate(newMethodBodyTemplate, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE,
        newMethodBodyTemplate, newMethodBodyTemplate));
  }

  @Override
  public StaticBindInfoType getStaticBindInfo()
  {
    return this.staticBindInfo;
  }

  /**
   * Same contract as basicSetDisplayName.
   */
  public NotificationChain basicSetStaticBindInfo(StaticBindInfoType newStaticBindInfo, NotificationChain msgs)
  {
    StaticBindInfoType oldStaticBindInfo = this.staticBindInfo;
    this.staticBindInfo = newStaticBindInfo;
    if (eNotificationRequired())
    {
      ENotificationImpl notification =
        new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__STATIC_BIND_INFO, oldStaticBindInfo,
          newStaticBindInfo);
      if (msgs == null)
      {
        msgs = notification;
      }
      else
      {
        msgs.add(notification);
      }
    }
    return msgs;
  }

  @Override
  public void setStaticBindInfo(StaticBindInfoType newStaticBindInfo)
  {
    if (newStaticBindInfo != this.staticBindInfo)
    {
      NotificationChain msgs = null;
      if (this.staticBindInfo != null)
        msgs =
          ((InternalEObject)this.staticBindInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__STATIC_BIND_INFO, null, msgs);
      if (newStaticBindInfo != null)
        msgs =
          ((InternalEObject)newStaticBindInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - TageditPackage.FIELD_TYPE__STATIC_BIND_INFO, null, msgs);
      msgs = basicSetStaticBindInfo(newStaticBindInfo, msgs);
      if (msgs != null)
        msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, TageditPackage.FIELD_TYPE__STATIC_BIND_INFO,
        newStaticBindInfo, newStaticBindInfo));
  }

  /**
   * Called on this container when a contained child is detached from it. Only the five containment
   * features are cleared here; every other ID goes to the superclass.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    // Each case uses basicSet and not the public setter, because the child side is already being
    // handled by the caller. Calling the setter would start a second inverse removal.
    switch (featureID)
    {
    case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
      return basicSetDisplayName(null, msgs);
    case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
      return basicSetInitialValue(null, msgs);
    case TageditPackage.FIELD_TYPE__BIND_INFO:
      return basicSetBindInfo(null, msgs);
    case TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE:
      return basicSetMethodBodyTemplate(null, msgs);
    case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
      return basicSetStaticBindInfo(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
   * Reflective read by feature ID. resolve and coreType are ignored for this class's own features.
   * Other IDs fall through to the superclass.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
    case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
      return getDisplayName();
    case TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS:
      return getAttrEditorClass();
    case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
      return getInitialValue();
    case TageditPackage.FIELD_TYPE__DEFAULT_VALUE:
      return getDefaultValue();
    case TageditPackage.FIELD_TYPE__CUSTOM_TYPE:
      return getCustomType();
    case TageditPackage.FIELD_TYPE__BIND_INFO:
      return getBindInfo();
    case TageditPackage.FIELD_TYPE__RENDERING_TYPE:
      return getRenderingType();
    case TageditPackage.FIELD_TYPE__CUSTOM:
      // Autoboxes the primitive flag to a Boolean for the reflective API.
      return isCustom();
    case TageditPackage.FIELD_TYPE__NAME:
      return getName();
    case TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS:
      return getPropertyDescriptors();
    case TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE:
      return getMethodBodyTemplate();
    case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
      return getStaticBindInfo();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * Reflective write. Casts follow the declared feature types, so a value of the wrong type fails
   * with ClassCastException. Every case routes through the public setter, so inverse handling and
   * notifications stay the same as for direct calls.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
    case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
      setDisplayName((DisplayNameType)newValue);
      return;
    case TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS:
      setAttrEditorClass((String)newValue);
      return;
    case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
      setInitialValue((InitialValueType)newValue);
      return;
    case TageditPackage.FIELD_TYPE__DEFAULT_VALUE:
      setDefaultValue((String)newValue);
      return;
    case TageditPackage.FIELD_TYPE__CUSTOM_TYPE:
      setCustomType((String)newValue);
      return;
    case TageditPackage.FIELD_TYPE__BIND_INFO:
      setBindInfo((BindInfoType)newValue);
      return;
    case TageditPackage.FIELD_TYPE__RENDERING_TYPE:
      setRenderingType((String)newValue);
      return;
    case TageditPackage.FIELD_TYPE__CUSTOM:
      setCustom((Boolean)newValue);
      return;
    case TageditPackage.FIELD_TYPE__NAME:
      setName((String)newValue);
      return;
    case TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS:
      setPropertyDescriptors((IFormsPropertyDescriptor)newValue);
      return;
    case TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE:
      setMethodBodyTemplate((MethodBodyTemplateType)newValue);
      return;
    case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
      setStaticBindInfo((StaticBindInfoType)newValue);
      return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Restores each feature to its default. Containments become null, which detaches the current
   * child through the setter; attributes go back to their EDEFAULT constants.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
    case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
      setDisplayName((DisplayNameType)null);
      return;
    case TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS:
      setAttrEditorClass(ATTR_EDITOR_CLASS_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
      setInitialValue((InitialValueType)null);
      return;
    case TageditPackage.FIELD_TYPE__DEFAULT_VALUE:
      setDefaultValue(DEFAULT_VALUE_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__CUSTOM_TYPE:
      setCustomType(CUSTOM_TYPE_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__BIND_INFO:
      setBindInfo((BindInfoType)null);
      return;
    case TageditPackage.FIELD_TYPE__RENDERING_TYPE:
      setRenderingType(RENDERING_TYPE_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__CUSTOM:
      setCustom(CUSTOM_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__NAME:
      setName(NAME_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS:
      setPropertyDescriptors(PROPERTY_DESCRIPTORS_EDEFAULT);
      return;
    case TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE:
      setMethodBodyTemplate((MethodBodyTemplateType)null);
      return;
    case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
      setStaticBindInfo((StaticBindInfoType)null);
      return;
    }
    super.eUnset(featureID);
  }

  /**
   * A feature counts as set only when it differs from its default. Because every non-boolean
   * default here is null, this reduces to a non-null check. For example, setName(null) reports the
   * name as unset.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
    case TageditPackage.FIELD_TYPE__DISPLAY_NAME:
      return this.displayName != null;
    case TageditPackage.FIELD_TYPE__ATTR_EDITOR_CLASS:
      // The equals branch is only reached if a default is ever made non-null. Keep it if defaults
      // change.
      return ATTR_EDITOR_CLASS_EDEFAULT == null ? this.attrEditorClass != null : !ATTR_EDITOR_CLASS_EDEFAULT
        .equals(this.attrEditorClass);
    case TageditPackage.FIELD_TYPE__INITIAL_VALUE:
      return this.initialValue != null;
    case TageditPackage.FIELD_TYPE__DEFAULT_VALUE:
      return DEFAULT_VALUE_EDEFAULT == null ? this.defaultValue != null : !DEFAULT_VALUE_EDEFAULT
        .equals(this.defaultValue);
    case TageditPackage.FIELD_TYPE__CUSTOM_TYPE:
      return CUSTOM_TYPE_EDEFAULT == null ? this.customType != null : !CUSTOM_TYPE_EDEFAULT.equals(this.customType);
    case TageditPackage.FIELD_TYPE__BIND_INFO:
      return this.bindInfo != null;
    case TageditPackage.FIELD_TYPE__RENDERING_TYPE:
      return RENDERING_TYPE_EDEFAULT == null ? this.renderingType != null : !RENDERING_TYPE_EDEFAULT
        .equals(this.renderingType);
    case TageditPackage.FIELD_TYPE__CUSTOM:
      // False is the default, so an explicit setCustom(false) still reads as unset.
      return this.custom != CUSTOM_EDEFAULT;
    case TageditPackage.FIELD_TYPE__NAME:
      return NAME_EDEFAULT == null ? this.name != null : !NAME_EDEFAULT.equals(this.name);
    case TageditPackage.FIELD_TYPE__PROPERTY_DESCRIPTORS:
      return PROPERTY_DESCRIPTORS_EDEFAULT == null ? this.propertyDescriptors != null : !PROPERTY_DESCRIPTORS_EDEFAULT
        .equals(this.propertyDescriptors);
    case TageditPackage.FIELD_TYPE__METHOD_BODY_TEMPLATE:
      return this.methodBodyTemplate != null;
    case TageditPackage.FIELD_TYPE__STATIC_BIND_INFO:
      return this.staticBindInfo != null;
    }
    return super.eIsSet(featureID);
  }

  /**
   * Lists only the attribute values. Contained children are left out, so printing does not walk
   * the tree.
   */
  @Override
  public String toString()
  {
    // A proxy has no loaded state to show, so only the base description is printed.
    if (eIsProxy())
      return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (attrEditorClass: ");
    result.append(this.attrEditorClass);
    result.append(", defaultValue: ");
    result.append(this.defaultValue);
    result.append(", customType: ");
    result.append(this.customType);
    result.append(", renderingType: ");
    result.append(this.renderingType);
    result.append(", custom: ");
    result.append(this.custom);
    result.append(", name: ");
    result.append(this.name);
    result.append(", propertyDescriptors: ");
    result.append(this.propertyDescriptors);
    result.append(')');
    return result.toString();
  }

} // FieldTypeImpl
