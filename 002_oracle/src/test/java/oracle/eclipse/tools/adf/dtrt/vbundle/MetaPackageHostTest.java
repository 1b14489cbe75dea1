package oracle.eclipse.tools.adf.dtrt.vbundle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.Test;

/**
 * The definition model's package is registered in the workbench under its namespace, as editors
 * reach it, and makes its objects through its registered factory.
 */
class MetaPackageHostTest {
    @Test
    void registeredPackageResolvesAndCreates() {
        EPackage pkg = EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/donotship/emfmodelgen/binding/v11/meta.ecore");
        assertTrue(pkg instanceof MetaPackage, String.valueOf(pkg));
        EClass attribute = (EClass) pkg.getEClassifier("IAttributeDefinition");
        assertTrue(pkg.getEFactoryInstance().create(attribute) instanceof IAttributeDefinition);
    }
}
