package oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlcore_12.util.JstlCore12ResourceFactoryImpl
 * @generated
 */
public class JstlCore12ResourceImpl extends XMLResourceImpl {
    /**
     * Creates an instance of the resource.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param uri the URI of the new resource.
     * @generated
     */
    public JstlCore12ResourceImpl(URI uri) {
        super(uri);
    }

} //JstlCore12ResourceImpl
