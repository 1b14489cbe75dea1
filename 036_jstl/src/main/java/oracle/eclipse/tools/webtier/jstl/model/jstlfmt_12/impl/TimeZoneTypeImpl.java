package oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.impl;

import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.JstlFmt12Package;
import oracle.eclipse.tools.webtier.jstl.model.jstlfmt_12.TimeZoneType;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Time Zone Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class TimeZoneTypeImpl extends oracle.eclipse.tools.webtier.jstl.model.jstlfmt_10.impl.TimeZoneTypeImpl implements TimeZoneType {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TimeZoneTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return JstlFmt12Package.Literals.TIME_ZONE_TYPE;
	}

} //TimeZoneTypeImpl
