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

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.PLUGIN;
  }

  protected String description;

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String newDescription)
  {
    String old = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, old, description));
  }

  protected String notes;

  public String getNotes()
  {
    return notes;
  }

  public void setNotes(String newNotes)
  {
    String old = notes;
    notes = newNotes;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, old, notes));
  }

  protected String id;

  public String getId()
  {
    return id;
  }

  public void setId(String newId)
  {
    String old = id;
    id = newId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, old, id));
  }

  protected String label;

  public String getLabel()
  {
    return label;
  }

  public void setLabel(String newLabel)
  {
    String old = label;
    label = newLabel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, old, label));
  }

  protected String name;

  public String getName()
  {
    return name;
  }

  public void setName(String newName)
  {
    String old = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, old, name));
  }

  protected String pluginId;

  public String getPluginId()
  {
    return pluginId;
  }

  public void setPluginId(String newPluginId)
  {
    String old = pluginId;
    pluginId = newPluginId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, old, pluginId));
  }

  protected String version;

  public String getVersion()
  {
    return version;
  }

  public void setVersion(String newVersion)
  {
    String old = version;
    version = newVersion;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, old, version));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 0:
        return getDescription();
      case 1:
        return getNotes();
      case 2:
        return getId();
      case 3:
        return getLabel();
      case 4:
        return getName();
      case 5:
        return getPluginId();
      case 6:
        return getVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 0:
        setDescription((String)newValue);
        return;
      case 1:
        setNotes((String)newValue);
        return;
      case 2:
        setId((String)newValue);
        return;
      case 3:
        setLabel((String)newValue);
        return;
      case 4:
        setName((String)newValue);
        return;
      case 5:
        setPluginId((String)newValue);
        return;
      case 6:
        setVersion((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 0:
        setDescription((String)null);
        return;
      case 1:
        setNotes((String)null);
        return;
      case 2:
        setId((String)null);
        return;
      case 3:
        setLabel((String)null);
        return;
      case 4:
        setName((String)null);
        return;
      case 5:
        setPluginId((String)null);
        return;
      case 6:
        setVersion((String)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 0:
        return description != null;
      case 1:
        return notes != null;
      case 2:
        return id != null;
      case 3:
        return label != null;
      case 4:
        return name != null;
      case 5:
        return pluginId != null;
      case 6:
        return version != null;
    }
    return super.eIsSet(featureID);
  }
}
