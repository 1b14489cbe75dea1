package oracle.eclipse.tools.xml.model.metadata.tlei.util;

import oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType;
import oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot;
import oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType;
import oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType;
import oracle.eclipse.tools.xml.model.metadata.tlei.FormatType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType;
import oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType;
import oracle.eclipse.tools.xml.model.metadata.tlei.InheritType;
import oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TagType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiType;
import oracle.eclipse.tools.xml.model.metadata.tlei.VariableType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.model.metadata.tlei.TleiPackage
 * @generated
 */
public class TleiAdapterFactory extends AdapterFactoryImpl
{
  /**
   * The cached model package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static TleiPackage modelPackage;

  /**
   * Creates an instance of the adapter factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public TleiAdapterFactory()
  {
    if (modelPackage == null)
    {
      modelPackage = TleiPackage.eINSTANCE;
    }
  }

  /**
   * Returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc -->
   * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
   * <!-- end-user-doc -->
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
      return ((EObject)object).eClass().getEPackage() == modelPackage;
    }
    return false;
  }

  /**
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected TleiSwitch<Adapter> modelSwitch =
    new TleiSwitch<Adapter>()
    {
      @Override
      public Adapter caseAttributeType(AttributeType object)
      {
        return createAttributeTypeAdapter();
      }
      @Override
      public Adapter caseDescriptionType(DescriptionType object)
      {
        return createDescriptionTypeAdapter();
      }
      @Override
      public Adapter caseDisplayNameType(DisplayNameType object)
      {
        return createDisplayNameTypeAdapter();
      }
      @Override
      public Adapter caseDocumentRoot(DocumentRoot object)
      {
        return createDocumentRootAdapter();
      }
      @Override
      public Adapter caseEditorParamType(EditorParamType object)
      {
        return createEditorParamTypeAdapter();
      }
      @Override
      public Adapter caseElementParamType(ElementParamType object)
      {
        return createElementParamTypeAdapter();
      }
      @Override
      public Adapter caseEnumerationType(EnumerationType object)
      {
        return createEnumerationTypeAdapter();
      }
      @Override
      public Adapter caseFormatType(FormatType object)
      {
        return createFormatTypeAdapter();
      }
      @Override
      public Adapter caseGlobalAttrGroupType(GlobalAttrGroupType object)
      {
        return createGlobalAttrGroupTypeAdapter();
      }
      @Override
      public Adapter caseGlobalAttributeType(GlobalAttributeType object)
      {
        return createGlobalAttributeTypeAdapter();
      }
      @Override
      public Adapter caseInheritType(InheritType object)
      {
        return createInheritTypeAdapter();
      }
      @Override
      public Adapter casePropertyType(PropertyType object)
      {
        return createPropertyTypeAdapter();
      }
      @Override
      public Adapter caseTagType(TagType object)
      {
        return createTagTypeAdapter();
      }
      @Override
      public Adapter caseTleiType(TleiType object)
      {
        return createTleiTypeAdapter();
      }
      @Override
      public Adapter caseVariableType(VariableType object)
      {
        return createVariableTypeAdapter();
      }
      @Override
      public Adapter caseTleiMetadataValuesType(TleiMetadataValuesType object)
      {
        return createTleiMetadataValuesTypeAdapter();
      }
      @Override
      public Adapter defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * Creates an adapter for the <code>target</code>.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated
   */
  @Override
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject)target);
  }


  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType <em>Attribute Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.AttributeType
   * @generated
   */
  public Adapter createAttributeTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType <em>Description Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.DescriptionType
   * @generated
   */
  public Adapter createDescriptionTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType <em>Display Name Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.DisplayNameType
   * @generated
   */
  public Adapter createDisplayNameTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot <em>Document Root</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.DocumentRoot
   * @generated
   */
  public Adapter createDocumentRootAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType <em>Editor Param Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.EditorParamType
   * @generated
   */
  public Adapter createEditorParamTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType <em>Element Param Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.ElementParamType
   * @generated
   */
  public Adapter createElementParamTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType <em>Enumeration Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.EnumerationType
   * @generated
   */
  public Adapter createEnumerationTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.FormatType <em>Format Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.FormatType
   * @generated
   */
  public Adapter createFormatTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType <em>Global Attr Group Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttrGroupType
   * @generated
   */
  public Adapter createGlobalAttrGroupTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType <em>Global Attribute Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.GlobalAttributeType
   * @generated
   */
  public Adapter createGlobalAttributeTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.InheritType <em>Inherit Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.InheritType
   * @generated
   */
  public Adapter createInheritTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType <em>Property Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.PropertyType
   * @generated
   */
  public Adapter createPropertyTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.TagType <em>Tag Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.TagType
   * @generated
   */
  public Adapter createTagTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.TleiType <em>Tlei Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.TleiType
   * @generated
   */
  public Adapter createTleiTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.VariableType <em>Variable Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.VariableType
   * @generated
   */
  public Adapter createVariableTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType <em>Metadata Values Type</em>}'.
   * <!-- begin-user-doc -->
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType
   * @generated
   */
  public Adapter createTleiMetadataValuesTypeAdapter()
  {
    return null;
  }

  /**
   * Creates a new adapter for the default case.
   * <!-- begin-user-doc -->
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter()
  {
    return null;
  }

} //TleiAdapterFactory
