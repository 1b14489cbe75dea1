/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/** Makes the faces-config model objects. */
public interface FacesConfigFactory {
    /** The shared factory. */
    FacesConfigFactory eINSTANCE = FacesConfigPackage.Impl.INSTANCE.getFacesConfigFactory();

    /** @return a new ConverterClassType */
    ConverterClassType createConverterClassType();

    /** @return a new ConverterForClassType */
    ConverterForClassType createConverterForClassType();

    /** @return a new ConverterIdType */
    ConverterIdType createConverterIdType();

    /** @return a new DefaultRenderKitIdType */
    DefaultRenderKitIdType createDefaultRenderKitIdType();

    /** @return a new DescriptionType */
    DescriptionType createDescriptionType();

    /** @return a new FromOutcomeType */
    FromOutcomeType createFromOutcomeType();

    /** @return a new FromViewIdType */
    FromViewIdType createFromViewIdType();

    /** @return a new ManagedBeanClassType */
    ManagedBeanClassType createManagedBeanClassType();

    /** @return a new ManagedBeanNameType */
    ManagedBeanNameType createManagedBeanNameType();

    /** @return a new ManagedBeanScopeType */
    ManagedBeanScopeType createManagedBeanScopeType();

    /** @return a new ToViewIdType */
    ToViewIdType createToViewIdType();

    /** @return a new ValidatorClassType */
    ValidatorClassType createValidatorClassType();

    /** @return a new ValidatorIdType */
    ValidatorIdType createValidatorIdType();

    /** @return a new ApplicationType */
    ApplicationType createApplicationType();

    /** @return a new ConverterType */
    ConverterType createConverterType();

    /** @return a new ManagedBeanType */
    ManagedBeanType createManagedBeanType();

    /** @return a new NavigationRuleType */
    NavigationRuleType createNavigationRuleType();

    /** @return a new NavigationCaseType */
    NavigationCaseType createNavigationCaseType();

    /** @return a new ValidatorType */
    ValidatorType createValidatorType();

    /** The factory. */
    class Impl extends EFactoryImpl implements FacesConfigFactory {
        /**
         * FacesConfigFactory itself does not extend EFactory here, unlike the JSF tools interface;
         * only this Impl is an EFactoryImpl. This create(EClass) picks the object by the class's
         * name through FacesConfigPackage.Impl.newObject, and the generated EMF factory instead
         * switches on the classifier id.
         */
        @Override
        public EObject create(EClass eClass) {
            return FacesConfigPackage.Impl.newObject(eClass);
        }

        public ConverterClassType createConverterClassType() {
            return (ConverterClassType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ConverterClassType"));
        }

        public ConverterForClassType createConverterForClassType() {
            return (ConverterForClassType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ConverterForClassType"));
        }

        public ConverterIdType createConverterIdType() {
            return (ConverterIdType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ConverterIdType"));
        }

        public DefaultRenderKitIdType createDefaultRenderKitIdType() {
            return (DefaultRenderKitIdType) create(FacesConfigPackage.Impl.INSTANCE.classOf("DefaultRenderKitIdType"));
        }

        public DescriptionType createDescriptionType() {
            return (DescriptionType) create(FacesConfigPackage.Impl.INSTANCE.classOf("DescriptionType"));
        }

        public FromOutcomeType createFromOutcomeType() {
            return (FromOutcomeType) create(FacesConfigPackage.Impl.INSTANCE.classOf("FromOutcomeType"));
        }

        public FromViewIdType createFromViewIdType() {
            return (FromViewIdType) create(FacesConfigPackage.Impl.INSTANCE.classOf("FromViewIdType"));
        }

        public ManagedBeanClassType createManagedBeanClassType() {
            return (ManagedBeanClassType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ManagedBeanClassType"));
        }

        public ManagedBeanNameType createManagedBeanNameType() {
            return (ManagedBeanNameType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ManagedBeanNameType"));
        }

        public ManagedBeanScopeType createManagedBeanScopeType() {
            return (ManagedBeanScopeType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ManagedBeanScopeType"));
        }

        public ToViewIdType createToViewIdType() {
            return (ToViewIdType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ToViewIdType"));
        }

        public ValidatorClassType createValidatorClassType() {
            return (ValidatorClassType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ValidatorClassType"));
        }

        public ValidatorIdType createValidatorIdType() {
            return (ValidatorIdType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ValidatorIdType"));
        }

        public ApplicationType createApplicationType() {
            return (ApplicationType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ApplicationType"));
        }

        public ConverterType createConverterType() {
            return (ConverterType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ConverterType"));
        }

        public ManagedBeanType createManagedBeanType() {
            return (ManagedBeanType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ManagedBeanType"));
        }

        public NavigationRuleType createNavigationRuleType() {
            return (NavigationRuleType) create(FacesConfigPackage.Impl.INSTANCE.classOf("NavigationRuleType"));
        }

        public NavigationCaseType createNavigationCaseType() {
            return (NavigationCaseType) create(FacesConfigPackage.Impl.INSTANCE.classOf("NavigationCaseType"));
        }

        public ValidatorType createValidatorType() {
            return (ValidatorType) create(FacesConfigPackage.Impl.INSTANCE.classOf("ValidatorType"));
        }
    }
}
