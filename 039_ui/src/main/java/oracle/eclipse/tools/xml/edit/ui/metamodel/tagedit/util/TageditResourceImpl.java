package oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.util.TageditResourceFactoryImpl
 * @generated
 */
public class TageditResourceImpl extends XMLResourceImpl {
    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the resource.
     * <!-- end-user-doc -->
     * @param uri the URI of the new resource.
     * @generated NOT
     */
    public TageditResourceImpl(URI uri) {
        super(uri);
    }

} //TageditResourceImpl
