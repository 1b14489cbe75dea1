/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.emf;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** The faces-config model: one class per element, text elements hold a textContent attribute. */
public interface FacesConfigPackage {
    /** The shared package. */
    FacesConfigPackage eINSTANCE = Impl.INSTANCE;

    /** @return the text of ConverterClassType */
    EAttribute getConverterClassType_TextContent();

    /** @return the text of ConverterForClassType */
    EAttribute getConverterForClassType_TextContent();

    /** @return the text of ConverterIdType */
    EAttribute getConverterIdType_TextContent();

    /** @return the text of DescriptionType */
    EAttribute getDescriptionType_TextContent();

    /** @return the text of FromOutcomeType */
    EAttribute getFromOutcomeType_TextContent();

    /** @return the text of FromViewIdType */
    EAttribute getFromViewIdType_TextContent();

    /** @return the text of ToViewIdType */
    EAttribute getToViewIdType_TextContent();

    /** @return the text of ValidatorClassType */
    EAttribute getValidatorClassType_TextContent();

    /** @return the text of ValidatorIdType */
    EAttribute getValidatorIdType_TextContent();

    /** @return the factory */
    FacesConfigFactory getFacesConfigFactory();

    /** The package, built at first use; features remember their XML element names. */
    final class Impl implements FacesConfigPackage {
        /** The package. */
        public static final Impl INSTANCE = new Impl();
        /**
         * The model lives in this separate EPackage. FacesConfigPackage itself does not extend
         * EPackage here, unlike the JSF tools interface, whose eINSTANCE is the package object.
         */
        private final EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
        private final FacesConfigFactory.Impl factory = new FacesConfigFactory.Impl();
        private final Map<String, EClass> classes = new HashMap<String, EClass>();
        /** XML element name of each class and each feature. */
        public final Map<Object, String> xmlNames = new HashMap<Object, String>();

        private Impl() {
            ePackage.setName("facesconfig"); //$NON-NLS-1$
            ePackage.setNsPrefix("facesconfig"); //$NON-NLS-1$
            ePackage.setNsURI("http://java.sun.com/xml/ns/javaee/faces-config"); //$NON-NLS-1$
            // The package is never put into EPackage.Registry here, unlike a generated EMF
            // package, which registers itself under its namespace URI when it is initialized. A
            // lookup of this URI in the registry therefore does not find it.
            ePackage.setEFactoryInstance(factory);
            text("ComponentTypeType", "component-type");
            text("ConverterClassType", "converter-class");
            text("ConverterForClassType", "converter-for-class");
            text("ConverterIdType", "converter-id");
            text("DefaultRenderKitIdType", "default-render-kit-id");
            text("DescriptionType", "description");
            text("FromOutcomeType", "from-outcome");
            text("FromViewIdType", "from-view-id");
            text("ManagedBeanClassType", "managed-bean-class");
            text("ManagedBeanNameType", "managed-bean-name");
            text("ManagedBeanScopeType", "managed-bean-scope");
            text("ReferencedBeanNameType", "referenced-bean-name");
            text("RenderKitIdType", "render-kit-id");
            text("ToViewIdType", "to-view-id");
            text("ValidatorClassType", "validator-class");
            text("ValidatorIdType", "validator-id");
            text("BaseNameType", "base-name");
            text("VarType", "var");
            type("FacesConfigType", "faces-config");
            type("ApplicationType", "application");
            type("ComponentType", "component");
            type("ConverterType", "converter");
            type("ManagedBeanType", "managed-bean");
            type("NavigationRuleType", "navigation-rule");
            type("NavigationCaseType", "navigation-case");
            type("ReferencedBeanType", "referenced-bean");
            type("RenderKitType", "render-kit");
            type("ValidatorType", "validator");
            type("ResourceBundleType", "resource-bundle");
            ref("FacesConfigType", "application", "ApplicationType", true, "application");
            ref("FacesConfigType", "component", "ComponentType", true, "component");
            ref("FacesConfigType", "converter", "ConverterType", true, "converter");
            ref("FacesConfigType", "managedBean", "ManagedBeanType", true, "managed-bean");
            ref("FacesConfigType", "navigationRule", "NavigationRuleType", true, "navigation-rule");
            ref("FacesConfigType", "referencedBean", "ReferencedBeanType", true, "referenced-bean");
            ref("FacesConfigType", "renderKit", "RenderKitType", true, "render-kit");
            ref("FacesConfigType", "validator", "ValidatorType", true, "validator");
            ref("ApplicationType", "defaultRenderKitId", "DefaultRenderKitIdType", true, "default-render-kit-id");
            // the application's resource bundles (base-name, var), which the EL resolver gives as variables
            ref("ApplicationType", "resourceBundle", "ResourceBundleType", true, "resource-bundle");
            ref("ResourceBundleType", "baseName", "BaseNameType", false, "base-name");
            ref("ResourceBundleType", "var", "VarType", false, "var");
            ref("ComponentType", "description", "DescriptionType", true, "description");
            ref("ComponentType", "componentType", "ComponentTypeType", false, "component-type");
            ref("ConverterType", "description", "DescriptionType", true, "description");
            ref("ConverterType", "displayName", "DescriptionType", true, "display-name");
            ref("ConverterType", "converterId", "ConverterIdType", false, "converter-id");
            ref("ConverterType", "converterForClass", "ConverterForClassType", false, "converter-for-class");
            ref("ConverterType", "converterClass", "ConverterClassType", false, "converter-class");
            ref("ManagedBeanType", "description", "DescriptionType", true, "description");
            ref("ManagedBeanType", "managedBeanName", "ManagedBeanNameType", false, "managed-bean-name");
            ref("ManagedBeanType", "managedBeanClass", "ManagedBeanClassType", false, "managed-bean-class");
            ref("ManagedBeanType", "managedBeanScope", "ManagedBeanScopeType", false, "managed-bean-scope");
            ref("NavigationRuleType", "description", "DescriptionType", true, "description");
            ref("NavigationRuleType", "fromViewId", "FromViewIdType", false, "from-view-id");
            ref("NavigationRuleType", "navigationCase", "NavigationCaseType", true, "navigation-case");
            ref("NavigationCaseType", "description", "DescriptionType", true, "description");
            ref("NavigationCaseType", "fromOutcome", "FromOutcomeType", false, "from-outcome");
            ref("NavigationCaseType", "toViewId", "ToViewIdType", false, "to-view-id");
            ref("ReferencedBeanType", "description", "DescriptionType", true, "description");
            ref("ReferencedBeanType", "referencedBeanName", "ReferencedBeanNameType", false, "referenced-bean-name");
            ref("RenderKitType", "description", "DescriptionType", true, "description");
            ref("RenderKitType", "renderKitId", "RenderKitIdType", false, "render-kit-id");
            ref("ValidatorType", "description", "DescriptionType", true, "description");
            ref("ValidatorType", "displayName", "DescriptionType", true, "display-name");
            ref("ValidatorType", "validatorId", "ValidatorIdType", false, "validator-id");
            ref("ValidatorType", "validatorClass", "ValidatorClassType", false, "validator-class");
        }

        private EClass type(String name, String element) {
            EClass c = EcoreFactory.eINSTANCE.createEClass();
            c.setName(name);
            ePackage.getEClassifiers().add(c);
            classes.put(name, c);
            xmlNames.put(c, element);
            return c;
        }

        private void text(String name, String element) {
            EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
            a.setName("textContent"); //$NON-NLS-1$
            a.setEType(EcorePackage.Literals.ESTRING);
            type(name, element).getEStructuralFeatures().add(a);
        }

        private void ref(String owner, String name, String type, boolean many, String element) {
            EReference r = EcoreFactory.eINSTANCE.createEReference();
            r.setName(name);
            r.setEType(classes.get(type));
            r.setContainment(true);
            r.setUpperBound(many ? -1 : 1);
            classes.get(owner).getEStructuralFeatures().add(r);
            xmlNames.put(r, element);
        }

        /**
         * @param name a type name
         * @return its class
         */
        public EClass classOf(String name) {
            return classes.get(name);
        }

        public FacesConfigFactory getFacesConfigFactory() {
            return factory;
        }

        public EAttribute getConverterClassType_TextContent() {
            return (EAttribute) classOf("ConverterClassType").getEStructuralFeature("textContent");
        }

        public EAttribute getConverterForClassType_TextContent() {
            return (EAttribute) classOf("ConverterForClassType").getEStructuralFeature("textContent");
        }

        public EAttribute getConverterIdType_TextContent() {
            return (EAttribute) classOf("ConverterIdType").getEStructuralFeature("textContent");
        }

        public EAttribute getDescriptionType_TextContent() {
            return (EAttribute) classOf("DescriptionType").getEStructuralFeature("textContent");
        }

        public EAttribute getFromOutcomeType_TextContent() {
            return (EAttribute) classOf("FromOutcomeType").getEStructuralFeature("textContent");
        }

        public EAttribute getFromViewIdType_TextContent() {
            return (EAttribute) classOf("FromViewIdType").getEStructuralFeature("textContent");
        }

        public EAttribute getToViewIdType_TextContent() {
            return (EAttribute) classOf("ToViewIdType").getEStructuralFeature("textContent");
        }

        public EAttribute getValidatorClassType_TextContent() {
            return (EAttribute) classOf("ValidatorClassType").getEStructuralFeature("textContent");
        }

        public EAttribute getValidatorIdType_TextContent() {
            return (EAttribute) classOf("ValidatorIdType").getEStructuralFeature("textContent");
        }

        static EObject newObject(EClass eClass) {
            switch (eClass.getName()) {
                case "ComponentTypeType": return new ComponentTypeTypeImpl(eClass);
                case "ConverterClassType": return new ConverterClassTypeImpl(eClass);
                case "ConverterForClassType": return new ConverterForClassTypeImpl(eClass);
                case "ConverterIdType": return new ConverterIdTypeImpl(eClass);
                case "DefaultRenderKitIdType": return new DefaultRenderKitIdTypeImpl(eClass);
                case "DescriptionType": return new DescriptionTypeImpl(eClass);
                case "FromOutcomeType": return new FromOutcomeTypeImpl(eClass);
                case "FromViewIdType": return new FromViewIdTypeImpl(eClass);
                case "ManagedBeanClassType": return new ManagedBeanClassTypeImpl(eClass);
                case "ManagedBeanNameType": return new ManagedBeanNameTypeImpl(eClass);
                case "ManagedBeanScopeType": return new ManagedBeanScopeTypeImpl(eClass);
                case "ReferencedBeanNameType": return new ReferencedBeanNameTypeImpl(eClass);
                case "RenderKitIdType": return new RenderKitIdTypeImpl(eClass);
                case "ToViewIdType": return new ToViewIdTypeImpl(eClass);
                case "ValidatorClassType": return new ValidatorClassTypeImpl(eClass);
                case "ValidatorIdType": return new ValidatorIdTypeImpl(eClass);
                case "FacesConfigType": return new FacesConfigTypeImpl(eClass);
                case "ApplicationType": return new ApplicationTypeImpl(eClass);
                case "ComponentType": return new ComponentTypeImpl(eClass);
                case "ConverterType": return new ConverterTypeImpl(eClass);
                case "ManagedBeanType": return new ManagedBeanTypeImpl(eClass);
                case "NavigationRuleType": return new NavigationRuleTypeImpl(eClass);
                case "NavigationCaseType": return new NavigationCaseTypeImpl(eClass);
                case "ReferencedBeanType": return new ReferencedBeanTypeImpl(eClass);
                case "RenderKitType": return new RenderKitTypeImpl(eClass);
                case "ValidatorType": return new ValidatorTypeImpl(eClass);
                // These three classes get a plain Obj with no typed interface. Callers can reach
                // their values only through eGet and eSet, unlike the JSF tools library, which
                // gives each of them its own typed interface.
                case "ResourceBundleType": case "BaseNameType": case "VarType": return new Obj(eClass);
                default: throw new IllegalArgumentException(eClass.getName());
            }
        }
    }

    /** Base of the model objects: values are kept per feature. */
    class Obj extends DynamicEObjectImpl {
        /**
         * Model objects here are dynamic EMF objects that keep values in per-feature slots and
         * find each feature by name on every call, unlike the generated JSF tools classes, which
         * hold each value in a field.
         */
        Obj(EClass c) {
            super(c);
        }

        Object get(String feature) {
            return eGet(eClass().getEStructuralFeature(feature));
        }

        void set(String feature, Object value) {
            EStructuralFeature f = eClass().getEStructuralFeature(feature);
            if (value == null) {
                eUnset(f);
            } else {
                eSet(f, value);
            }
        }
    }

    /** &lt;component-type&gt;. */
    final class ComponentTypeTypeImpl extends Obj implements ComponentTypeType {
        ComponentTypeTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;converter-class&gt;. */
    final class ConverterClassTypeImpl extends Obj implements ConverterClassType {
        ConverterClassTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;converter-for-class&gt;. */
    final class ConverterForClassTypeImpl extends Obj implements ConverterForClassType {
        ConverterForClassTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;converter-id&gt;. */
    final class ConverterIdTypeImpl extends Obj implements ConverterIdType {
        ConverterIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;default-render-kit-id&gt;. */
    final class DefaultRenderKitIdTypeImpl extends Obj implements DefaultRenderKitIdType {
        DefaultRenderKitIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;description&gt;. */
    final class DescriptionTypeImpl extends Obj implements DescriptionType {
        DescriptionTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;from-outcome&gt;. */
    final class FromOutcomeTypeImpl extends Obj implements FromOutcomeType {
        FromOutcomeTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;from-view-id&gt;. */
    final class FromViewIdTypeImpl extends Obj implements FromViewIdType {
        FromViewIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;managed-bean-class&gt;. */
    final class ManagedBeanClassTypeImpl extends Obj implements ManagedBeanClassType {
        ManagedBeanClassTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;managed-bean-name&gt;. */
    final class ManagedBeanNameTypeImpl extends Obj implements ManagedBeanNameType {
        ManagedBeanNameTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;managed-bean-scope&gt;. */
    final class ManagedBeanScopeTypeImpl extends Obj implements ManagedBeanScopeType {
        ManagedBeanScopeTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;referenced-bean-name&gt;. */
    final class ReferencedBeanNameTypeImpl extends Obj implements ReferencedBeanNameType {
        ReferencedBeanNameTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;render-kit-id&gt;. */
    final class RenderKitIdTypeImpl extends Obj implements RenderKitIdType {
        RenderKitIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;to-view-id&gt;. */
    final class ToViewIdTypeImpl extends Obj implements ToViewIdType {
        ToViewIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;validator-class&gt;. */
    final class ValidatorClassTypeImpl extends Obj implements ValidatorClassType {
        ValidatorClassTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;validator-id&gt;. */
    final class ValidatorIdTypeImpl extends Obj implements ValidatorIdType {
        ValidatorIdTypeImpl(EClass c) {
            super(c);
        }

        public String getTextContent() {
            return (String) get("textContent");
        }

        public void setTextContent(String value) {
            set("textContent", value);
        }
    }

    /** &lt;faces-config&gt;. */
    final class FacesConfigTypeImpl extends Obj implements FacesConfigType {
        FacesConfigTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<ApplicationType> getApplication() {
            return (EList<ApplicationType>) get("application");
        }

        @SuppressWarnings("unchecked")
        public EList<ComponentType> getComponent() {
            return (EList<ComponentType>) get("component");
        }

        @SuppressWarnings("unchecked")
        public EList<ConverterType> getConverter() {
            return (EList<ConverterType>) get("converter");
        }

        @SuppressWarnings("unchecked")
        public EList<ManagedBeanType> getManagedBean() {
            return (EList<ManagedBeanType>) get("managedBean");
        }

        @SuppressWarnings("unchecked")
        public EList<NavigationRuleType> getNavigationRule() {
            return (EList<NavigationRuleType>) get("navigationRule");
        }

        @SuppressWarnings("unchecked")
        public EList<ReferencedBeanType> getReferencedBean() {
            return (EList<ReferencedBeanType>) get("referencedBean");
        }

        @SuppressWarnings("unchecked")
        public EList<RenderKitType> getRenderKit() {
            return (EList<RenderKitType>) get("renderKit");
        }

        @SuppressWarnings("unchecked")
        public EList<ValidatorType> getValidator() {
            return (EList<ValidatorType>) get("validator");
        }
    }

    /** &lt;application&gt;. */
    final class ApplicationTypeImpl extends Obj implements ApplicationType {
        ApplicationTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DefaultRenderKitIdType> getDefaultRenderKitId() {
            return (EList<DefaultRenderKitIdType>) get("defaultRenderKitId");
        }
    }

    /** &lt;component&gt;. */
    final class ComponentTypeImpl extends Obj implements ComponentType {
        ComponentTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public ComponentTypeType getComponentType() {
            return (ComponentTypeType) get("componentType");
        }

        public void setComponentType(ComponentTypeType value) {
            set("componentType", value);
        }
    }

    /** &lt;converter&gt;. */
    final class ConverterTypeImpl extends Obj implements ConverterType {
        ConverterTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDisplayName() {
            return (EList<DescriptionType>) get("displayName");
        }

        public ConverterIdType getConverterId() {
            return (ConverterIdType) get("converterId");
        }

        public void setConverterId(ConverterIdType value) {
            set("converterId", value);
        }

        public ConverterForClassType getConverterForClass() {
            return (ConverterForClassType) get("converterForClass");
        }

        public void setConverterForClass(ConverterForClassType value) {
            set("converterForClass", value);
        }

        public ConverterClassType getConverterClass() {
            return (ConverterClassType) get("converterClass");
        }

        public void setConverterClass(ConverterClassType value) {
            set("converterClass", value);
        }
    }

    /** &lt;managed-bean&gt;. */
    final class ManagedBeanTypeImpl extends Obj implements ManagedBeanType {
        ManagedBeanTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public ManagedBeanNameType getManagedBeanName() {
            return (ManagedBeanNameType) get("managedBeanName");
        }

        public void setManagedBeanName(ManagedBeanNameType value) {
            set("managedBeanName", value);
        }

        public ManagedBeanClassType getManagedBeanClass() {
            return (ManagedBeanClassType) get("managedBeanClass");
        }

        public void setManagedBeanClass(ManagedBeanClassType value) {
            set("managedBeanClass", value);
        }

        public ManagedBeanScopeType getManagedBeanScope() {
            return (ManagedBeanScopeType) get("managedBeanScope");
        }

        public void setManagedBeanScope(ManagedBeanScopeType value) {
            set("managedBeanScope", value);
        }
    }

    /** &lt;navigation-rule&gt;. */
    final class NavigationRuleTypeImpl extends Obj implements NavigationRuleType {
        NavigationRuleTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public FromViewIdType getFromViewId() {
            return (FromViewIdType) get("fromViewId");
        }

        public void setFromViewId(FromViewIdType value) {
            set("fromViewId", value);
        }

        @SuppressWarnings("unchecked")
        public EList<NavigationCaseType> getNavigationCase() {
            return (EList<NavigationCaseType>) get("navigationCase");
        }
    }

    /** &lt;navigation-case&gt;. */
    final class NavigationCaseTypeImpl extends Obj implements NavigationCaseType {
        NavigationCaseTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public FromOutcomeType getFromOutcome() {
            return (FromOutcomeType) get("fromOutcome");
        }

        public void setFromOutcome(FromOutcomeType value) {
            set("fromOutcome", value);
        }

        public ToViewIdType getToViewId() {
            return (ToViewIdType) get("toViewId");
        }

        public void setToViewId(ToViewIdType value) {
            set("toViewId", value);
        }
    }

    /** &lt;referenced-bean&gt;. */
    final class ReferencedBeanTypeImpl extends Obj implements ReferencedBeanType {
        ReferencedBeanTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public ReferencedBeanNameType getReferencedBeanName() {
            return (ReferencedBeanNameType) get("referencedBeanName");
        }

        public void setReferencedBeanName(ReferencedBeanNameType value) {
            set("referencedBeanName", value);
        }
    }

    /** &lt;render-kit&gt;. */
    final class RenderKitTypeImpl extends Obj implements RenderKitType {
        RenderKitTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public RenderKitIdType getRenderKitId() {
            return (RenderKitIdType) get("renderKitId");
        }

        public void setRenderKitId(RenderKitIdType value) {
            set("renderKitId", value);
        }
    }

    /** &lt;validator&gt;. */
    final class ValidatorTypeImpl extends Obj implements ValidatorType {
        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDisplayName() {
            return (EList<DescriptionType>) get("displayName");
        }

        ValidatorTypeImpl(EClass c) {
            super(c);
        }

        @SuppressWarnings("unchecked")
        public EList<DescriptionType> getDescription() {
            return (EList<DescriptionType>) get("description");
        }

        public ValidatorIdType getValidatorId() {
            return (ValidatorIdType) get("validatorId");
        }

        public void setValidatorId(ValidatorIdType value) {
            set("validatorId", value);
        }

        public ValidatorClassType getValidatorClass() {
            return (ValidatorClassType) get("validatorClass");
        }

        public void setValidatorClass(ValidatorClassType value) {
            set("validatorClass", value);
        }
    }
}
