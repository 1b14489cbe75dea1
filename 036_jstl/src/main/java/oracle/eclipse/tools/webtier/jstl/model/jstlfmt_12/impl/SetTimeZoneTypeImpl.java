package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.SetTimeZoneType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Set Time Zone Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class SetTimeZoneTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.SetTimeZoneTypeImpl implements SetTimeZoneType {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected SetTimeZoneTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return JstlFmt12Package.Literals.SET_TIME_ZONE_TYPE;
	}

} //SetTimeZoneTypeImpl
