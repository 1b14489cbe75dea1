/*
 * Holds the four optional string attributes of a plug-in reference (notes, id, plug-in id and
 * version) as an EMF object. Each setter stores the new value. Only when some adapter listens does
 * it also send a SET notification that carries the old and new values. The reflective eGet, eSet,
 * eUnset and eIsSet switch on the feature ids of the common package and route to those same
 * accessors and fields, so generic EMF code and the typed getters always see the same state. Any
 * other feature id goes to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the plug-in references of the MAF descriptors.
 */
public class PluginReferenceImpl extends MinimalEObjectImpl.Container implements IPluginReference
{
  protected PluginReferenceImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Binds this class to the PLUGIN_REFERENCE class of the package; the feature ids used in the
    // switches below belong to that class.
    return IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE;
  }

  /**
   * Null means unset here: eIsSet reports false for null, and eUnset writes null back.
   */
  protected String notes;

  public String getNotes()
  {
    return notes;
  }

  public void setNotes(String newNotes)
  {
    // The old value is taken before the write so that the notification can carry both the old and
    // the new value.
    String old = notes;
    notes = newNotes;
    // The notification object is built only when an adapter listens, so a set with no listeners
    // allocates nothing.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.PLUGIN_REFERENCE__NOTES, old, notes));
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
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.PLUGIN_REFERENCE__ID, old, id));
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
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.PLUGIN_REFERENCE__PLUGIN_ID, old, pluginId));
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
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafCommonPackage.PLUGIN_REFERENCE__VERSION, old, version));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // The cases are the four own feature ids; an inherited feature id falls through to the
    // superclass. The resolve and coreType flags are not used for these plain string attributes.
    switch (featureID)
    {
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__NOTES:
        return getNotes();
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__ID:
        return getId();
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__PLUGIN_ID:
        return getPluginId();
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__VERSION:
        return getVersion();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__NOTES:
        // The cast throws ClassCastException when newValue is not a String; a null value passes
        // and leaves the feature unset.
        setNotes((String)newValue);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__ID:
        setId((String)newValue);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__PLUGIN_ID:
        setPluginId((String)newValue);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__VERSION:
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
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__NOTES:
        // Unsetting goes through the setter, so listeners get a SET notification from the old
        // value to null, not an UNSET one.
        setNotes((String)null);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__ID:
        setId((String)null);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__PLUGIN_ID:
        setPluginId((String)null);
        return;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__VERSION:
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
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__NOTES:
        // There is no default value, so set simply means non-null; an empty string counts as set.
        return notes != null;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__ID:
        return id != null;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__PLUGIN_ID:
        return pluginId != null;
      case IOEPEMafCommonPackage.PLUGIN_REFERENCE__VERSION:
        return version != null;
    }
    return super.eIsSet(featureID);
  }
}
