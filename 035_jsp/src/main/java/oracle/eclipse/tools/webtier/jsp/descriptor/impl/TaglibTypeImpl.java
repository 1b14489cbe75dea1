package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collection;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.JspVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ListenerType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ShortNameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TaglibType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TlibVersionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.UriType;
import oracle.eclipse.tools.webtier.jsp.descriptor.ValidatorType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Taglib Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getTlibVersion <em>Tlib Version</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getJspVersion <em>Jsp Version</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getShortName <em>Short Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getUri <em>Uri</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getDisplayName <em>Display Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getSmallIcon <em>Small Icon</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getLargeIcon <em>Large Icon</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getDescription <em>Description</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getValidator <em>Validator</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getListener <em>Listener</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getTag <em>Tag</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TaglibTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TaglibTypeImpl extends BoundEObjectImpl implements TaglibType {
	/**
	 * The default value of the '{@link #getDisplayName() <em>Display Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisplayName()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPLAY_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSmallIcon() <em>Small Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSmallIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String SMALL_ICON_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLargeIcon() <em>Large Icon</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLargeIcon()
	 * @generated
	 * @ordered
	 */
	protected static final String LARGE_ICON_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getId()
	 * @generated
	 * @ordered
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * This is the blank constructor
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TaglibTypeImpl() {
		super();
	}

	/**
	 * This returns the static class of this model object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the static class of this model object.
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.TAGLIB_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public TlibVersionType getTlibVersion() {
		return (TlibVersionType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetTlibVersion(TlibVersionType newTlibVersion, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setTlibVersion(TlibVersionType newTlibVersion) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION), newTlibVersion);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public JspVersionType getJspVersion() {
		return (JspVersionType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__JSP_VERSION));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetJspVersion(JspVersionType newJspVersion, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setJspVersion(JspVersionType newJspVersion) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__JSP_VERSION), newJspVersion);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ShortNameType getShortName() {
		return (ShortNameType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__SHORT_NAME));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetShortName(ShortNameType newShortName, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setShortName(ShortNameType newShortName) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__SHORT_NAME), newShortName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public UriType getUri() {
		return (UriType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__URI));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetUri(UriType newUri, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setUri(UriType newUri) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__URI), newUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getDisplayName() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDisplayName(String newDisplayName) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME), newDisplayName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getSmallIcon() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__SMALL_ICON));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setSmallIcon(String newSmallIcon) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__SMALL_ICON), newSmallIcon);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getLargeIcon() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__LARGE_ICON));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setLargeIcon(String newLargeIcon) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__LARGE_ICON), newLargeIcon);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public DescriptionType getDescription() {
		return (DescriptionType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__DESCRIPTION));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetDescription(DescriptionType newDescription, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDescription(DescriptionType newDescription) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__DESCRIPTION), newDescription);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ValidatorType getValidator() {
		return (ValidatorType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__VALIDATOR));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetValidator(ValidatorType newValidator, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setValidator(ValidatorType newValidator) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__VALIDATOR), newValidator);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EList<ListenerType> getListener() {
		return (EList<ListenerType>) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__LISTENER));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EList<TagType> getTag() {
		return (EList<TagType>) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__TAG));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getId() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__ID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setId(String newId) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAGLIB_TYPE__ID), newId);
	}

	/**
	 * This handles the return of inverse features associated with the reference passed to it.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param otherEnd the other end of the inverse feature
	 * @param featureID the ID of the feature
	 * @param msgs a collection of notifications
	 * @return a collection of notifications
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION:
				return basicSetTlibVersion(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__JSP_VERSION:
				return basicSetJspVersion(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__SHORT_NAME:
				return basicSetShortName(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__URI:
				return basicSetUri(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__VALIDATOR:
				return basicSetValidator(null, msgs);
			case DescriptorPackage.TAGLIB_TYPE__LISTENER:
				return ((InternalEList<?>) getListener()).basicRemove(otherEnd, msgs);
			case DescriptorPackage.TAGLIB_TYPE__TAG:
				return ((InternalEList<?>) getTag()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION:
				return getTlibVersion();
			case DescriptorPackage.TAGLIB_TYPE__JSP_VERSION:
				return getJspVersion();
			case DescriptorPackage.TAGLIB_TYPE__SHORT_NAME:
				return getShortName();
			case DescriptorPackage.TAGLIB_TYPE__URI:
				return getUri();
			case DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case DescriptorPackage.TAGLIB_TYPE__SMALL_ICON:
				return getSmallIcon();
			case DescriptorPackage.TAGLIB_TYPE__LARGE_ICON:
				return getLargeIcon();
			case DescriptorPackage.TAGLIB_TYPE__DESCRIPTION:
				return getDescription();
			case DescriptorPackage.TAGLIB_TYPE__VALIDATOR:
				return getValidator();
			case DescriptorPackage.TAGLIB_TYPE__LISTENER:
				return getListener();
			case DescriptorPackage.TAGLIB_TYPE__TAG:
				return getTag();
			case DescriptorPackage.TAGLIB_TYPE__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION:
				setTlibVersion((TlibVersionType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__JSP_VERSION:
				setJspVersion((JspVersionType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__SHORT_NAME:
				setShortName((ShortNameType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__URI:
				setUri((UriType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME:
				setDisplayName((String) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__SMALL_ICON:
				setSmallIcon((String) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__LARGE_ICON:
				setLargeIcon((String) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__DESCRIPTION:
				setDescription((DescriptionType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__VALIDATOR:
				setValidator((ValidatorType) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__LISTENER:
				getListener().clear();
				getListener().addAll((Collection<? extends ListenerType>) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__TAG:
				getTag().clear();
				getTag().addAll((Collection<? extends TagType>) newValue);
				return;
			case DescriptorPackage.TAGLIB_TYPE__ID:
				setId((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsets the value of the feature specified by the ID
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param featureID the ID of the feature being refered to
	 * @generated NOT
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION:
				setTlibVersion((TlibVersionType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__JSP_VERSION:
				setJspVersion((JspVersionType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__SHORT_NAME:
				setShortName((ShortNameType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__URI:
				setUri((UriType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case DescriptorPackage.TAGLIB_TYPE__SMALL_ICON:
				setSmallIcon(SMALL_ICON_EDEFAULT);
				return;
			case DescriptorPackage.TAGLIB_TYPE__LARGE_ICON:
				setLargeIcon(LARGE_ICON_EDEFAULT);
				return;
			case DescriptorPackage.TAGLIB_TYPE__DESCRIPTION:
				setDescription((DescriptionType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__VALIDATOR:
				setValidator((ValidatorType) null);
				return;
			case DescriptorPackage.TAGLIB_TYPE__LISTENER:
				getListener().clear();
				return;
			case DescriptorPackage.TAGLIB_TYPE__TAG:
				getTag().clear();
				return;
			case DescriptorPackage.TAGLIB_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * This returns whether or not the given feature is set
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param featureID the feature being refered to
	 * @return whether or not the given feature is set
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DescriptorPackage.TAGLIB_TYPE__TLIB_VERSION:
				{
					if (getTlibVersion() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__JSP_VERSION:
				{
					if (getJspVersion() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__SHORT_NAME:
				{
					if (getShortName() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__URI:
				{
					if (getUri() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? getDisplayName() != null : !DISPLAY_NAME_EDEFAULT.equals(getDisplayName());
			case DescriptorPackage.TAGLIB_TYPE__SMALL_ICON:
				return SMALL_ICON_EDEFAULT == null ? getSmallIcon() != null
						: !SMALL_ICON_EDEFAULT.equals(getSmallIcon());
			case DescriptorPackage.TAGLIB_TYPE__LARGE_ICON:
				return LARGE_ICON_EDEFAULT == null ? getLargeIcon() != null
						: !LARGE_ICON_EDEFAULT.equals(getLargeIcon());
			case DescriptorPackage.TAGLIB_TYPE__DESCRIPTION:
				{
					if (getDescription() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__VALIDATOR:
				{
					if (getValidator() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAGLIB_TYPE__LISTENER:
				return !getListener().isEmpty();
			case DescriptorPackage.TAGLIB_TYPE__TAG:
				return !getTag().isEmpty();
			case DescriptorPackage.TAGLIB_TYPE__ID:
				return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
		}
		return super.eIsSet(featureID);
	}
}
