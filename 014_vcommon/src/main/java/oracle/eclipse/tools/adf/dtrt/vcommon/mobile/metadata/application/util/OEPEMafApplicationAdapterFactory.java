/*
 * Builds EMF adapters for objects of the application metadata package by running each target
 * through a model switch whose cases call one create method per model type. isFactoryForType
 * limits the factory to the package itself and to objects whose class belongs to it. Each create
 * method here returns null, and the switch treats null as no answer. So a null from a subtype's
 * method, such as the one for CordovaPlugin, lets it go on to the Plugin method and then to
 * createEObjectAdapter.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class OEPEMafApplicationAdapterFactory extends AdapterFactoryImpl
{

  /**
   * Shared by all instances and filled from the package singleton by the first constructor call;
   * isFactoryForType compares against it by identity.
   */
  protected static IOEPEMafApplicationPackage modelPackage;

  public OEPEMafApplicationAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = IOEPEMafApplicationPackage.eINSTANCE;
    }
  }

  @Override
  public boolean isFactoryForType(Object object)
  {
    // The package object itself counts as a supported type, as does any EObject whose EClass comes
    // from that same package instance; anything else, including null, gives false.
    if (object == modelPackage)
    {
      return true;
    }
    if (object instanceof EObject)
    {
      return ((EObject) object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * Maps each model type to its create method; defaultCase is reached when every case on an
   * object's chain returns null.
   */
  protected OEPEMafApplicationSwitch<Adapter> modelSwitch = new OEPEMafApplicationSwitch<Adapter>()
      {
    @Override
    public Adapter caseApplication(IApplication object)
    {
      return createApplicationAdapter();
    }
    @Override
    public Adapter caseCordovaPlugin(ICordovaPlugin object)
    {
      return createCordovaPluginAdapter();
    }
    @Override
    public Adapter caseCordovaPlugins(ICordovaPlugins object)
    {
      return createCordovaPluginsAdapter();
    }
    @Override
    public Adapter caseCoreCordovaPlugin(ICoreCordovaPlugin object)
    {
      return createCoreCordovaPluginAdapter();
    }
    @Override
    public Adapter caseCoreCordovaPlugins(ICoreCordovaPlugins object)
    {
      return createCoreCordovaPluginsAdapter();
    }
    @Override
    public Adapter caseDocumentRoot(IDocumentRoot object)
    {
      return createDocumentRootAdapter();
    }
    @Override
    public Adapter caseLocalSource(ILocalSource object)
    {
      return createLocalSourceAdapter();
    }
    @Override
    public Adapter casePlugin(IPlugin object)
    {
      return createPluginAdapter();
    }
    @Override
    public Adapter casePlugins(IPlugins object)
    {
      return createPluginsAdapter();
    }
    @Override
    public Adapter caseSource(ISource object)
    {
      return createSourceAdapter();
    }
    @Override
    public Adapter defaultCase(EObject object)
    {
      return createEObjectAdapter();
    }
      };

  /**
   * target must be an EObject, since it is cast before the switch; the adapter is whatever the
   * first non-null case returns, or null.
   */
  @Override
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject)target);
  }

  public Adapter createApplicationAdapter() {
    return null;
  }

  public Adapter createCordovaPluginAdapter() {
    return null;
  }

  public Adapter createCordovaPluginsAdapter() {
    return null;
  }

  public Adapter createCoreCordovaPluginAdapter() {
    return null;
  }

  public Adapter createCoreCordovaPluginsAdapter() {
    return null;
  }

  public Adapter createDocumentRootAdapter() {
    return null;
  }

  public Adapter createLocalSourceAdapter() {
    return null;
  }

  public Adapter createPluginAdapter() {
    return null;
  }

  public Adapter createPluginsAdapter() {
    return null;
  }

  public Adapter createSourceAdapter() {
    return null;
  }

  public Adapter createEObjectAdapter() {
    return null;
  }

}
