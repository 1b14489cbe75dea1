/*
 * Creates instances of the meta model's classes and converts its two data types to and from
 * strings, acting as an EMF factory. init looks up a factory already registered under the package
 * namespace URI, and builds a new MetaFactoryImpl only when that lookup returns null or throws.
 * create and the two string methods dispatch on the classifier ID of the EClass or EDataType they
 * receive, so those IDs must stay in step with the IDs the package assigns. An unknown ID raises
 * IllegalArgumentException, and both data types defer to the inherited EFactoryImpl conversion.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;
import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IVariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class MetaFactoryImpl extends EFactoryImpl implements MetaFactory {
    /**
     * Prefers the registered factory over a new one. A failed lookup is logged and handled like a
     * miss, and that includes a ClassCastException when the registered factory is not a
     * MetaFactory, since the cast sits inside the try.
     */
    public static MetaFactory init() {
        try {
            MetaFactory theMetaFactory = (MetaFactory)EPackage.Registry.INSTANCE.getEFactory("http:///oracle/eclipse/donotship/emfmodelgen/binding/v12/meta.ecore"); 
            if (theMetaFactory != null) {
                return theMetaFactory;
            }
        }
        catch (Exception exception) {
            // Because the exception is logged rather than rethrown, the caller still gets a new
            // MetaFactoryImpl from the return below.
            EcorePlugin.INSTANCE.log(exception);
        }
        return new MetaFactoryImpl();
    }
    
    public MetaFactoryImpl() {
        super();
    }
    
    /**
     * Maps each classifier ID from 1 to 12 to its create method. For example, an EClass with ID 8
     * yields a new IOperationDefinitionImpl. Any other ID, such as 0 or 13, reaches the default
     * branch and throws.
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case 1: return createIAccessorDefinition();
            case 2: return createIAccessorParameterDefinition();
            case 3: return createIAttributeDefinition();
            case 4: return createIDataControlDefinition();
            case 5: return createIDefinition();
            case 6: return createIDefinitionContainer();
            case 7: return createINamedDefinition();
            case 8: return createIOperationDefinition();
            case 9: return createIOperationReturnDefinition();
            case 10: return createIParameterDefinition();
            case 11: return createIStructureDefinition();
            case 12: return createIVariableDefinition();
            default:
                // The message shows the class name rather than its ID, so when a name is rejected,
                // check that the classifier ID still matches the cases above.
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }
    
    /**
     * Handles only data type IDs 14 and 15, parsing each through its typed helper below; every
     * other ID throws.
     */
    public Object createFromString(EDataType eDataType, String initialValue) {
        switch (eDataType.getClassifierID()) {
            case 14:
                return createIteratorFromString(eDataType, initialValue);
            case 15:
                return createHashtableFromString(eDataType, initialValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }
    
    /**
     * Mirrors createFromString, so a new data type must be added to both switches for its values
     * to round-trip.
     */
    public String convertToString(EDataType eDataType, Object instanceValue) {
        switch (eDataType.getClassifierID()) {
            case 14:
                return convertIteratorToString(eDataType, instanceValue);
            case 15:
                return convertHashtableToString(eDataType, instanceValue);
            default:
                throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
        }
    }
    
    /**
     * Each create method returns a fresh implementation object that is not attached to anything,
     * and the factory keeps no reference to it.
     */
    public IAccessorDefinition createIAccessorDefinition() {
        IAccessorDefinitionImpl iAccessorDefinition = new IAccessorDefinitionImpl();
        return iAccessorDefinition;
    }
    
    public IAccessorParameterDefinition createIAccessorParameterDefinition() {
        IAccessorParameterDefinitionImpl iAccessorParameterDefinition = new IAccessorParameterDefinitionImpl();
        return iAccessorParameterDefinition;
    }
    
    public IAttributeDefinition createIAttributeDefinition() {
        IAttributeDefinitionImpl iAttributeDefinition = new IAttributeDefinitionImpl();
        return iAttributeDefinition;
    }
    
    public IDataControlDefinition createIDataControlDefinition() {
        IDataControlDefinitionImpl iDataControlDefinition = new IDataControlDefinitionImpl();
        return iDataControlDefinition;
    }
    
    public IDefinition createIDefinition() {
        IDefinitionImpl iDefinition = new IDefinitionImpl();
        return iDefinition;
    }
    
    public IDefinitionContainer createIDefinitionContainer() {
        IDefinitionContainerImpl iDefinitionContainer = new IDefinitionContainerImpl();
        return iDefinitionContainer;
    }
    
    public INamedDefinition createINamedDefinition() {
        INamedDefinitionImpl iNamedDefinition = new INamedDefinitionImpl();
        return iNamedDefinition;
    }
    
    public IOperationDefinition createIOperationDefinition() {
        IOperationDefinitionImpl iOperationDefinition = new IOperationDefinitionImpl();
        return iOperationDefinition;
    }
    
    public IOperationReturnDefinition createIOperationReturnDefinition() {
        IOperationReturnDefinitionImpl iOperationReturnDefinition = new IOperationReturnDefinitionImpl();
        return iOperationReturnDefinition;
    }
    
    public IParameterDefinition createIParameterDefinition() {
        IParameterDefinitionImpl iParameterDefinition = new IParameterDefinitionImpl();
        return iParameterDefinition;
    }
    
    public IStructureDefinition createIStructureDefinition() {
        IStructureDefinitionImpl iStructureDefinition = new IStructureDefinitionImpl();
        return iStructureDefinition;
    }
    
    public IVariableDefinition createIVariableDefinition() {
        IVariableDefinitionImpl iVariableDefinition = new IVariableDefinitionImpl();
        return iVariableDefinition;
    }
    
    /**
     * Relies on the inherited default parsing and only narrows the result. A null result passes
     * the cast, but an object that is not an Iterator raises ClassCastException.
     */
    public Iterator createIteratorFromString(EDataType eDataType, String initialValue) {
        return (Iterator)super.createFromString(eDataType, initialValue);
    }
    
    /**
     * Uses the inherited default conversion unchanged.
     */
    public String convertIteratorToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }
    
    /**
     * Same as createIteratorFromString, but narrows the result to Hashtable.
     */
    public Hashtable createHashtableFromString(EDataType eDataType, String initialValue) {
        return (Hashtable)super.createFromString(eDataType, initialValue);
    }
    
    /**
     * Uses the inherited default conversion unchanged.
     */
    public String convertHashtableToString(EDataType eDataType, Object instanceValue) {
        return super.convertToString(eDataType, instanceValue);
    }
    
    /**
     * Narrows the package this instance is attached to, as given by getEPackage; the cast fails if
     * it was attached to some other kind of package.
     */
    public MetaPackage getMetaPackage() {
        return (MetaPackage)getEPackage();
    }
    
    /**
     * Unlike getMetaPackage, returns the MetaPackage.eINSTANCE singleton directly rather than the
     * package this instance is attached to.
     */
    @Deprecated
    public static MetaPackage getPackage() {
        return MetaPackage.eINSTANCE;
    }

} //MetaFactoryImpl
