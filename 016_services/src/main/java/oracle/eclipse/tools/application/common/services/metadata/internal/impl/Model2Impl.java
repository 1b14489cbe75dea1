package oracle.eclipse.tools.application.common.services.metadata.internal.impl;

import oracle.eclipse.tools.application.common.services.Activator;
import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jst.jsf.common.metadata.internal.impl.ModelImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Model2</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.application.common.services.metadata.internal.impl.Model2Impl#getDefaultTraitVersion <em>Default Trait Version</em>}</li>
 *   <li>{@link oracle.eclipse.tools.application.common.services.metadata.internal.impl.Model2Impl#getDefaultTraitVariant <em>Default Trait Variant</em>}</li>
 * </ul>
 *
 * @generated
 */
public class Model2Impl extends ModelImpl implements Model2
{
	/**
     * The default value of the '{@link #getDefaultTraitVersion() <em>Default Trait Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultTraitVersion()
     * @generated
     * @ordered
     */
	protected static final IVersion DEFAULT_TRAIT_VERSION_EDEFAULT = Activator.getDefault().getVersionFactory().getVersion("0.0");

	/**
     * The cached value of the '{@link #getDefaultTraitVersion() <em>Default Trait Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultTraitVersion()
     * @generated
     * @ordered
     */
	protected IVersion defaultTraitVersion = DEFAULT_TRAIT_VERSION_EDEFAULT;

	/**
     * This is true if the Default Trait Version attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	protected boolean defaultTraitVersionESet;

	/**
     * The default value of the '{@link #getDefaultTraitVariant() <em>Default Trait Variant</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultTraitVariant()
     * @generated
     * @ordered
     */
	protected static final IVariant DEFAULT_TRAIT_VARIANT_EDEFAULT = Activator.getDefault().getVariantFactory().getVariant("*");

	/**
     * The cached value of the '{@link #getDefaultTraitVariant() <em>Default Trait Variant</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDefaultTraitVariant()
     * @generated
     * @ordered
     */
	protected IVariant defaultTraitVariant = DEFAULT_TRAIT_VARIANT_EDEFAULT;

	/**
     * This is true if the Default Trait Variant attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
	protected boolean defaultTraitVariantESet;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected Model2Impl()
    {
		super();
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	protected EClass eStaticClass()
    {
		return Metadata2Package.Literals.MODEL2;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public IVersion getDefaultTraitVersion()
    {
		return defaultTraitVersion;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setDefaultTraitVersion(IVersion newDefaultTraitVersion)
    {
		IVersion oldDefaultTraitVersion = defaultTraitVersion;
		defaultTraitVersion = newDefaultTraitVersion;
		boolean oldDefaultTraitVersionESet = defaultTraitVersionESet;
		defaultTraitVersionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDefaultTraitVersion, defaultTraitVersion, !oldDefaultTraitVersionESet));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void unsetDefaultTraitVersion()
    {
		IVersion oldDefaultTraitVersion = defaultTraitVersion;
		boolean oldDefaultTraitVersionESet = defaultTraitVersionESet;
		defaultTraitVersion = DEFAULT_TRAIT_VERSION_EDEFAULT;
		defaultTraitVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldDefaultTraitVersion, DEFAULT_TRAIT_VERSION_EDEFAULT, oldDefaultTraitVersionESet));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean isSetDefaultTraitVersion()
    {
		return defaultTraitVersionESet;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public IVariant getDefaultTraitVariant()
    {
		return defaultTraitVariant;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setDefaultTraitVariant(IVariant newDefaultTraitVariant)
    {
		IVariant oldDefaultTraitVariant = defaultTraitVariant;
		defaultTraitVariant = newDefaultTraitVariant;
		boolean oldDefaultTraitVariantESet = defaultTraitVariantESet;
		defaultTraitVariantESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldDefaultTraitVariant, defaultTraitVariant, !oldDefaultTraitVariantESet));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void unsetDefaultTraitVariant()
    {
		IVariant oldDefaultTraitVariant = defaultTraitVariant;
		boolean oldDefaultTraitVariantESet = defaultTraitVariantESet;
		defaultTraitVariant = DEFAULT_TRAIT_VARIANT_EDEFAULT;
		defaultTraitVariantESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldDefaultTraitVariant, DEFAULT_TRAIT_VARIANT_EDEFAULT, oldDefaultTraitVariantESet));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean isSetDefaultTraitVariant()
    {
		return defaultTraitVariantESet;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
		switch (featureID)
        {
			case 8:
				return getDefaultTraitVersion();
			case 9:
				return getDefaultTraitVariant();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eSet(int featureID, Object newValue)
    {
		switch (featureID)
        {
			case 8:
				setDefaultTraitVersion((IVersion)newValue);
				return;
			case 9:
				setDefaultTraitVariant((IVariant)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void eUnset(int featureID)
    {
		switch (featureID)
        {
			case 8:
				unsetDefaultTraitVersion();
				return;
			case 9:
				unsetDefaultTraitVariant();
				return;
		}
		super.eUnset(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public boolean eIsSet(int featureID)
    {
		switch (featureID)
        {
			case 8:
				return isSetDefaultTraitVersion();
			case 9:
				return isSetDefaultTraitVariant();
		}
		return super.eIsSet(featureID);
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public String toString()
    {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (defaultTraitVersion: ");
		result.append(defaultTraitVersion);
		result.append(')');
		return result.toString();
	}

} //Model2Impl
