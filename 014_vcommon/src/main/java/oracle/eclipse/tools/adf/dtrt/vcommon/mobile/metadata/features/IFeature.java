package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Feature</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getPluginReferences
 * <em>Plugin References</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getFeatureReference
 * <em>Feature Reference</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess
 * <em>Requests Native Access</em>}</li>
 * </ul>
 * </p>
 * 
 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeature()
 * @generated
 */
public interface IFeature extends EObject {
	/**
	 * Returns the value of the '<em><b>Plugin References</b></em>' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Plugin References</em>' containment reference.
	 * @see #setPluginReferences(IPluginReferences)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeature_PluginReferences()
	 * @generated
	 */
	IPluginReferences getPluginReferences();

	/**
	 * Sets the value of the
	 * '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getPluginReferences
	 * <em>Plugin References</em>}' containment reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Plugin References</em>' containment reference.
	 * @see #getPluginReferences()
	 * @generated
	 */
	void setPluginReferences(IPluginReferences value);

	/**
	 * Returns the value of the '<em><b>Feature Reference</b></em>' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Feature Reference</em>' attribute.
	 * @see #setFeatureReference(String)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeature_FeatureReference()
	 * @generated
	 */
	String getFeatureReference();

	/**
	 * Sets the value of the
	 * '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#getFeatureReference
	 * <em>Feature Reference</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Feature Reference</em>' attribute.
	 * @see #getFeatureReference()
	 * @generated
	 */
	void setFeatureReference(String value);

	/**
	 * Returns the value of the '<em><b>Requests Native Access</b></em>' attribute. The default value is
	 * <code>"true"</code>. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Requests Native Access</em>' attribute.
	 * @see #isSetRequestsNativeAccess()
	 * @see #unsetRequestsNativeAccess()
	 * @see #setRequestsNativeAccess(boolean)
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IOEPEMafFeaturesPackage#getFeature_RequestsNativeAccess()
	 * @model default="true" unsettable="true"
	 * @generated
	 */
	boolean isRequestsNativeAccess();

	/**
	 * Sets the value of the
	 * '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess
	 * <em>Requests Native Access</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Requests Native Access</em>' attribute.
	 * @see #isSetRequestsNativeAccess()
	 * @see #unsetRequestsNativeAccess()
	 * @see #isRequestsNativeAccess()
	 * @generated
	 */
	void setRequestsNativeAccess(boolean value);

	/**
	 * Unsets the value of the
	 * '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess
	 * <em>Requests Native Access</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetRequestsNativeAccess()
	 * @see #isRequestsNativeAccess()
	 * @see #setRequestsNativeAccess(boolean)
	 * @generated
	 */
	void unsetRequestsNativeAccess();

	/**
	 * Returns whether the value of the
	 * '{@link oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature#isRequestsNativeAccess
	 * <em>Requests Native Access</em>}' attribute is set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return whether the value of the '<em>Requests Native Access</em>' attribute is set.
	 * @see #unsetRequestsNativeAccess()
	 * @see #isRequestsNativeAccess()
	 * @see #setRequestsNativeAccess(boolean)
	 * @generated
	 */
	boolean isSetRequestsNativeAccess();

} // IFeature
