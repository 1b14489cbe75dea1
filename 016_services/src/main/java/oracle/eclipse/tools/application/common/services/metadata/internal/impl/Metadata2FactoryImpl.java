package oracle.eclipse.tools.application.common.services.metadata.internal.impl;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Factory;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Metadata2FactoryImpl extends EFactoryImpl implements Metadata2Factory {
	/**
     * Creates the default factory implementation.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	public static Metadata2Factory init() {
		try {
			Metadata2Factory theMetadata2Factory = (Metadata2Factory)EPackage.Registry.INSTANCE.getEFactory("oepemd/metadata2.ecore");
			if (theMetadata2Factory != null) {
				return theMetadata2Factory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new Metadata2FactoryImpl();
	}
		
    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
	public Metadata2FactoryImpl() {
		super();
	}

    /** {@inheritDoc} */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createModel2();
			case 1: return createTrait2();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
    /** {@inheritDoc} */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 2:
				return createIVersionFromString(eDataType, initialValue);
			case 3:
				return createIVariantFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

    /** {@inheritDoc} */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 2:
				return convertIVersionToString(eDataType, instanceValue);
			case 3:
				return convertIVariantToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
    /** {@inheritDoc} */
	public Model2 createModel2() {
		Model2Impl model2 = new Model2Impl();
		return model2;
	}
	
    /** {@inheritDoc} */
	public Trait2 createTrait2() {
		Trait2Impl trait2 = new Trait2Impl();
		return trait2;
	}

    /** {@inheritDoc} */
    public IVersion createIVersion(String literal) {
        return (IVersion)super.createFromString(Metadata2Package.Literals.IVERSION, literal);
    }
    
    /** {@inheritDoc} */
    public IVersion createIVersionFromString(EDataType eDataType, String initialValue) {
        return Activator.getDefault().getVersionFactory().getVersion(initialValue);
    }

    /** {@inheritDoc} */
	public String convertIVersion(IVersion instanceValue) {
		return instanceValue.getVersionString();
	}
	
    /** {@inheritDoc} */
	public String convertIVersionToString(EDataType eDataType, Object instanceValue) {
		return ((IVersion)instanceValue).getVersionString();
	}

    /** {@inheritDoc} */
    public IVariant createIVariant(String literal) {
        return (IVariant)super.createFromString(Metadata2Package.Literals.IVARIANT, literal);
    }

    /** {@inheritDoc} */
    public IVariant createIVariantFromString(EDataType eDataType, String initialValue) {
        return Activator.getDefault().getVariantFactory().getVariant(initialValue);
    }

    /** {@inheritDoc} */
	public String convertIVariant(IVariant instanceValue) {
		return instanceValue.getValue();
	}
	
    /** {@inheritDoc} */
	public String convertIVariantToString(EDataType eDataType, Object instanceValue) {
		return ((IVariant)instanceValue).getValue();
	}
	
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public Metadata2Package getMetadata2Package() {
		return (Metadata2Package)getEPackage();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @deprecated
     * @generated
     */
	@Deprecated
	public static Metadata2Package getPackage() {
		return Metadata2Package.eINSTANCE;
	}

} //Metadata2FactoryImpl
