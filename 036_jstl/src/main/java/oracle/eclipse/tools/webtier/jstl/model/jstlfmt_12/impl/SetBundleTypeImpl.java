package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetBundleType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Set Bundle Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SetBundleTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetBundleTypeImpl implements SetBundleType {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SetBundleTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return JstlFmt12Package.Literals.SET_BUNDLE_TYPE;
	}

} //SetBundleTypeImpl
