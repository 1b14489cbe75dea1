/*
 * An EMF object with a single URI string attribute, reached through getUri/setUri or the
 * reflective methods keyed by SOURCE__URI. setUri notifies listeners with the old and new values.
 * eUnset stores null, and eIsSet reports whether the value is non-null. Other feature IDs go to
 * the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * A source of a plug-in, by URI.
 */
public class SourceImpl extends MinimalEObjectImpl.Container implements ISource
{
  protected SourceImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return IOEPEMafApplicationPackage.Literals.SOURCE;
  }

  /**
   * Null by default; null means unset.
   */
  protected String uri;

  public String getUri()
  {
    return uri;
  }

  /**
   * The string is stored as given, without parsing it as a URI or checking for an equal old value.
   */
  public void setUri(String newUri)
  {
    String old = uri;
    uri = newUri;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafApplicationPackage.SOURCE__URI, old, uri));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.SOURCE__URI:
        return getUri();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.SOURCE__URI:
        setUri((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.SOURCE__URI:
        // Unsetting goes through setUri, so listeners get a SET notification with a null new
        // value.
        setUri((String)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case IOEPEMafApplicationPackage.SOURCE__URI:
        // An empty string counts as set; only null is unset.
        return uri != null;
    }
    return super.eIsSet(featureID);
  }
}
