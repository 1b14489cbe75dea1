/*
 * Implements the attribute element of a tag library descriptor as an EMF object whose six features
 * (name, required, rtexprvalue, type, description and id) are not held in fields of this class.
 * Instead they are read and written through the inherited _adapter, keyed by the structural
 * feature that eClass() returns for each DescriptorPackage ID. Typed getters and setters do that
 * lookup directly. The reflective eGet, eSet, eUnset and eIsSet switches route each of the six
 * feature IDs to the matching typed accessor and pass any other ID to BoundEObjectImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import oracle.eclipse.tools.webtier.jsp.descriptor.AttributeType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.webtier.jsp.descriptor.NameType;
import oracle.eclipse.tools.webtier.jsp.descriptor.RtexprvalueType;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;

public class AttributeTypeImpl extends BoundEObjectImpl implements AttributeType {
	/**
	 * The default value of the '{@link #getRequired() <em>Required</em>}'
	 * attribute.
	 * 
	 * @see #getRequired()
	 */
	protected static final Boolean REQUIRED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * 
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * Protected; the creator shown is DescriptorFactoryImpl.createAttributeType, which can reach
	 * it because it sits in the same package.
	 */
	protected AttributeTypeImpl() {
		super();
	}

	/**
	 * eClass() resolves to this literal for a statically created instance, so every
	 * getEStructuralFeature(ID) lookup below relies on its feature IDs matching the
	 * ATTRIBUTE_TYPE__* constants.
	 */
	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.ATTRIBUTE_TYPE;
	}

	@Override
	public NameType getName() {
		// Getters, setters and the reflective switches below must all use the same ID per feature.
		return (NameType) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__NAME));
	}

	/**
	 * eInverseRemove calls this with a null name; it returns msgs as given and writes nothing to
	 * the adapter, so the stored name is changed through setName, directly or via eSet and eUnset.
	 */
	public NotificationChain basicSetName(final NameType newName,
			final NotificationChain msgs) {
		return msgs;
	}

	@Override
	public void setName(final NameType newName) {
		// Both eSet and eUnset funnel into this call for the name feature, so any change to how
		// the name is written belongs here.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__NAME), newName);
	}

	@Override
	public Boolean getRequired() {
		return (Boolean) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED));
	}

	@Override
	public void setRequired(final Boolean newRequired) {
		// Besides ordinary callers, eUnset passes null here, because REQUIRED_EDEFAULT is null.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED), newRequired);
	}

	@Override
	public RtexprvalueType getRtexprvalue() {
		return (RtexprvalueType) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE));
	}

	/**
	 * Like basicSetName, it is reached from eInverseRemove with null and hands back the chain
	 * without touching the adapter.
	 */
	public NotificationChain basicSetRtexprvalue(
			final RtexprvalueType newRtexprvalue, final NotificationChain msgs) {
		return msgs;
	}

	@Override
	public void setRtexprvalue(final RtexprvalueType newRtexprvalue) {
		// The containment value is passed to the adapter as is; eUnset clears it by calling this
		// with null.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE), newRtexprvalue);
	}

	@Override
	public String getType() {
		return (String) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__TYPE));
	}

	@Override
	public void setType(final String newType) {
		// eUnset resets the type by passing TYPE_EDEFAULT, which is null.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__TYPE), newType);
	}

	@Override
	public DescriptionType getDescription() {
		return (DescriptionType) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION));
	}

	/**
	 * Third basicSet reached from eInverseRemove; it returns msgs unchanged and performs no write.
	 */
	public NotificationChain basicSetDescription(
			final DescriptionType newDescription, final NotificationChain msgs) {
		return msgs;
	}

	@Override
	public void setDescription(final DescriptionType newDescription) {
		// Description is a containment object of type DescriptionType, which holds its own mixed
		// text content.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION),
				newDescription);
	}

	@Override
	public String getId() {
		return (String) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__ID));
	}

	@Override
	public void setId(final String newId) {
		// eUnset resets the id by passing ID_EDEFAULT, which is null.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.ATTRIBUTE_TYPE__ID), newId);
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd,
			final int featureID, final NotificationChain msgs) {
		// Only the containment features ATTRIBUTE_TYPE__NAME, ATTRIBUTE_TYPE__RTEXPRVALUE and
		// ATTRIBUTE_TYPE__DESCRIPTION reach the basicSet methods, which leave the chain untouched.
		switch (featureID) {
		case DescriptorPackage.ATTRIBUTE_TYPE__NAME:
			return basicSetName(null, msgs);
		case DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE:
			return basicSetRtexprvalue(null, msgs);
		case DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION:
			return basicSetDescription(null, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve,
			final boolean coreType) {
		// Feature IDs ATTRIBUTE_TYPE__NAME to ATTRIBUTE_TYPE__ID match the structural feature
		// indexes used by the accessors; any other ID falls through to the superclass.
		switch (featureID) {
		// The resolve and coreType flags have no effect on these six features; each case just
		// returns the typed getter's result.
		case DescriptorPackage.ATTRIBUTE_TYPE__NAME:
			return getName();
		case DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED:
			return getRequired();
		case DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE:
			return getRtexprvalue();
		case DescriptorPackage.ATTRIBUTE_TYPE__TYPE:
			return getType();
		case DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION:
			return getDescription();
		case DescriptorPackage.ATTRIBUTE_TYPE__ID:
			return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		// Each case casts newValue to the feature's type, so a value of the wrong type fails with
		// ClassCastException before the adapter is reached.
		switch (featureID) {
		case DescriptorPackage.ATTRIBUTE_TYPE__NAME:
			setName((NameType) newValue);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED:
			setRequired((Boolean) newValue);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE:
			setRtexprvalue((RtexprvalueType) newValue);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__TYPE:
			setType((String) newValue);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION:
			setDescription((DescriptionType) newValue);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__ID:
			setId((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		// Every case writes null through the typed setter. The containment features pass a literal
		// null, and the plain attributes pass their *_EDEFAULT constants, which are also null.
		case DescriptorPackage.ATTRIBUTE_TYPE__NAME:
			setName((NameType) null);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED:
			setRequired(REQUIRED_EDEFAULT);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE:
			setRtexprvalue((RtexprvalueType) null);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__TYPE:
			setType(TYPE_EDEFAULT);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION:
			setDescription((DescriptionType) null);
			return;
		case DescriptorPackage.ATTRIBUTE_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DescriptorPackage.ATTRIBUTE_TYPE__NAME:
			return getName() != null;
		case DescriptorPackage.ATTRIBUTE_TYPE__REQUIRED:
			// Because REQUIRED_EDEFAULT is null, the first branch is the one taken. Boolean.FALSE
			// counts as set, and only a null result counts as unset.
			return REQUIRED_EDEFAULT == null ? getRequired() != null
					: !REQUIRED_EDEFAULT.equals(getRequired());
		case DescriptorPackage.ATTRIBUTE_TYPE__RTEXPRVALUE:
			return getRtexprvalue() != null;
		case DescriptorPackage.ATTRIBUTE_TYPE__TYPE:
			// The same rule applies to Type: any non-null string, even an empty one, makes the
			// feature set.
			return TYPE_EDEFAULT == null ? getType() != null : !TYPE_EDEFAULT
					.equals(getType());
		case DescriptorPackage.ATTRIBUTE_TYPE__DESCRIPTION:
			return getDescription() != null;
		case DescriptorPackage.ATTRIBUTE_TYPE__ID:
			return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT
					.equals(getId());
		}
		// IDs outside the six handled here are answered by BoundEObjectImpl.
		return super.eIsSet(featureID);
	}

} //AttributeTypeImpl
