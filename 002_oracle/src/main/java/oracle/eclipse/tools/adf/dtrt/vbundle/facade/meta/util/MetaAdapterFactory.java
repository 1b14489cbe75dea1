/*
 * Supplies EMF adapters for objects of the meta package by passing each target through a
 * MetaSwitch to a per-type create method. isFactoryForType limits the factory to the package
 * itself and to EObjects whose class belongs to it. createAdapter hands the target to the
 * anonymous switch, whose cases ignore the object and call the matching create method. Every such
 * method here returns null, so a subclass overrides the ones it needs. The package reference is a
 * static field shared by all instances and filled when the first instance is constructed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.util;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class MetaAdapterFactory extends AdapterFactoryImpl {
    /**
     * Stays null until the first instance is built; isFactoryForType compares against it by
     * identity.
     */
    protected static MetaPackage modelPackage;

    public MetaAdapterFactory() {
        // The null check keeps later instances from reassigning the field, and every assignment
        // stores the same eINSTANCE value.
        if (modelPackage == null) {
            modelPackage = MetaPackage.eINSTANCE;
        }
    }

    /**
     * Uses identity checks only: the result is true for the package object itself, or for an
     * EObject whose EClass belongs to that exact package instance. Any other object, including
     * null and notifiers that are not EObjects, yields false.
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Each case ignores its argument and returns whatever its create method gives, so overriding
     * one create method in a subclass is enough to change the adapter for that type; defaultCase
     * maps to createEObjectAdapter.
     */
    protected MetaSwitch<Adapter> modelSwitch =
        new MetaSwitch<Adapter>() {
            public Adapter caseDecoratingObject(DecoratingObject object) {
                return createDecoratingObjectAdapter();
            }
            public Adapter caseIAccessorDefinition(IAccessorDefinition object) {
                return createIAccessorDefinitionAdapter();
            }
            public Adapter caseIAccessorParameterDefinition(IAccessorParameterDefinition object) {
                return createIAccessorParameterDefinitionAdapter();
            }
            public Adapter caseIAttributeDefinition(IAttributeDefinition object) {
                return createIAttributeDefinitionAdapter();
            }
            public Adapter caseIDataControlDefinition(IDataControlDefinition object) {
                return createIDataControlDefinitionAdapter();
            }
            public Adapter caseIDefinition(IDefinition object) {
                return createIDefinitionAdapter();
            }
            public Adapter caseIDefinitionContainer(IDefinitionContainer object) {
                return createIDefinitionContainerAdapter();
            }
            public Adapter caseINamedDefinition(INamedDefinition object) {
                return createINamedDefinitionAdapter();
            }
            public Adapter caseIOperationDefinition(IOperationDefinition object) {
                return createIOperationDefinitionAdapter();
            }
            public Adapter caseIOperationReturnDefinition(IOperationReturnDefinition object) {
                return createIOperationReturnDefinitionAdapter();
            }
            public Adapter caseIParameterDefinition(IParameterDefinition object) {
                return createIParameterDefinitionAdapter();
            }
            public Adapter caseIStructureDefinition(IStructureDefinition object) {
                return createIStructureDefinitionAdapter();
            }
            public Adapter caseIVariableDefinition(IVariableDefinition object) {
                return createIVariableDefinitionAdapter();
            }
            public Adapter caseIAdaptable(IAdaptable object) {
                return createIAdaptableAdapter();
            }
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Casts the target to EObject before switching, so a Notifier that is not an EObject raises
     * ClassCastException here; isFactoryForType returns false for such notifiers.
     */
    public Adapter createAdapter(Notifier target) {
        return modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Returns null. Like every create method below, it is a hook that a subclass overrides to
     * supply a real adapter for that type.
     */
    public Adapter createDecoratingObjectAdapter() {
        return null;
    }

    public Adapter createIAccessorDefinitionAdapter() {
        return null;
    }

    public Adapter createIAccessorParameterDefinitionAdapter() {
        return null;
    }

    public Adapter createIAttributeDefinitionAdapter() {
        return null;
    }

    public Adapter createIDataControlDefinitionAdapter() {
        return null;
    }

    public Adapter createIDefinitionAdapter() {
        return null;
    }

    public Adapter createIDefinitionContainerAdapter() {
        return null;
    }

    public Adapter createINamedDefinitionAdapter() {
        return null;
    }

    public Adapter createIOperationDefinitionAdapter() {
        return null;
    }

    public Adapter createIOperationReturnDefinitionAdapter() {
        return null;
    }

    public Adapter createIParameterDefinitionAdapter() {
        return null;
    }

    public Adapter createIStructureDefinitionAdapter() {
        return null;
    }

    public Adapter createIVariableDefinitionAdapter() {
        return null;
    }

    /**
     * Reached through caseIAdaptable; it returns null unless a subclass overrides it.
     */
    public Adapter createIAdaptableAdapter() {
        return null;
    }

    /**
     * Reached through defaultCase, so a subclass can override it to give every object that reaches
     * defaultCase one adapter.
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
