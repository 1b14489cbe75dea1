/*
 * Implements a description element in the same mixed-content way as the body-content element. Id
 * and the mixed feature map are read and written through the inherited _adapter by structural
 * feature. Value is derived from the map's text entries by
 * IBindingAdapter.UTIL.compressTextContent and written back by replacing them. The reflective
 * switches route MIXED, ID and VALUE to these accessors, and any other feature ID reaches
 * BoundEObjectImpl.
 */
package oracle.eclipse.tools.webtier.jsp.descriptor.impl;

import java.util.Collections;

import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType;
import oracle.eclipse.tools.webtier.jsp.descriptor.DescriptorPackage;
import oracle.eclipse.tools.xml.model.emfbinding.BoundEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.IBindingAdapter;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * Element with mixed content; its value is derived from the text entries of the mixed feature
 * map.
 */
public class DescriptionTypeImpl extends BoundEObjectImpl implements
		DescriptionType {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * 
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	protected DescriptionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DescriptorPackage.Literals.DESCRIPTION_TYPE;
	}

	@Override
	public FeatureMap getMixed() {
		// Every Value read and write, and each MIXED branch of the reflective methods, goes
		// through the map returned here.
		return (FeatureMap) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.DESCRIPTION_TYPE__MIXED));
	}

	@Override
	public String getId() {
		return (String) _adapter.getFeature(eClass()
				.getEStructuralFeature(DescriptorPackage.DESCRIPTION_TYPE__ID));
	}

	@Override
	public void setId(final String newId) {
		// eUnset clears the id by passing ID_EDEFAULT, which is null.
		_adapter.setFeature(eClass().getEStructuralFeature(DescriptorPackage.DESCRIPTION_TYPE__ID), newId);
	}

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute, built from
	 * the text entries of the mixed content.
	 */
	@Override
	public String getValue() {
		// The result is recomputed from the DESCRIPTION_TYPE__MIXED text entries on every call; no
		// separate copy of the value is kept in this class.
		String retValue = IBindingAdapter.UTIL.compressTextContent(this, eClass().getEStructuralFeature(DescriptorPackage.DESCRIPTION_TYPE__MIXED), XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT);
		return retValue;
	}

	/**
	 * Sets the value of the '{@link oracle.eclipse.tools.webtier.jsp.descriptor.DescriptionType#getValue <em>Value</em>}' attribute
	 * by replacing the text entries of the mixed content.
	 */
	@Override
	public void setValue(String newValue) {
		// Swaps all text entries of the map for one entry holding newValue, keeping any non-text
		// entries. Passing null, as eUnset does, still leaves one entry whose value is null.
		getMixed().set(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT,
				Collections.singletonList(newValue));
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd,
			final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case DescriptorPackage.DESCRIPTION_TYPE__MIXED:
			// Removes otherEnd from the mixed map through InternalEList.basicRemove and threads
			// the resulting notifications into msgs.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve,
			final boolean coreType) {
		switch (featureID) {
		case DescriptorPackage.DESCRIPTION_TYPE__MIXED:
			// The raw FeatureMap goes only to coreType callers; all other callers receive the
			// map's wrapper.
			if (coreType)
				return getMixed();
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case DescriptorPackage.DESCRIPTION_TYPE__ID:
			return getId();
		case DescriptorPackage.DESCRIPTION_TYPE__VALUE:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case DescriptorPackage.DESCRIPTION_TYPE__MIXED:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case DescriptorPackage.DESCRIPTION_TYPE__ID:
			setId((String) newValue);
			return;
		case DescriptorPackage.DESCRIPTION_TYPE__VALUE:
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case DescriptorPackage.DESCRIPTION_TYPE__MIXED:
			// Clearing the map empties the text as well, so Value is derived from nothing
			// afterwards.
			getMixed().clear();
			return;
		case DescriptorPackage.DESCRIPTION_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case DescriptorPackage.DESCRIPTION_TYPE__VALUE:
			// Goes through setValue, which rewrites the text entries instead of emptying the map.
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case DescriptorPackage.DESCRIPTION_TYPE__MIXED:
			return !getMixed().isEmpty();
		case DescriptorPackage.DESCRIPTION_TYPE__ID:
			return ID_EDEFAULT == null ? getId() != null : !ID_EDEFAULT
					.equals(getId());
		case DescriptorPackage.DESCRIPTION_TYPE__VALUE:
			// Since VALUE_EDEFAULT is null, Value is set exactly when the derived text is
			// non-null.
			return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT
					.equals(getValue());
		}
		return super.eIsSet(featureID);
	}

} //DescriptionTypeImpl
