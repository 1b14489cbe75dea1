/*
 * Abstract base holding seven plain string attributes shared by the plug-in kinds. Each setter
 * stores the value and, when eNotificationRequired is true, sends a SET notification with old and
 * new values. There is no equality check, so setting the same string still notifies. The
 * reflective switches map feature IDs to these accessors. Subclasses handle their own IDs first
 * and defer to this class, which defers to MinimalEObjectImpl.Container. eIsSet treats any
 * non-null value as set, so an empty string counts as set and null does not.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the plug-in elements of a MAF application descriptor.
 */
public abstract class PluginImpl extends MinimalEObjectImpl.Container implements IPlugin
{
  protected PluginImpl()
  {
    super();
  }

  /**
   * Subclasses override this with their own class, so the inherited feature IDs are looked up
   * against that class.
   */
  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.PLUGIN;
  }

  /**
   * Null by default, and null means unset for eIsSet.
   */
  protected String description;

  public String getDescription()
  {
    return description;
  }

  /**
   * The notification is built from the stored field after assignment, so it carries exactly the
   * new value.
   */
  public void setDescription(String newDescription)
  {
    String old = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__DESCRIPTION, old, description));
  }

  /**
   * Null by default; null means unset.
   */
  protected String notes;

  public String getNotes()
  {
    return notes;
  }

  /**
   * Stores and notifies even when the string is unchanged.
   */
  public void setNotes(String newNotes)
  {
    String old = notes;
    notes = newNotes;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__NOTES, old, notes));
  }

  /**
   * id and pluginId are separate features, each with its own feature ID; changing one leaves the
   * other as it is.
   */
  protected String id;

  public String getId()
  {
    return id;
  }

  /**
   * Stores and notifies without an equality check.
   */
  public void setId(String newId)
  {
    String old = id;
    id = newId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__ID, old, id));
  }

  /**
   * Null by default; null means unset.
   */
  protected String label;

  public String getLabel()
  {
    return label;
  }

  /**
   * Stores and notifies without an equality check.
   */
  public void setLabel(String newLabel)
  {
    String old = label;
    label = newLabel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__LABEL, old, label));
  }

  /**
   * Null by default; null means unset.
   */
  protected String name;

  public String getName()
  {
    return name;
  }

  /**
   * Stores and notifies without an equality check.
   */
  public void setName(String newName)
  {
    String old = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__NAME, old, name));
  }

  /**
   * Kept apart from id; both can hold different strings.
   */
  protected String pluginId;

  public String getPluginId()
  {
    return pluginId;
  }

  /**
   * Stores and notifies without an equality check.
   */
  public void setPluginId(String newPluginId)
  {
    String old = pluginId;
    pluginId = newPluginId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__PLUGIN_ID, old, pluginId));
  }

  /**
   * Held as an uninterpreted string, with no parsing or comparison of versions here.
   */
  protected String version;

  public String getVersion()
  {
    return version;
  }

  /**
   * Stores and notifies without an equality check.
   */
  public void setVersion(String newVersion)
  {
    String old = version;
    version = newVersion;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.PLUGIN__VERSION, old, version));
  }

  /**
   * resolve and coreType are not used for these attributes. IDs not listed here go to the
   * superclass.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.PLUGIN__DESCRIPTION:
        return getDescription();
      case IOEPEMafApplicationPackage.PLUGIN__NOTES:
        return getNotes();
      case IOEPEMafApplicationPackage.PLUGIN__ID:
        return getId();
      case IOEPEMafApplicationPackage.PLUGIN__LABEL:
        return getLabel();
      case IOEPEMafApplicationPackage.PLUGIN__NAME:
        return getName();
      case IOEPEMafApplicationPackage.PLUGIN__PLUGIN_ID:
        return getPluginId();
      case IOEPEMafApplicationPackage.PLUGIN__VERSION:
        return getVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * newValue is cast to String, so a value of another type throws ClassCastException.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.PLUGIN__DESCRIPTION:
        setDescription((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__NOTES:
        setNotes((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__ID:
        setId((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__LABEL:
        setLabel((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__NAME:
        setName((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__PLUGIN_ID:
        setPluginId((String)newValue);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__VERSION:
        setVersion((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting stores null through the normal setter, so listeners get a SET notification rather
   * than an UNSET one.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.PLUGIN__DESCRIPTION:
        setDescription((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__NOTES:
        setNotes((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__ID:
        setId((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__LABEL:
        setLabel((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__NAME:
        setName((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__PLUGIN_ID:
        setPluginId((String)null);
        return;
      case IOEPEMafApplicationPackage.PLUGIN__VERSION:
        setVersion((String)null);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Set means non-null. For example, after setName(""), eIsSet for PLUGIN__NAME is true.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.PLUGIN__DESCRIPTION:
        return description != null;
      case IOEPEMafApplicationPackage.PLUGIN__NOTES:
        return notes != null;
      case IOEPEMafApplicationPackage.PLUGIN__ID:
        return id != null;
      case IOEPEMafApplicationPackage.PLUGIN__LABEL:
        return label != null;
      case IOEPEMafApplicationPackage.PLUGIN__NAME:
        return name != null;
      case IOEPEMafApplicationPackage.PLUGIN__PLUGIN_ID:
        return pluginId != null;
      case IOEPEMafApplicationPackage.PLUGIN__VERSION:
        return version != null;
    }
    return super.eIsSet(featureID);
  }
}
