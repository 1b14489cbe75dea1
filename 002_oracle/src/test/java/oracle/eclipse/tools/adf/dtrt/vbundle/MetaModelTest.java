package oracle.eclipse.tools.adf.dtrt.vbundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.Test;

/**
 * The definition model of the binding facade: its package registers under its namespace, the
 * classes inherit their supertypes' features in order, and the factory makes each class.
 */
class MetaModelTest {
    @Test
    void packageRegistersAndNumbersInheritedFeatures() {
        MetaPackage pkg = MetaPackage.eINSTANCE;
        assertSame(pkg, EPackage.Registry.INSTANCE.getEPackage(MetaPackage.eNS_URI));
        EClass accessor = MetaPackage.Literals.IACCESSOR_DEFINITION;
        // decoratedObject, definitionType, then the named definition's five features come first
        assertEquals(0, accessor.getFeatureID(accessor.getEStructuralFeature("decoratedObject")));
        assertEquals(3, accessor.getFeatureID(MetaPackage.Literals.INAMED_DEFINITION__NAME));
        assertTrue(MetaPackage.Literals.INAMED_DEFINITION.isSuperTypeOf(accessor));
        assertTrue(MetaPackage.Literals.INAMED_DEFINITION__RESOLVED.isDerived());
    }

    @Test
    void factoryCreatesByClassifier() {
        Object created = MetaFactory.eINSTANCE.create(MetaPackage.Literals.IACCESSOR_DEFINITION);
        assertTrue(created instanceof IAccessorDefinition);
    }
}
