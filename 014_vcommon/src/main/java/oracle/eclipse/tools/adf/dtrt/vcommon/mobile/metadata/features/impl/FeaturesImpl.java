package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Features</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.impl.FeaturesImpl#getFeature <em>Feature</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class FeaturesImpl extends MinimalEObjectImpl.Container implements IFeatures {
	/**
	 * The cached value of the '{@link #getFeature() <em>Feature</em>}' containment reference list. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getFeature()
	 * @generated
	 * @ordered
	 */
	protected EList<IFeature> feature;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected FeaturesImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return IOEPEMafFeaturesPackage.Literals.FEATURES;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList<IFeature> getFeature() {
		if (feature == null) {
			feature = new EObjectContainmentEList<IFeature>(IFeature.class, this,
					IOEPEMafFeaturesPackage.FEATURES__FEATURE);
		}
		return feature;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURES__FEATURE:
				return ((InternalEList<?>) getFeature()).basicRemove(otherEnd, msgs);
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
			case IOEPEMafFeaturesPackage.FEATURES__FEATURE:
				return getFeature();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case IOEPEMafFeaturesPackage.FEATURES__FEATURE:
				getFeature().clear();
				getFeature().addAll((Collection<? extends IFeature>) newValue);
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
			case IOEPEMafFeaturesPackage.FEATURES__FEATURE:
				getFeature().clear();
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
			case IOEPEMafFeaturesPackage.FEATURES__FEATURE:
				return feature != null && !feature.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // FeaturesImpl
