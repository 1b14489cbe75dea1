package oracle.eclipse.tools.application.common.services.metadata.internal.util;

import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;

public class Metadata2AdapterFactory extends AdapterFactoryImpl
{
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected static Metadata2Package modelPackage;
	
    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Metadata2AdapterFactory() 
	{
		if (modelPackage == null) modelPackage = Metadata2Package.eINSTANCE;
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
		if (object == modelPackage) return true;
		if (object instanceof EObject) return ((EObject)object).eClass().getEPackage() == modelPackage;
		return false;
	}
	
    /**
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected Metadata2Switch<Adapter> modelSwitch = new Metadata2Switch<Adapter>()
	{
		@Override
		public Adapter caseModel2(Model2 object) 
		{
			return createModel2Adapter();
		}
		
		@Override
		public Adapter caseTrait2(Trait2 object) 
		{
			return createTrait2Adapter();
		}
		
		@Override
		public Adapter caseEntity(Entity object) 
		{
			return createEntityAdapter();
		}
		
		@Override
		public Adapter caseModel(Model object) 
		{
			return createModelAdapter();
		}
		
		@Override
		public Adapter caseTrait(Trait object) 
		{
			return createTraitAdapter();
		}
		
		@Override
		public Adapter defaultCase(EObject object) 
		{
			return createEObjectAdapter();
		}
	};
	
    /**
     * Creates an adapter for the target.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the target.
     * @generated
     */
	@Override
	public Adapter createAdapter(Notifier target) 
	{
		return modelSwitch.doSwitch((EObject)target);
	}
	
    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.application.common.services.metadata.Model2 <em>Model2</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.application.common.services.metadata.Model2
     * @generated
     */
	public Adapter createModel2Adapter() 
	{
		return null;
	}
	
    /**
     * Creates a new adapter for an object of class '{@link oracle.eclipse.tools.application.common.services.metadata.Trait2 <em>Trait2</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see oracle.eclipse.tools.application.common.services.metadata.Trait2
     * @generated
     */
	public Adapter createTrait2Adapter() 
	{
		return null;
	}
	
    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.jst.jsf.common.metadata.Entity <em>Entity</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.jst.jsf.common.metadata.Entity
     * @generated
     */
	public Adapter createEntityAdapter() 
	{
		return null;
	}
	
    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.jst.jsf.common.metadata.Model <em>Model</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.jst.jsf.common.metadata.Model
     * @generated
     */
	public Adapter createModelAdapter() 
	{
		return null;
	}
	
    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.jst.jsf.common.metadata.Trait <em>Trait</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.jst.jsf.common.metadata.Trait
     * @generated
     */
	public Adapter createTraitAdapter() 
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
	
}
