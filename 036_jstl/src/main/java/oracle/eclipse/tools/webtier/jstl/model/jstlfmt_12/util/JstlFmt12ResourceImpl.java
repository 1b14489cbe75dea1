package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.util.JstlFmt12ResourceFactoryImpl
 * @generated
 */
public class JstlFmt12ResourceImpl extends XMLResourceImpl {
	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the resource.
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public JstlFmt12ResourceImpl(URI uri) {
		super(uri);
	}

} //JstlFmt12ResourceImpl
