package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.util;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>create<em>XXX</em></code> method for each class of the
 * model. <!-- end-user-doc -->
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage
 * @generated
 */
public class OEPEMafCommonAdapterFactory extends AdapterFactoryImpl
{
  protected static IOEPEMafCommonPackage modelPackage;

  public OEPEMafCommonAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = IOEPEMafCommonPackage.eINSTANCE;
    }
  }

  /**
   * <!-- begin-user-doc --> This implementation returns <code>true</code> if the
   * object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
   * 
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  @Override
  public boolean isFactoryForType(Object object)
  {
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
   * <!-- begin-user-doc --> The switch that delegates to the
   * <code>createXXX</code> methods. <!-- end-user-doc -->
   * 
   * @generated
   */
  protected OEPEMafCommonSwitch<Adapter> modelSwitch =
    new OEPEMafCommonSwitch<Adapter>()
    {
      @Override
      public Adapter caseCordovaPluginReference(ICordovaPluginReference object)
      {
        return createCordovaPluginReferenceAdapter();
      }

      @Override
      public Adapter caseCordovaPluginReferences(
          ICordovaPluginReferences object)
      {
        return createCordovaPluginReferencesAdapter();
      }

      @Override
      public Adapter caseCoreCordovaPluginReference(
          ICoreCordovaPluginReference object)
      {
        return createCoreCordovaPluginReferenceAdapter();
      }

      @Override
      public Adapter caseCoreCordovaPluginReferences(
          ICoreCordovaPluginReferences object)
      {
        return createCoreCordovaPluginReferencesAdapter();
      }

      @Override
      public Adapter casePluginReference(IPluginReference object)
      {
        return createPluginReferenceAdapter();
      }

      @Override
      public Adapter casePluginReferences(IPluginReferences object)
      {
        return createPluginReferencesAdapter();
      }

      @Override
      public Adapter defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * <!-- begin-user-doc --> Creates an adapter for the <code>target</code>.
   * <!-- end-user-doc -->
   * 
   * @param target
   *          the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  @Override
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject) target);
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference
   * @generated
   */
  public Adapter createCordovaPluginReferenceAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences
   * @generated
   */
  public Adapter createCordovaPluginReferencesAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference
   * @generated
   */
  public Adapter createCoreCordovaPluginReferenceAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences
   * @generated
   */
  public Adapter createCoreCordovaPluginReferencesAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference
   * @generated
   */
  public Adapter createPluginReferenceAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null so that we
   * can easily ignore cases; it's useful to ignore a case when inheritance will
   * catch all the cases anyway. <!-- end-user-doc -->
   * 
   * @return the new adapter.
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences
   * @generated
   */
  public Adapter createPluginReferencesAdapter()
  {
    return null;
  }

  /**
   * <!-- begin-user-doc --> This default implementation returns null. <!--
   * end-user-doc -->
   * 
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

} // OEPEMafCommonAdapterFactory
