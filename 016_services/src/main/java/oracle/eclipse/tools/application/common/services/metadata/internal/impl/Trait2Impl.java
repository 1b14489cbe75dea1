package oracle.eclipse.tools.application.common.services.metadata.internal.impl;

import oracle.eclipse.tools.application.common.services.metadata.IVariant;
import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.Metadata2Package;
import oracle.eclipse.tools.application.common.services.metadata.Model2;
import oracle.eclipse.tools.application.common.services.metadata.Trait2;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.impl.TraitImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Trait2</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link oracle.eclipse.tools.application.common.services.metadata.internal.impl.Trait2Impl#getVersion <em>Version</em>}</li>
 *   <li>{@link oracle.eclipse.tools.application.common.services.metadata.internal.impl.Trait2Impl#getVariant <em>Variant</em>}</li>
 * </ul>
 *
 * @generated
 */
public class Trait2Impl extends TraitImpl implements Trait2
{
	/**
     * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVersion()
     * @generated
     * @ordered
     */
	protected static final IVersion VERSION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVersion()
     * @generated
     * @ordered
     */
	protected IVersion version = VERSION_EDEFAULT;

	/**
     * The default value of the '{@link #getVariant() <em>Variant</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVariant()
     * @generated
     * @ordered
     */
	protected static final IVariant VARIANT_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getVariant() <em>Variant</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getVariant()
     * @generated
     * @ordered
     */
	protected IVariant variant = VARIANT_EDEFAULT;

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected Trait2Impl()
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
		return Metadata2Package.Literals.TRAIT2;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public IVersion getVersion()
	{
		if (version == null)
		{
  		  Model m = this.getModel();
  		  if (m == null)
  		    System.out.println(this+" has no model");
  		  if (m instanceof Model2)
  		  {
  		    Model2 m2 = (Model2)m;
  		    version = m2.getDefaultTraitVersion();
  		  }
  		  else
        {
  		    version = Model2Impl.DEFAULT_TRAIT_VERSION_EDEFAULT;
        }
		}
		return version;
	}
	
	private Model getModel()
	{
	  Entity e = (Entity) eContainer;
    Model m = e != null ? e.getModel() : null;
    return m;
	}
	
	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setVersion(IVersion newVersion)
    {
		IVersion oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldVersion, version));
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
	@Override
	public IVariant getVariant()
	{
		if (variant == null)
		{
	     Model m = this.getModel();
       if (m == null)
         System.out.println(this+" has no model");
	     if (m instanceof Model2)
	     {
		    Model2 m2 = (Model2)m;
	        variant = m2.getDefaultTraitVariant();
	     }
	     else
	     {
		    variant = Model2Impl.DEFAULT_TRAIT_VARIANT_EDEFAULT;
		 }
		}
		return variant;
	}

	/**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	@Override
	public void setVariant(IVariant newVariant)
    {
		IVariant oldVariant = variant;
		variant = newVariant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldVariant, variant));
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
			case 3:
				return getVersion();
			case 4:
				return getVariant();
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
			case 3:
				setVersion((IVersion)newValue);
				return;
			case 4:
				setVariant((IVariant)newValue);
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
			case 3:
				setVersion(VERSION_EDEFAULT);
				return;
			case 4:
				setVariant(VARIANT_EDEFAULT);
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
			case 3:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case 4:
				return VARIANT_EDEFAULT == null ? variant != null : !VARIANT_EDEFAULT.equals(variant);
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
		result.append(" (version: ");
		result.append(version == null ? null : version.getVersionString());
		result.append(", variant: ");
		result.append(variant);
		result.append(')');
		return result.toString();
	}

} //Trait2Impl
