package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetLocaleType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Set Locale Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SetLocaleTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetLocaleTypeImpl implements SetLocaleType {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SetLocaleTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return JstlFmt12Package.Literals.SET_LOCALE_TYPE;
	}

} //SetLocaleTypeImpl
