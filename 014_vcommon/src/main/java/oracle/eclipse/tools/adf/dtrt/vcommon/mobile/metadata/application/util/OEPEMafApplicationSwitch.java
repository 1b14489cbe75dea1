/*
 * Dispatches on an object's classifier ID to typed case methods and returns the first non-null
 * result, trying the object's own case, then its supertype's case, then defaultCase. The two
 * plugin types fall back to casePlugin and LocalSource falls back to caseSource; the remaining
 * types go straight to defaultCase. Each case here returns null, the value that means no answer.
 * Overriding a case supplies results for that type and for any subtypes whose chain reaches it.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IDocumentRoot;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugins;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ISource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class OEPEMafApplicationSwitch<T> extends Switch<T>
{

  /**
   * Static and set lazily from the package singleton by the first constructor, then compared by
   * identity in isSwitchFor.
   */
  protected static IOEPEMafApplicationPackage modelPackage;

  public OEPEMafApplicationSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = IOEPEMafApplicationPackage.eINSTANCE;
    }
  }

  /**
   * The base Switch uses the classifier-ID dispatch only for objects whose class is in this
   * package. For other objects it walks up the first supertype until it finds one in this package
   * or runs out, and in the latter case it calls defaultCase.
   */
  @Override
  protected boolean isSwitchFor(EPackage ePackage)
  {
    return ePackage == modelPackage;
  }

  /**
   * theEObject is cast to the type named by classifierID, so the two must match. Example: a
   * CordovaPlugin goes to caseCordovaPlugin; if that returns null, to casePlugin; if that is null
   * too, to defaultCase.
   */
  @Override
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
    case IOEPEMafApplicationPackage.APPLICATION:
    {
      IApplication application = (IApplication) theEObject;
      T result = caseApplication(application);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.CORDOVA_PLUGIN:
    {
      ICordovaPlugin cordovaPlugin = (ICordovaPlugin) theEObject;
      T result = caseCordovaPlugin(cordovaPlugin);
      if (result == null)
        result = casePlugin(cordovaPlugin);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.CORDOVA_PLUGINS:
    {
      ICordovaPlugins cordovaPlugins = (ICordovaPlugins) theEObject;
      T result = caseCordovaPlugins(cordovaPlugins);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGIN:
    {
      ICoreCordovaPlugin coreCordovaPlugin = (ICoreCordovaPlugin) theEObject;
      T result = caseCoreCordovaPlugin(coreCordovaPlugin);
      if (result == null)
        result = casePlugin(coreCordovaPlugin);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.CORE_CORDOVA_PLUGINS:
    {
      ICoreCordovaPlugins coreCordovaPlugins = (ICoreCordovaPlugins) theEObject;
      T result = caseCoreCordovaPlugins(coreCordovaPlugins);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.DOCUMENT_ROOT:
    {
      IDocumentRoot documentRoot = (IDocumentRoot) theEObject;
      T result = caseDocumentRoot(documentRoot);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    // LocalSource is the only type here whose fallback is caseSource.
    case IOEPEMafApplicationPackage.LOCAL_SOURCE:
    {
      ILocalSource localSource = (ILocalSource) theEObject;
      T result = caseLocalSource(localSource);
      if (result == null)
        result = caseSource(localSource);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.PLUGIN:
    {
      IPlugin plugin = (IPlugin) theEObject;
      T result = casePlugin(plugin);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.PLUGINS:
    {
      IPlugins plugins = (IPlugins) theEObject;
      T result = casePlugins(plugins);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    case IOEPEMafApplicationPackage.SOURCE:
    {
      ISource source = (ISource) theEObject;
      T result = caseSource(source);
      if (result == null)
        result = defaultCase(theEObject);
      return result;
    }
    // Any ID not matched above goes straight to defaultCase.
    default:
      return defaultCase(theEObject);
    }
  }

  /**
   * Each case below returns null, so unless it is overridden the dispatch falls through to the
   * next fallback.
   */
  public T caseApplication(IApplication object)
  {
    return null;
  }

  public T caseCordovaPlugin(ICordovaPlugin object)
  {
    return null;
  }

  public T caseCordovaPlugins(ICordovaPlugins object)
  {
    return null;
  }

  public T caseCoreCordovaPlugin(ICoreCordovaPlugin object)
  {
    return null;
  }

  public T caseCoreCordovaPlugins(ICoreCordovaPlugins object)
  {
    return null;
  }

  public T caseDocumentRoot(IDocumentRoot object)
  {
    return null;
  }

  public T caseLocalSource(ILocalSource object)
  {
    return null;
  }

  public T casePlugin(IPlugin object)
  {
    return null;
  }

  public T casePlugins(IPlugins object)
  {
    return null;
  }

  public T caseSource(ISource object)
  {
    return null;
  }

  /**
   * Last step of every chain; returning null here makes the whole switch return null for objects
   * no case answered.
   */
  public T defaultCase(EObject object)
  {
    return null;
  }

}
