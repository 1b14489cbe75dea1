package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collection;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.BodyContentType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.ExampleType;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TagType;
import oracle.eclipse.tools.webtier.jsp.descriptor.TeiClassType;
import oracle.eclipse.tools.webtier.jsp.descriptor.VariableType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Tag Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getName <em>Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getTagClass <em>Tag Class</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getTeiClass <em>Tei Class</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getBodyContent <em>Body Content</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getDisplayName <em>Display Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getSmallIcon <em>Small Icon</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getLargeIcon <em>Large Icon</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getDescription <em>Description</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getVariable <em>Variable</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getAttribute <em>Attribute</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getExample <em>Example</em>}</li>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.descriptor.impl.TagTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TagTypeImpl extends BoundEObjectImpl implements TagType {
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
	protected TagTypeImpl() {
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
		return DescriptorPackage.Literals.TAG_TYPE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public NameType getName() {
		return (NameType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__NAME));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetName(NameType newName, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setName(NameType newName) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__NAME), newName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public TagClassType getTagClass() {
		return (TagClassType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__TAG_CLASS));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetTagClass(TagClassType newTagClass, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setTagClass(TagClassType newTagClass) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__TAG_CLASS), newTagClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public TeiClassType getTeiClass() {
		return (TeiClassType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__TEI_CLASS));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetTeiClass(TeiClassType newTeiClass, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setTeiClass(TeiClassType newTeiClass) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__TEI_CLASS), newTeiClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public BodyContentType getBodyContent() {
		return (BodyContentType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__BODY_CONTENT));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetBodyContent(BodyContentType newBodyContent, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setBodyContent(BodyContentType newBodyContent) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__BODY_CONTENT), newBodyContent);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getDisplayName() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__DISPLAY_NAME));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setDisplayName(String newDisplayName) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__DISPLAY_NAME), newDisplayName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getSmallIcon() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__SMALL_ICON));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setSmallIcon(String newSmallIcon) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__SMALL_ICON), newSmallIcon);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getLargeIcon() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__LARGE_ICON));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setLargeIcon(String newLargeIcon) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__LARGE_ICON), newLargeIcon);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public DescriptionType getDescription() {
		return (DescriptionType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__DESCRIPTION));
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
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__DESCRIPTION), newDescription);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EList<VariableType> getVariable() {
		return (EList<VariableType>) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__VARIABLE));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EList<AttributeType> getAttribute() {
		return (EList<AttributeType>) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__ATTRIBUTE));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public ExampleType getExample() {
		return (ExampleType) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__EXAMPLE));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain basicSetExample(ExampleType newExample, NotificationChain msgs) {
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setExample(ExampleType newExample) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__EXAMPLE), newExample);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getId() {
		return (String) _adapter.getFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__ID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void setId(String newId) {
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.TAG_TYPE__ID), newId);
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
			case DescriptorPackage.TAG_TYPE__NAME:
				return basicSetName(null, msgs);
			case DescriptorPackage.TAG_TYPE__TAG_CLASS:
				return basicSetTagClass(null, msgs);
			case DescriptorPackage.TAG_TYPE__TEI_CLASS:
				return basicSetTeiClass(null, msgs);
			case DescriptorPackage.TAG_TYPE__BODY_CONTENT:
				return basicSetBodyContent(null, msgs);
			case DescriptorPackage.TAG_TYPE__DESCRIPTION:
				return basicSetDescription(null, msgs);
			case DescriptorPackage.TAG_TYPE__VARIABLE:
				return ((InternalEList<?>) getVariable()).basicRemove(otherEnd, msgs);
			case DescriptorPackage.TAG_TYPE__ATTRIBUTE:
				return ((InternalEList<?>) getAttribute()).basicRemove(otherEnd, msgs);
			case DescriptorPackage.TAG_TYPE__EXAMPLE:
				return basicSetExample(null, msgs);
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
			case DescriptorPackage.TAG_TYPE__NAME:
				return getName();
			case DescriptorPackage.TAG_TYPE__TAG_CLASS:
				return getTagClass();
			case DescriptorPackage.TAG_TYPE__TEI_CLASS:
				return getTeiClass();
			case DescriptorPackage.TAG_TYPE__BODY_CONTENT:
				return getBodyContent();
			case DescriptorPackage.TAG_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case DescriptorPackage.TAG_TYPE__SMALL_ICON:
				return getSmallIcon();
			case DescriptorPackage.TAG_TYPE__LARGE_ICON:
				return getLargeIcon();
			case DescriptorPackage.TAG_TYPE__DESCRIPTION:
				return getDescription();
			case DescriptorPackage.TAG_TYPE__VARIABLE:
				return getVariable();
			case DescriptorPackage.TAG_TYPE__ATTRIBUTE:
				return getAttribute();
			case DescriptorPackage.TAG_TYPE__EXAMPLE:
				return getExample();
			case DescriptorPackage.TAG_TYPE__ID:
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
			case DescriptorPackage.TAG_TYPE__NAME:
				setName((NameType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__TAG_CLASS:
				setTagClass((TagClassType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__TEI_CLASS:
				setTeiClass((TeiClassType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__BODY_CONTENT:
				setBodyContent((BodyContentType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__DISPLAY_NAME:
				setDisplayName((String) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__SMALL_ICON:
				setSmallIcon((String) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__LARGE_ICON:
				setLargeIcon((String) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__DESCRIPTION:
				setDescription((DescriptionType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__VARIABLE:
				getVariable().clear();
				getVariable().addAll((Collection<? extends VariableType>) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__ATTRIBUTE:
				getAttribute().clear();
				getAttribute().addAll((Collection<? extends AttributeType>) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__EXAMPLE:
				setExample((ExampleType) newValue);
				return;
			case DescriptorPackage.TAG_TYPE__ID:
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
			case DescriptorPackage.TAG_TYPE__NAME:
				setName((NameType) null);
				return;
			case DescriptorPackage.TAG_TYPE__TAG_CLASS:
				setTagClass((TagClassType) null);
				return;
			case DescriptorPackage.TAG_TYPE__TEI_CLASS:
				setTeiClass((TeiClassType) null);
				return;
			case DescriptorPackage.TAG_TYPE__BODY_CONTENT:
				setBodyContent((BodyContentType) null);
				return;
			case DescriptorPackage.TAG_TYPE__DISPLAY_NAME:
				setDisplayName(DISPLAY_NAME_EDEFAULT);
				return;
			case DescriptorPackage.TAG_TYPE__SMALL_ICON:
				setSmallIcon(SMALL_ICON_EDEFAULT);
				return;
			case DescriptorPackage.TAG_TYPE__LARGE_ICON:
				setLargeIcon(LARGE_ICON_EDEFAULT);
				return;
			case DescriptorPackage.TAG_TYPE__DESCRIPTION:
				setDescription((DescriptionType) null);
				return;
			case DescriptorPackage.TAG_TYPE__VARIABLE:
				getVariable().clear();
				return;
			case DescriptorPackage.TAG_TYPE__ATTRIBUTE:
				getAttribute().clear();
				return;
			case DescriptorPackage.TAG_TYPE__EXAMPLE:
				setExample((ExampleType) null);
				return;
			case DescriptorPackage.TAG_TYPE__ID:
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
			case DescriptorPackage.TAG_TYPE__NAME:
				{
					if (getName() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__TAG_CLASS:
				{
					if (getTagClass() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__TEI_CLASS:
				{
					if (getTeiClass() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__BODY_CONTENT:
				{
					if (getBodyContent() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__DISPLAY_NAME:
				return DISPLAY_NAME_EDEFAULT == null ? getDisplayName() != null : !DISPLAY_NAME_EDEFAULT.equals(getDisplayName());
			case DescriptorPackage.TAG_TYPE__SMALL_ICON:
				return SMALL_ICON_EDEFAULT == null ? getSmallIcon() != null
						: !SMALL_ICON_EDEFAULT.equals(getSmallIcon());
			case DescriptorPackage.TAG_TYPE__LARGE_ICON:
				return LARGE_ICON_EDEFAULT == null ? getLargeIcon() != null
						: !LARGE_ICON_EDEFAULT.equals(getLargeIcon());
			case DescriptorPackage.TAG_TYPE__DESCRIPTION:
				{
					if (getDescription() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__VARIABLE:
				return !getVariable().isEmpty();
			case DescriptorPackage.TAG_TYPE__ATTRIBUTE:
				return !getAttribute().isEmpty();
			case DescriptorPackage.TAG_TYPE__EXAMPLE:
				{
					if (getExample() == null) {
						return false;
					}
					return true;
				}
			case DescriptorPackage.TAG_TYPE__ID:
				return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT.equals(getId());
		}
		return super.eIsSet(featureID);
	}
}
