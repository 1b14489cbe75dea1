package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.util.JsptagbaseResourceFactoryImpl
 * @generated
 */
public class JsptagbaseResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public JsptagbaseResourceImpl(URI uri) {
		super(uri);
	}

}
