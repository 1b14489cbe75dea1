package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Feature</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl#getPluginReferences <em>Plugin References</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl#getFeatureReference <em>Feature Reference</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeatureImpl#isRequestsNativeAccess <em>Requests Native Access
 * </em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class FeatureImpl extends MinimalEObjectImpl.Container implements IFeature {
	/**
	 * The cached value of the '{@link #getPluginReferences() <em>Plugin References</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getPluginReferences()
	 * @generated
	 * @ordered
	 */
	protected IPluginReferences pluginReferences;

	/**
	 * The default value of the '{@link #getFeatureReference() <em>Feature Reference</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFeatureReference()
	 * @generated
	 * @ordered
	 */
	protected static final String FEATURE_REFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFeatureReference() <em>Feature Reference</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFeatureReference()
	 * @generated
	 * @ordered
	 */
	protected String featureReference = FEATURE_REFERENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequestsNativeAccess() <em>Requests Native Access</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isRequestsNativeAccess()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUESTS_NATIVE_ACCESS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRequestsNativeAccess() <em>Requests Native Access</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isRequestsNativeAccess()
	 * @generated
	 * @ordered
	 */
	protected boolean requestsNativeAccess = REQUESTS_NATIVE_ACCESS_EDEFAULT;

	/**
	 * This is true if the Requests Native Access attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean requestsNativeAccessESet;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected FeatureImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IOEPEMafFeaturesPackage.Literals.FEATURE;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public IPluginReferences getPluginReferences() {
		return pluginReferences;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPluginReferences(IPluginReferences newPluginReferences, NotificationChain msgs) {
		Object o = msgs;
		IPluginReferences oldPluginReferences = pluginReferences;
		pluginReferences = newPluginReferences;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES, oldPluginReferences, newPluginReferences);
			if (o == null) {
				o = notification;
			} else {
				((NotificationChain) o).add(notification);
			}
		}
		return (NotificationChain) o;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPluginReferences(IPluginReferences newPluginReferences) {
		if (newPluginReferences != pluginReferences) {
			NotificationChain msgs = null;
			if (pluginReferences != null) {
				msgs = ((InternalEObject) pluginReferences).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES, null, msgs);
			}
			if (newPluginReferences != null) {
				msgs = ((InternalEObject) newPluginReferences).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES, null, msgs);
			}
			msgs = basicSetPluginReferences(newPluginReferences, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES,
					newPluginReferences, newPluginReferences));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getFeatureReference() {
		return featureReference;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setFeatureReference(String newFeatureReference) {
		String oldFeatureReference = featureReference;
		featureReference = newFeatureReference;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, IOEPEMafFeaturesPackage.FEATURE__FEATURE_REFERENCE,
					oldFeatureReference, featureReference));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isRequestsNativeAccess() {
		return requestsNativeAccess;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRequestsNativeAccess(boolean newRequestsNativeAccess) {
		boolean oldRequestsNativeAccess = requestsNativeAccess;
		requestsNativeAccess = newRequestsNativeAccess;
		boolean oldRequestsNativeAccessESet = requestsNativeAccessESet;
		requestsNativeAccessESet = true;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS, oldRequestsNativeAccess,
					requestsNativeAccess, !oldRequestsNativeAccessESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetRequestsNativeAccess() {
		boolean oldRequestsNativeAccess = requestsNativeAccess;
		boolean oldRequestsNativeAccessESet = requestsNativeAccessESet;
		requestsNativeAccess = REQUESTS_NATIVE_ACCESS_EDEFAULT;
		requestsNativeAccessESet = false;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.UNSET,
					IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS, oldRequestsNativeAccess,
					REQUESTS_NATIVE_ACCESS_EDEFAULT, oldRequestsNativeAccessESet));
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetRequestsNativeAccess() {
		return requestsNativeAccessESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES:
				return basicSetPluginReferences(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES:
				return getPluginReferences();
			case IOEPEMafFeaturesPackage.FEATURE__FEATURE_REFERENCE:
				return getFeatureReference();
			case IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS:
				return isRequestsNativeAccess();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES:
				setPluginReferences((IPluginReferences) newValue);
				return;
			case IOEPEMafFeaturesPackage.FEATURE__FEATURE_REFERENCE:
				setFeatureReference((String) newValue);
				return;
			case IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS:
				setRequestsNativeAccess((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES:
				setPluginReferences((IPluginReferences) null);
				return;
			case IOEPEMafFeaturesPackage.FEATURE__FEATURE_REFERENCE:
				setFeatureReference(FEATURE_REFERENCE_EDEFAULT);
				return;
			case IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS:
				unsetRequestsNativeAccess();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURE__PLUGIN_REFERENCES:
				return pluginReferences != null;
			case IOEPEMafFeaturesPackage.FEATURE__FEATURE_REFERENCE:
				return FEATURE_REFERENCE_EDEFAULT == null ? featureReference != null : !FEATURE_REFERENCE_EDEFAULT
						.equals(featureReference);
			case IOEPEMafFeaturesPackage.FEATURE__REQUESTS_NATIVE_ACCESS:
				return isSetRequestsNativeAccess();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (featureReference: ");
		result.append(featureReference);
		result.append(", requestsNativeAccess: ");
		if (requestsNativeAccessESet)
			result.append(requestsNativeAccess);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} // FeatureImpl
