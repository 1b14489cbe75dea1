package oracle.eclipse.tools.application.common.services.metadata;

import oracle.eclipse.tools.application.common.services.metadata.internal.impl.Metadata2PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

/**
 * The versioned metadata model: models and traits of the JSF tools metadata with a version and a
 * variant.
 */
public interface Metadata2Package extends EPackage
{
    String eNAME = "metadata"; //$NON-NLS-1$

    String eNS_URI = "oepemd/metadata2.ecore"; //$NON-NLS-1$

    String eNS_PREFIX = "md2"; //$NON-NLS-1$

    Metadata2Package eINSTANCE = Metadata2PackageImpl.init();

    EClass getModel2();

    EAttribute getModel2_DefaultTraitVersion();

    EAttribute getModel2_DefaultTraitVariant();

    EClass getTrait2();

    EAttribute getTrait2_Version();

    EAttribute getTrait2_Variant();

    EDataType getIVersion();

    EDataType getIVariant();

    Metadata2Factory getMetadata2Factory();

    /**
     * The meta objects of the model.
     */
    interface Literals
    {
        EClass MODEL2 = eINSTANCE.getModel2();

        EClass TRAIT2 = eINSTANCE.getTrait2();

        EDataType IVERSION = eINSTANCE.getIVersion();

        EDataType IVARIANT = eINSTANCE.getIVariant();
    }
}
